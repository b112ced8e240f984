package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerProfileEvents;
import com.taldalio.wwpserver.ChangePassword;
import com.taldalio.wwpserver.EditOptions;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.WWPServer;

/**
 * Edit profile: the player's name, sent with UserEdit.
 */
public class EditoptionsScreen extends Activity implements PhoneyServerProfileEvents {

	private WWPServer wwpServer;
	public String Guid;
	public int isFacebook;
	EditText etNameInEdit;
	private Button backBtn,homeButton,btnDoneInEdit;
	private CustomAlerts customAlerts=new CustomAlerts();

	/**************************************************************************************
	Function-Public  Void OnCreate() Override
	Summary:
	This is the first method to get called when the activity starts
	Members:
	Null
	Return: void
	 **************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_options);
		
		Guid = getIntent().getStringExtra("GUID");
		isFacebook = getIntent().getIntExtra("isFacebook", -1);
		
		TextView editTitle = (TextView) findViewById(R.id.editTitle);
		editTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
		etNameInEdit = (EditText) findViewById(R.id.etNameInEdit);
		
		setBackButton();
		setHomeButton();
		setDoneButton();
	}

	/**************************************************************************************
	 ID-Private  Void setBackButton()
	 Description:
	
	Goes back to the screen that opened this one
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setBackButton() {
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setHomeButton()
	 Description:
	
	Opens the play options screen
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setHomeButton() {
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(EditoptionsScreen.this, PlayWithOptions.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setDoneButton()
	 Description:
	
	An empty name gives the Required alert; any other is sent to the server
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setDoneButton() {
		btnDoneInEdit = (Button) findViewById(R.id.btnDoneInEdit);
		btnDoneInEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = etNameInEdit.getText().toString().trim();
				if (name.isEmpty()) {
					AlertMessage(getString(R.string.Required), getString(R.string.menuEnterName), Color.parseColor("#B22222"));
				} else {
					CallEditOptions(name);
				}
			}
		});
	}

	private void CallEditOptions(String name) {
		wwpServer = new WWPServer();
		wwpServer.Init(this);
		wwpServer.setServerProfileEvents(this);
		EditOptions editOptions = new EditOptions();
		editOptions.setGuid(Guid);
		editOptions.set_name(name);
		wwpServer.editOptions(editOptions);
	}

	private void AlertMessage(String title, String message, int titleColor) {
		customAlerts.AlertWithOneButton(this, title, message, getString(R.string.OK), titleColor, "#000080",
				new Runnable() {
					@Override
					public void run() {
					}
				});
	}

	/**************************************************************************************
	Event :public void fire_EditResponse()
	Description:
    Called by the Server with the reply of UserEdit: Success shows the new name
    Members:
	editOptions
	Return: void
	 **************************************************************************************/
	@Override
	public void fire_EditResponse(EditOptions editOptions) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(editOptions.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			AlertMessage(getString(R.string.Success), getString(R.string.menuNameChanged, editOptions.get_name()), Color.parseColor("#008000"));
		} else {
			AlertMessage(getString(R.string.Failure), getString(R.string.menuNameNotChanged), Color.parseColor("#B22222"));
		}
	}

	/**
	 * This screen sends no ChangePassword; ChangePasswordscreen answers that reply.
	 */
	@Override
	public void fire_ChangePasswordResponse(ChangePassword changePassword) {

	}

	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle) {
		Log.i("error response in edit options", String.valueOf(error));
		AlertMessage(ErrorTitle, getString(R.string.Trylater), Color.parseColor("#000080"));
	}

	/**
	 * A reply that could not be read.
	 */
	@Override
	public void fire_ExceptionResponse() {
		AlertMessage(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain), Color.parseColor("#000080"));
	}
}
