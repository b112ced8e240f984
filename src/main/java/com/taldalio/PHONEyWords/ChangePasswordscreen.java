/*
 * Lets a logged-in user change their password. The old, new and confirm password fields are
 * checked locally first, and only a complete, matching form is sent through WWPServer. WWPServer
 * reports back through the PhoneyServerProfileEvents callbacks on this activity. A success alert's
 * OK button sends the user back to the screen named in the FROM_ACTIVITY extra, while other
 * results show an alert that only closes itself. A connectivity receiver is registered in onResume
 * and unregistered in onPause, and it shows or cancels a no-internet alert as the network state
 * changes.
 */
package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerProfileEvents;
import com.taldalio.wwpserver.ChangePassword;
import com.taldalio.wwpserver.EditOptions;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.Errorcode.ErrorCode;
import com.taldalio.wwpserver.WWPServer;

public class ChangePasswordscreen extends Activity implements PhoneyServerProfileEvents
{
	
	/**
	 * Server client created in onCreate; its change-password reply arrives later in
	 * fire_ChangePasswordResponse because this activity is set as its profile-events listener.
	 */
	private WWPServer wwpServer;
	/**
	 * Copies of the three field texts, kept current by the text watchers; CallChangePassword sends
	 * password and NewPassword from here, not from the views.
	 */
	private String password,NewPassword,Reenterpassword;
	TextView changePasswordTitle;
	EditText etReenterPwdInSettings;
	Button btnDoneInChangePwd;
	EditText etNewPwdInSettings;
	EditText etOldPwdInSettings;
	private CustomAlerts customAlerts=new CustomAlerts();	
	/**
	 * alertDialog is shared by AlertMessage and showAlertMessage, so it always refers to the most
	 * recently built dialog.
	 */
	Dialog alertDialog,networkDialog,errorDialog;	
	String ActivityName;
	/**
	 * Set by gradientButtons and read right after it by the alert builders as the OK button
	 * background.
	 */
	GradientDrawable gradient;	
	public String Guid;
	private Button homeButton,menuButton;
	PlayWithOptions playWithOptions;
	private Button backBtn;
	private String previousActivity;
	
	/**
	 * Layout must be set before the helper methods run, since each one looks up its views with
	 * findViewById. The server listener is attached before any button can trigger a request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		setBackButton();
		PasswordWatcher();
		SetNewUser();
		RegisterButtons();
	
	    wwpServer = new WWPServer();
	    wwpServer.Init(this);
		wwpServer.setServerProfileEvents(this);	
	    saveGuid();
		ActivityName=getIntent().getStringExtra("FROM_ACTIVITY");
		Log.i("ActivityNamecp",ActivityName);

	}

	/**
	 * This reads the GUID extra and the name of the screen that opened this one.
	 */
	private void saveGuid()
	{
		Guid = getIntent().getStringExtra("GUID");
		Log.i("Guid in cp",Guid);
		ActivityName=getIntent().getStringExtra("FROM_ACTIVITY");
	}

	/* Register buttons*/
	private void RegisterButtons() 
	{
		
		/* Menu button */
		menuButton = (Button)findViewById(R.id.menuButton);		
		// The menu button is only dimmed here; no click listener is attached to it in this
		// activity.
		menuButton.setAlpha(0.5f);
		
		/* Home button*/
		homeButton = (Button)findViewById(R.id.home_button);
		homeButton.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// This PlayWithOptions object only carries Guid and its isFacebook value into the
				// extras. The activity that opens is a new instance the system creates from the
				// intent.
				playWithOptions = new PlayWithOptions();
				playWithOptions.Guid = Guid;		
				Intent i = new Intent(ChangePasswordscreen.this, PlayWithOptions.class);
				i.putExtra("GUID", playWithOptions.Guid);
    			i.putExtra("isFacebook", playWithOptions.isFacebook);
    			startActivity(i);			
			}
		});
		
		// Returning false leaves the event unconsumed, so the click listener still fires after the
		// press highlight.
		homeButton.setOnTouchListener(new View.OnTouchListener() 
		{		
			public boolean onTouch(View v, MotionEvent event) 
			{
				onButtonPressEvent(v,event);
				return false;
			}
		});
	}
	
	 /*TextWatchers*/
	private void PasswordWatcher() 
	{
		// Looks up the fields and attaches their watchers before setDoneButton, so the password
		// copies are tracked before Done can be pressed.
		OldPasswordWatcher();
		NewPasswordWatcher();
		ConfirmPasswordWatcher();
		setDoneButton();		
		
	}
	
	/* Old password watcher */
	private void OldPasswordWatcher() 
	{
		etOldPwdInSettings=(EditText) findViewById(R.id.etOldPwdInSettings);
		etOldPwdInSettings.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		etOldPwdInSettings.setSingleLine();
		etOldPwdInSettings.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		// A tap enables touch focus and requests it, so the first tap on the old-password field
		// moves the cursor there.
		etOldPwdInSettings.setOnClickListener(new OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				etOldPwdInSettings.setFocusableInTouchMode(true);
				etOldPwdInSettings.requestFocus();
			}				
		});
				
		etOldPwdInSettings.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
								
			}	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// afterTextChanged runs on every edit, including setText("") after a successful
				// change, so password stays equal to the field text.
				password=s.toString();
				
			}
		});
		
	}

	/* New password watcher */
	private void NewPasswordWatcher() 
	{
		etNewPwdInSettings=(EditText) findViewById(R.id.etNewPwdInSettings);
		etNewPwdInSettings.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		etNewPwdInSettings.setSingleLine();
		etNewPwdInSettings.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);	
						
		etNewPwdInSettings.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
								
			}	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				NewPassword=s.toString();
				
			}
		});
		
	}
	
	
	/* confirm password watcher */
	private void ConfirmPasswordWatcher() 
	{
		etReenterPwdInSettings=(EditText) findViewById(R.id.etReenterPwdInSettings);
		// IME_ACTION_DONE on the last field, while the two before it use NEXT to move the keyboard
		// focus forward.
		etReenterPwdInSettings.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etReenterPwdInSettings.setSingleLine();
		etReenterPwdInSettings.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);	
						
		etReenterPwdInSettings.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
								
			}	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				Reenterpassword=s.toString();
				
			}
		});		
	}
	
	
	
	/* Done button in change password */
	private void setDoneButton() 
	{
		btnDoneInChangePwd=(Button)findViewById(R.id.btnDoneInChangePwd);
		btnDoneInChangePwd.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				CheckFields();
				
			}
		});
		
		btnDoneInChangePwd.setOnTouchListener(new View.OnTouchListener() 
		{		
			public boolean onTouch(View v, MotionEvent event) 
			{
				onButtonPressEvent(v,event);
				return false;
			}
		});
		
		
	}
	
	/**
	 * Gives touch feedback by dimming the view to 0.65 alpha on ACTION_DOWN and restoring full
	 * opacity on ACTION_UP; other actions leave the alpha unchanged.
	 */
	private void onButtonPressEvent(View v, MotionEvent event)
	{
		switch (event.getAction()) 
		{                  
            case MotionEvent.ACTION_DOWN:                  
                v.setAlpha(0.65f);               
                break;                  
            case MotionEvent.ACTION_UP:                  
                v.setAlpha(1.00f);              
                break;                  
            default:                      
                break;} 
	}

	/*Back Button*/
	private void setBackButton() 
	{
		backBtn=(Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				onBackPressed();				
			}
		});		
	}
	
		
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
	}	
	
	
	/**
	 * Reapplies the immersive fullscreen flags whenever the window regains focus, for example
	 * after a dialog closes, so the bars stay hidden. IMMERSIVE_STICKY lets a swipe show them
	 * briefly.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //for full screen...
        if (hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }

	}

	
	
	/* To Change password for loggedin user */
	private void CheckFields() 
	{
		// Reads the current text straight from the views rather than the watcher copies. The
		// checks run in order and stop at the first failing case. For example, old "a", new "b",
		// confirm "c" passes every emptiness check and stops at the mismatch alert. All three
		// empty gives AllFieldsrequired, while an empty old field with the others filled gives
		// EnterOldPassword.
		etOldPwdInSettings=(EditText) findViewById(R.id.etOldPwdInSettings);
		String etOldpwdField=etOldPwdInSettings.getText().toString();
		etNewPwdInSettings=(EditText) findViewById(R.id.etNewPwdInSettings);
		String etNewpwdField=etNewPwdInSettings.getText().toString();
		etReenterPwdInSettings=(EditText) findViewById(R.id.etReenterPwdInSettings);
		String etReenterpwdField=etReenterPwdInSettings.getText().toString();
		
		if(etNewpwdField.isEmpty()&&etOldpwdField.isEmpty()&&etReenterpwdField.isEmpty())
		{
			String message = getString(R.string.AllFieldsrequired);
			String title = getString(R.string.Required);
			AlertMessage(title,message);
		}
		else if(etOldpwdField.isEmpty())
		{
			String message = getString(R.string.EnterOldPassword);
			String title = getString(R.string.Required);
			AlertMessage(title,message);
		}
		else if(etNewpwdField.isEmpty())
		{
			String message = getString(R.string.EnterNewPassword);
			String title = getString(R.string.Required);
			AlertMessage(title,message);
		}
		else if(etReenterpwdField.isEmpty())
		{
			String message = getString(R.string.EnterConfirmPassword);
			String title = getString(R.string.Required);
			AlertMessage(title,message);
		}
		else if(!(etNewpwdField.equals(etReenterpwdField)))
		{
			String message = getString(R.string.PasswordNotmatch);
			String title = getString(R.string.Required);
			AlertMessage(title,message);
		}
				
		else
		{
			// Reached only when all three fields are non-empty and the new and confirm texts are
			// equal.
			CallChangePassword();
			
		}
	}

	private void CallChangePassword() 
	{
		// The request carries the GUID from the launching intent plus the old and new passwords.
		// The confirm text is not sent, because CheckFields has already required it to equal the
		// new password.
		ChangePassword changePassword = new ChangePassword();
	    changePassword.setGUID(Guid);					
	    changePassword.setPassword(password);
		changePassword.setNewPassword(NewPassword);
	    wwpServer.changepassword(changePassword);

		
	}
	
	/* Sharedpreferences to store the new user value */
	private void SetNewUser() 
	{
		String NewUser=getString(R.string.newuser);
		
		// Writes the newuser string into the private newuserData preferences under the key from
		// R.string.newuserValue. commit writes synchronously before onCreate continues.
		SharedPreferences sh=getSharedPreferences("newuserData", Context.MODE_PRIVATE);
		Editor editsharedpref=sh.edit();
		editsharedpref.putString(getString(R.string.newuserValue),NewUser );
		editsharedpref.commit();		
	}

	
	/**
	 * Pairs with the registration in onResume, so the receiver is registered only while the
	 * activity is in the foreground.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();		
		unregisterReceiver(networkReceiver);
	}

	/**
	 * Returns true when an active network exists and is connected or connecting, and false when
	 * there is no active network at all.
	 */
	public boolean isNetworkConnected() 
	{
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		Log.i("Network connected", "connect");
		
	        return true;
	    }
	    
	    else
	    {
	    	Log.i("Network not connected", "disconnect");
		    return false;
	    }	    
	}
	
	private void networkAlertDialog() 
	{
		// The no-internet alert's OK action re-registers networkReceiver, so later connectivity
		// broadcasts are still handled after the dialog is dismissed.
		customAlerts.AlertWithOneButton(this, getString(R.string.nointernetconnection), getString(R.string.pleasecheckinternet), getString(R.string.OK),
				Color.parseColor("#DC143C"), "#000080", new Runnable() 
		{
			@Override
			public void run()
			{
				// Registered from onResume already: unregistered first, so it is registered once.
				unregisterReceiver(networkReceiver);
				IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
				registerReceiver(networkReceiver, filter);		
			}
		});

	}
	
	/* To show appropriate message when connected or disconnected */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() 
	{		
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Broadcasts without extras are ignored. A CONNECTED state cancels any open network
			// alert, and any other state, or missing network info, shows it again.
			if (intent.getExtras() != null) 
			{
				NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) 
				{
					Log.i(" network", " internet connected");
					customAlerts.cancelDialog();
				} 
				else 
				{
					Log.i("No network", "dont have internet");
					networkAlertDialog();
				}
			}
			
		}
	};

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Registering for the connectivity action also delivers the current state right away, so
		// the alert can appear as soon as the screen resumes offline.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);	
		isNetworkConnected();
	}
	
	/**
	 * Builds a rounded, filled drawable with a white stroke into the shared gradient field. For
	 * example, (10, "#000080", 3) gives a navy button with 10px corners and a 3px white border.
	 */
	private void gradientButtons(int curve, String color, int strokeWidth)
	{
		 gradient = new GradientDrawable();
		gradient.setColor(Color.parseColor(color));
		gradient.setCornerRadius(curve);
		gradient.setStroke(strokeWidth, Color.WHITE);
	}
	
	/**
	 * Receives touches that no child view consumed, such as taps on empty background. Returning
	 * true marks them as handled.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
       InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
       // Before a field is tapped no view holds the focus, and there is no keyboard to hide.
       if (this.getCurrentFocus() != null) {
           imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
       }
        return true;
    }

	@Override
	public void fire_ExceptionResponse()
	{
		
	}

	/**
	 * Any transport error shows the server-supplied title with the generic try-later message; the
	 * status code is not used.
	 */
	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle) {
		Log.i("error response in change password",String.valueOf(error));
		String title=ErrorTitle;
		String message=getString(R.string.Trylater);
		ErrorResponseAlert(title,message);
		
	}
	
	private void ErrorResponseAlert(String title, String message) 
	{
		// The Retry button runs an empty action, so no request is resent from here.
		customAlerts.AlertWithOneButton(this, title, message, getString(R.string.Retry),
				Color.parseColor("#000080"), "#000080", new Runnable() 
		{
			@Override
			public void run()
			{
				
			}
		});
	}

	/**
	 * Turns the numeric return code into a description and compares it with == against enum
	 * constant names, checking Success, then ErrorPasswordMissmatch, then InvalidValue. Any other
	 * code gets the generic failure alert.
	 */
	@Override
	public void fire_ChangePasswordResponse(ChangePassword changePassword) 
	{
		Log.d("fire paswd","");
		int retCode = changePassword.getRetCode();
	    Errorcode errorcode= new Errorcode();	     
	    if(errorcode.getErrorDescription(retCode) == ErrorCode.Success.name())
		{
	    	 String title = getString(R.string.Success);
  			 String message=getString(R.string.PasswordchangedSuccessfully);
 			 showAlertMessage(title,message) ;
 			 // Clearing the fields also resets the watcher copies to empty strings through
 			 // afterTextChanged.
 			 etOldPwdInSettings.setText("");
 			 etNewPwdInSettings.setText("");
 			 etReenterPwdInSettings.setText("");
 			 etOldPwdInSettings.requestFocus();	 			
		} 
	    else if(errorcode.getErrorDescription(retCode) == ErrorCode.ErrorPasswordMissmatch.name())
	    {
	    	String title = getString(R.string.PasswordMismatch);
			String message = getString(R.string.OldPasswordwrong);
			    AlertMessage(title,message);
	    }
	    else if(errorcode.getErrorDescription(retCode) == ErrorCode.InvalidValue.name())
	    {
	    	String title = getString(R.string.InvalidValue);
			String message = getString(R.string.ValuepassedisInvalid);
				AlertMessage(title,message);
	    }
		
		else
		{
	    	String title = getString(R.string.Failure);
			String message = getString(R.string.Unsuccessful);
				AlertMessage(title,message);
	    }		
	}

	@Override
	public void fire_EditResponse(EditOptions editOptions)
	{
		
	}

	 /* hide the keyboard*/
	 public void hideSoftKeyboard(View view)
	 {
		 Log.i("hide keyboard",String.valueOf(view));
		 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	 }
		
	
	/**
	 * Shows a red-titled alert whose OK button only closes the dialog; it is used for validation
	 * errors and failed change results. Tapping outside the dialog does not dismiss it.
	 */
	private void AlertMessage( String  title,String message) 
	{
		alertDialog= new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);		
		TextView alertTitle=(TextView) alertDialog.findViewById(R.id.title);
		alertTitle.setText(title);
		alertTitle.setTextColor(Color.parseColor("#B22222"));		
		alertTitle.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		TextView alertMessage=(TextView) alertDialog.findViewById(R.id.message);
		alertMessage.setText(message);
		alertMessage.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		Button button=(Button) alertDialog.findViewById(R.id.button);
		button.setText(getString(R.string.OK));
		button.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		button.setTextColor(Color.parseColor("#ffffff"));		
		// Must run before setBackgroundDrawable below, because the button reads the shared
		// gradient field this call replaces.
		gradientButtons(10, "#000080", 3);		
		button.setBackgroundDrawable(gradient);
		
		
		button.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				alertDialog.cancel();				
			}
		});
	}
	
	/**
	 * Same layout as AlertMessage but with a green title, used only after a successful change. Its
	 * OK button navigates back before cancelling the dialog.
	 */
	private void showAlertMessage( String  title,String message) 
	{
		alertDialog= new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);		
		TextView alertTitle=(TextView) alertDialog.findViewById(R.id.title);
		alertTitle.setText(title);
		alertTitle.setTextColor(Color.parseColor("#008000"));		
		alertTitle.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		TextView alertMessage=(TextView) alertDialog.findViewById(R.id.message);
		alertMessage.setText(message);
		alertMessage.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		Button button=(Button) alertDialog.findViewById(R.id.button);
		button.setText(getString(R.string.OK));
		button.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		button.setTextColor(Color.parseColor("#ffffff"));		
		gradientButtons(10, "#000080", 3);		
		button.setBackgroundDrawable(gradient);
		
		button.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				GoBack();
				alertDialog.cancel();								
			}

		});		
	}

	 /**
	  * Picks the screen to return to by comparing ActivityName with the resource names of the
	  * screens that can open this one. For example, FROM_ACTIVITY equal to R.string.levelsingame
	  * starts LevelsInGame. The FROM_ACTIVITY and GUID extras are passed on, and if no name
	  * matches, no activity is started.
	  */
	 private void GoBack() 
	 {
		 
		if(ActivityName.equals(getString(R.string.playwithoptions)))
		{
			Intent inPlayOptions=new Intent(ChangePasswordscreen.this,PlayWithOptions.class);
			inPlayOptions.putExtra("FROM_ACTIVITY",ActivityName);
	    	inPlayOptions.putExtra("GUID",Guid);
	    	startActivity(inPlayOptions);
		}
		
		else if(ActivityName.equals(getString(R.string.levelsingame)))
		{
			Intent inLevelsInGame=new Intent(ChangePasswordscreen.this,LevelsInGame.class);
			inLevelsInGame.putExtra("FROM_ACTIVITY",ActivityName);
	    	inLevelsInGame.putExtra("GUID",Guid);
	    	startActivity(inLevelsInGame);
		}
		
		else if(ActivityName.equals(getString(R.string.friendsOnline)))
		{
			Intent frndsonline=new Intent(ChangePasswordscreen.this,FriendsOnline.class);
			frndsonline.putExtra("FROM_ACTIVITY",ActivityName);
	    	frndsonline.putExtra("GUID",Guid);
	    	startActivity(frndsonline);
		}
        else if(ActivityName.equals(getString(R.string.gamescreen)))
		{
			Intent gamescreen=new Intent(ChangePasswordscreen.this,GameScreen.class);
			gamescreen.putExtra("FROM_ACTIVITY",ActivityName);
			gamescreen.putExtra("GUID",Guid);
			startActivity(gamescreen);
		}
						
	}	
}
