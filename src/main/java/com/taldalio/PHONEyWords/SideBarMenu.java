package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.ProductsPriceDetails;
import com.taldalio.wwpserver.WWPServer;

/**
 * The side menu that each screen's menu button shows over that screen. The replies to its
 * CheckTokens and Logout requests go to the calling screen, which must implement
 * PhoneyServerMenuEvents for them.
 */
public class SideBarMenu {

	public static TextView creditsTextView;
	private static final String DEFAULT = "N/A";
	private WWPServer wwpServer;
	private HelpDialogBox helpDialogBox = new HelpDialogBox();

	/**************************************************************************************
	 ID-Public  Void createMenuBar()
	 Description:
	
	Shows the menu over the calling screen (added to it the first time), sets its entries and
	asks the server for the tokens left
	Members:
	activity,guid,isFacebook,activityName
	Return: void
	 **************************************************************************************/
	public void createMenuBar(final Activity activity, final String guid, final int isFacebook, final String activityName) {
		
		View menuView = activity.findViewById(R.id.sidebarLayout);
		if (menuView == null) {
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			menuView = activity.getLayoutInflater().inflate(R.layout.sidebar_menu, content, false);
			activity.addContentView(menuView, menuView.getLayoutParams());
		}
		menuView.setVisibility(View.VISIBLE);
		
		TextView headertv = (TextView) menuView.findViewById(R.id.headertv);
		headertv.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/cooper_black.ttf"));
		creditsTextView = (TextView) menuView.findViewById(R.id.creditsTextView);
		
		menuView.findViewById(R.id.hideBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenuView(activity);
			}
		});
		
		setTokensButton(menuView, R.id.tenTokensBtn, activity, guid, isFacebook, "10", ProductsPriceDetails.getTenTokensValue());
		setTokensButton(menuView, R.id.twentyTokensBtn, activity, guid, isFacebook, "20", ProductsPriceDetails.getTwentyTokensValue());
		setTokensButton(menuView, R.id.thirtyTokensBtn, activity, guid, isFacebook, "30", ProductsPriceDetails.getThirtyTokensValue());
		
		setScreenButton(menuView, R.id.scoresBtn, activity, Scoreboard.class, guid, isFacebook, activityName);
		setScreenButton(menuView, R.id.changepasswordBtn, activity, ChangePasswordscreen.class, guid, isFacebook, activityName);
		setScreenButton(menuView, R.id.editBtn, activity, EditoptionsScreen.class, guid, isFacebook, activityName);
		setScreenButton(menuView, R.id.aboutBtn, activity, AboutUI.class, guid, isFacebook, activityName);
		setFbValue(menuView, isFacebook);
		
		Typeface fontCooper = Typeface.createFromAsset(activity.getAssets(), "fonts/cooper_black.ttf");
		((Button) menuView.findViewById(R.id.helpBtn)).setTypeface(fontCooper);
		((Button) menuView.findViewById(R.id.logoutBtn)).setTypeface(fontCooper);
		menuView.findViewById(R.id.helpBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenuView(activity);
				helpDialogBox.helpDialog(activity);
			}
		});
		
		setSoundButton(menuView, activity);
		
		menuView.findViewById(R.id.logoutBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenuView(activity);
				callLogout(activity, guid);
			}
		});
		
		callCheckTokens(activity, guid);
	}

	/**************************************************************************************
	 ID-Public  Void closeMenuView()
	 Description:
	
	Hides the menu, if the calling screen shows one
	Members:
	activity
	Return: void
	 **************************************************************************************/
	public void closeMenuView(Activity activity) {
		View menuView = activity.findViewById(R.id.sidebarLayout);
		if (menuView != null) {
			menuView.setVisibility(View.GONE);
		}
	}

	/**************************************************************************************
	 ID-Private  Void setTokensButton()
	 Description:
	
	A buy button opens the Store for that many tokens, with the extras Store reads for the side
	menu
	Members:
	menuView,buttonId,activity,guid,isFacebook,credits,price
	Return: void
	 **************************************************************************************/
	private void setTokensButton(View menuView, int buttonId, final Activity activity, final String guid,
			final int isFacebook, final String credits, final String price) {
		menuView.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity, Store.class);
				i.putExtra(activity.getString(R.string.FROM_ACTIVITY), activity.getString(R.string.sidebarmenu));
				i.putExtra("purchase tokens", activity.getString(R.string.menuTokens, credits));
				i.putExtra("price", price);
				i.putExtra("credits", credits);
				i.putExtra("GUID", guid);
				i.putExtra("isFacebook", isFacebook);
				activity.startActivity(i);
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setScreenButton()
	 Description:
	
	An entry that closes the menu and opens its screen with the GUID, isFacebook and the name of
	the calling screen
	Members:
	menuView,buttonId,activity,screen,guid,isFacebook,activityName
	Return: void
	 **************************************************************************************/
	private void setScreenButton(View menuView, int buttonId, final Activity activity, final Class<?> screen,
			final String guid, final int isFacebook, final String activityName) {
		Button button = (Button) menuView.findViewById(buttonId);
		button.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/cooper_black.ttf"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenuView(activity);
				Intent i = new Intent(activity, screen);
				i.putExtra(activity.getString(R.string.FROM_ACTIVITY), activityName);
				i.putExtra("GUID", guid);
				i.putExtra("isFacebook", isFacebook);
				activity.startActivity(i);
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setFbValue()
	 Description:
	
	A Facebook player (12) has no password or profile here: those entries are hidden
	Members:
	menuView,isFacebook
	Return: void
	 **************************************************************************************/
	private void setFbValue(View menuView, int isFacebook) {
		int visibility = isFacebook == 12 ? View.GONE : View.VISIBLE;
		menuView.findViewById(R.id.changepasswordBtn).setVisibility(visibility);
		menuView.findViewById(R.id.editBtn).setVisibility(visibility);
	}

	/**************************************************************************************
	 ID-Private  Void setSoundButton()
	 Description:
	
	Turns the sound on or off in the muteStates preference (muteValue "true" or "false") that
	the screens read; the button shows the current state
	Members:
	menuView,activity
	Return: void
	 **************************************************************************************/
	private void setSoundButton(View menuView, final Activity activity) {
		final Button buttonVolume = (Button) menuView.findViewById(R.id.buttonVolume);
		final SharedPreferences sp = activity.getSharedPreferences("muteStates", Context.MODE_PRIVATE);
		showSoundState(buttonVolume, sp.getString("muteValue", DEFAULT));
		buttonVolume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String muteValue = String.valueOf("false".equals(sp.getString("muteValue", DEFAULT)));
				sp.edit().putString("muteValue", muteValue).commit();
				showSoundState(buttonVolume, muteValue);
			}
		});
	}

	private void showSoundState(Button buttonVolume, String muteValue) {
		buttonVolume.setBackgroundResource(muteValue.equals("false") ? R.drawable.sidebarmutebutton : R.drawable.sidebarsoundbutton);
	}

	/**************************************************************************************
	 ID-Private  Void callCheckTokens()
	 Description:
	
	Asks the server for the tokens left; the calling screen shows them in creditsTextView
	Members:
	activity,guid
	Return: void
	 **************************************************************************************/
	private void callCheckTokens(Activity activity, String guid) {
		if (activity instanceof PhoneyServerMenuEvents) {
			wwpServer = new WWPServer();
			wwpServer.Init((PhoneyServerMenuEvents) activity);
			wwpServer.setPhoneyServerMenuEvents((PhoneyServerMenuEvents) activity);
			CheckTokens checkTokens = new CheckTokens();
			checkTokens.setGUID(guid);
			wwpServer.checkTokens(checkTokens);
		}
	}

	/**************************************************************************************
	 ID-Private  Void callLogout()
	 Description:
	
	Signs the player out; the calling screen's fire_LogoutResponse opens Login
	Members:
	activity,guid
	Return: void
	 **************************************************************************************/
	private void callLogout(Activity activity, String guid) {
		if (activity instanceof PhoneyServerMenuEvents) {
			wwpServer = new WWPServer();
			wwpServer.Init((PhoneyServerMenuEvents) activity);
			wwpServer.setPhoneyServerMenuEvents((PhoneyServerMenuEvents) activity);
			GUIDObject guidObject = new GUIDObject();
			guidObject.setGuid(guid);
			wwpServer.logout(guidObject);
		}
	}
}
