package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/**
 * About: the game's name and version, as the manifest gives them.
 */
public class AboutUI extends Activity {

	public String Guid;
	public int isFacebook;
	private Button backBtn,homeButton;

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
		setContentView(R.layout.about_ui);
		
		Guid = getIntent().getStringExtra("GUID");
		isFacebook = getIntent().getIntExtra("isFacebook", -1);
		
		setAboutText();
		setBackButton();
		setHomeButton();
	}

	/**************************************************************************************
	 ID-Private  Void setAboutText()
	 Description:
	
	Shows the application label and the version name of the manifest
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setAboutText() {
		TextView aboutTitle = (TextView) findViewById(R.id.aboutTitle);
		aboutTitle.setText(getApplicationInfo().loadLabel(getPackageManager()));
		aboutTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
		
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		TextView versionTextView = (TextView) findViewById(R.id.versionTextView);
		versionTextView.setText(getString(R.string.menuVersion, versionName));
	}

	private void setBackButton() {
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void setHomeButton() {
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AboutUI.this, PlayWithOptions.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
			}
		});
	}
}
