package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerFriendsListEvents;
import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.InvitationAccept;
import com.taldalio.wwpserver.InvitationReject;
import com.taldalio.wwpserver.InvitedFriend;
import com.taldalio.wwpserver.Logout;
import com.taldalio.wwpserver.OnlinePlayers;
import com.taldalio.wwpserver.PWFCancelInvitation;
import com.taldalio.wwpserver.PWFPlayGame;
import com.taldalio.wwpserver.WWPServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The players of the game with their online state and status: invite one, cancel an invitation,
 * accept or decline one, and open the game with a friend who is ready to play. The list is asked
 * for on opening and again every REFRESH_INTERVAL_MS while the screen shows, so a friend's answer
 * appears.
 */
public class FriendsOnline extends Activity implements PhoneyServerFriendsListEvents,
		PhoneyServerMenuEvents, FriendsAdapter.MyAdapterListener {

	public String Guid;
	public int isFacebook;
	public static List<OnlinePlayers> playersList = new ArrayList<OnlinePlayers>();

	static final long REFRESH_INTERVAL_MS = 5000;

	private WWPServer wwpServer;
	private Button showBtn,backBtn,homeButton;
	private RecyclerView friendsRecyclerView;
	private FriendsAdapter friendsAdapter;
	/** The last list reply: its id and name lists run in parallel with playersList. */
	private OnlinePlayers onlinePlayers = new OnlinePlayers();
	/** The friend of the last accept or play request. */
	private int friendId;
	private final Handler refreshHandler = new Handler();
	SideBarMenu sidebarmenu = new SideBarMenu();
	private CustomAlerts customAlerts = new CustomAlerts();

	/**
	 * Asks for the list and comes back after the interval, until onPause removes it.
	 */
	private final Runnable refreshList = new Runnable() {
		@Override
		public void run() {
			getOnlinePlayers();
			refreshHandler.postDelayed(this, REFRESH_INTERVAL_MS);
		}
	};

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

		setContentView(R.layout.friends_online);

		Guid = getIntent().getStringExtra("GUID");
		isFacebook = getIntent().getIntExtra("isFacebook", -1);
		Log.i("isFacebook",String.valueOf(isFacebook));

		registerTextViews();
		setFriendsList();
		showButton();
		setBackBtn();
		setHomeButton();
	}

	/**************************************************************************************
	 ID-Private  Void registerTextViews()
	 Description:

	Set the title of the screen
	Members:

	Return: void
	 **************************************************************************************/
	private void registerTextViews() {
		TextView friendsTitle = (TextView) findViewById(R.id.friendsTitle);
		friendsTitle.setText(getString(R.string.FriendsOnlineTitle));
		friendsTitle.setTextColor(Color.parseColor("#ffffff"));
		friendsTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
	}

	/**************************************************************************************
	 ID-Private  Void setFriendsList()
	 Description:

	Shows playersList, the list each OnlineUsers reply fills, in rows through FriendsAdapter
	Members:

	Return: void
	 **************************************************************************************/
	private void setFriendsList() {
		friendsRecyclerView = (RecyclerView) findViewById(R.id.friendsRecyclerView);
		friendsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		friendsAdapter = new FriendsAdapter(playersList, FriendsOnline.this);
		friendsRecyclerView.setAdapter(friendsAdapter);
	}

	/**************************************************************************************
	 ID-Private  Void getOnlinePlayers()
	 Description:

	Asks the server for the players and their status; fire_GetOnlinePlayersResponse gets them
	Members:

	Return: void
	 **************************************************************************************/
	private void getOnlinePlayers() {
		wwpServer = new WWPServer();
		wwpServer.Init(FriendsOnline.this);
		wwpServer.setPhoneyServerFriendsListEvents(FriendsOnline.this);
		GUIDObject guidObject = new GUIDObject();
		guidObject.setGuid(Guid);
		wwpServer.getOnlinePlayers(guidObject);
	}

	/**************************************************************************************
	 ID-Private  Void setHomeButton()
	 Description:

	Set the home button, opens the play options screen
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setHomeButton() {
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), PlayWithOptions.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
			}
		});

		homeButton.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v, event);
				return false;
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setBackBtn()
	 Description:

	Set the back button, goes back to the screen that opened this one
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setBackBtn() {
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		backBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v, event);
				return false;
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void showButton()
	 Description:

	Set the menu button, opens the side menu
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void showButton() {
		showBtn = (Button) findViewById(R.id.showBtn);
		showBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sidebarmenu.createMenuBar(FriendsOnline.this, Guid, isFacebook, getString(R.string.friendsOnline));
			}
		});

		showBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v, event);
				return false;
			}
		});
	}

	/**
	 * Dims the pressed view to 65% opacity on ACTION_DOWN and restores full opacity on ACTION_UP.
	 */
	private void onButtonPressEvent(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.65f);
			break;

		case MotionEvent.ACTION_UP:
			v.setAlpha(1f);
			break;

		default:
			break;
		}
	}

	/**
	 * The list is asked for at once and then at each interval while the screen shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshHandler.removeCallbacks(refreshList);
		refreshList.run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		refreshHandler.removeCallbacks(refreshList);
	}

	/**************************************************************************************
	 ID-Public  Void InviteFriends()
	 Description:

	Invites the player of the row; the entries carry no id, so it comes from the reply's id list
	Members:
	v,position
	Return: void
	 **************************************************************************************/
	@Override
	public void InviteFriends(View v, int position) {
		wwpServer = new WWPServer();
		wwpServer.Init(FriendsOnline.this);
		wwpServer.setPhoneyServerFriendsListEvents(FriendsOnline.this);
		InvitedFriend invitedFriend = new InvitedFriend();
		invitedFriend.setGUID(Guid);
		invitedFriend.setPlayerId(onlinePlayers.getIdList().get(position));
		wwpServer.inviteFriendToPlay(invitedFriend);
	}

	/**************************************************************************************
	 ID-Public  Void acceptInvitation()
	 Description:

	Accepts the invitation of the player of the row
	Members:
	v,position
	Return: void
	 **************************************************************************************/
	@Override
	public void acceptInvitation(View v, int position) {
		friendId = onlinePlayers.getIdList().get(position);
		wwpServer = new WWPServer();
		wwpServer.Init(FriendsOnline.this);
		wwpServer.setPhoneyServerFriendsListEvents(FriendsOnline.this);
		InvitationAccept invitationAccept = new InvitationAccept();
		invitationAccept.setGUID(Guid);
		invitationAccept.setPlayerId(friendId);
		invitationAccept.setName(onlinePlayers.getFriendNamesList().get(position));
		wwpServer.invitationAccept(invitationAccept);
	}

	/**************************************************************************************
	 ID-Public  Void rejectInvitation()
	 Description:

	Declines the invitation of the player of the row
	Members:
	v,position
	Return: void
	 **************************************************************************************/
	@Override
	public void rejectInvitation(View v, int position) {
		wwpServer = new WWPServer();
		wwpServer.Init(FriendsOnline.this);
		wwpServer.setPhoneyServerFriendsListEvents(FriendsOnline.this);
		InvitationReject invitationReject = new InvitationReject();
		invitationReject.setGUID(Guid);
		invitationReject.setPlayerId(onlinePlayers.getIdList().get(position));
		invitationReject.setName(onlinePlayers.getFriendNamesList().get(position));
		wwpServer.invitationReject(invitationReject);
	}

	/**************************************************************************************
	 ID-Public  Void cancelInvitation()
	 Description:

	Withdraws the invitation sent to the player of the row
	Members:
	v,position
	Return: void
	 **************************************************************************************/
	@Override
	public void cancelInvitation(View v, int position) {
		wwpServer = new WWPServer();
		wwpServer.Init(FriendsOnline.this);
		wwpServer.setPhoneyServerFriendsListEvents(FriendsOnline.this);
		PWFCancelInvitation cancelInvitation = new PWFCancelInvitation();
		cancelInvitation.setGUID(Guid);
		cancelInvitation.setPlayerId(onlinePlayers.getIdList().get(position));
		wwpServer.cancelInvitation(cancelInvitation);
	}

	/**************************************************************************************
	 ID-Public  Void playGame()
	 Description:

	Starts the game with the player of the row, a friend ready to play
	Members:
	position
	Return: void
	 **************************************************************************************/
	@Override
	public void playGame(int position) {
		playGameWith(onlinePlayers.getIdList().get(position));
	}

	private void playGameWith(int playerId) {
		friendId = playerId;
		wwpServer = new WWPServer();
		wwpServer.Init(FriendsOnline.this);
		wwpServer.setPhoneyServerFriendsListEvents(FriendsOnline.this);
		PWFPlayGame pwfPlayGame = new PWFPlayGame();
		pwfPlayGame.setGUID(Guid);
		pwfPlayGame.setPlayerId(friendId);
		wwpServer.playGameInPWF(pwfPlayGame);
	}

	/**************************************************************************************
	Event :public void fire_GetOnlinePlayersResponse()
	Description:
	Called by the Server with the players; OnlinePlayers.FromJSON has already filled playersList
	Members:
	Return: the rows show the new list, or an alert tells of a failure
	 **************************************************************************************/
	@Override
	public void fire_GetOnlinePlayersResponse(OnlinePlayers onlinePlayersObj) {
		int retCode = onlinePlayersObj.getRetCode();
		Errorcode errorcode = new Errorcode();

		onlinePlayers = onlinePlayersObj;
		friendsAdapter.notifyDataSetChanged();
		if (errorcode.getErrorDescription(retCode) != Errorcode.ErrorCode.Success.name()) {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_InviteFriendsToPlayResponse(InvitedFriend invitedFriend) {
		int retCode = invitedFriend.getRetCode();
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			getOnlinePlayers();
		} else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.InvitationAlreadySent.name()) {
			ErrorResponseAlert(getString(R.string.Invitation), getString(R.string.invitationAlreadySent));
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_CancelInvitationResponse(PWFCancelInvitation cancelInvitation) {
		refreshOrAlert(cancelInvitation.getRetCode());
	}

	@Override
	public void fire_InvitationRejectServerResponse(InvitationReject invitationReject) {
		refreshOrAlert(invitationReject.getRetCode());
	}

	/**
	 * Success refreshes the list; any other code shows the technical difficulty alert.
	 */
	private void refreshOrAlert(int retCode) {
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			getOnlinePlayers();
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**
	 * On success the game with the friend whose invitation was accepted starts at once.
	 */
	@Override
	public void fire_InvitationAcceptServerResponse(InvitationAccept invitationAccept) {
		int retCode = invitationAccept.getRetCode();
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			playGameWith(friendId);
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event :public void fire_PWFPlayGameServerResponse()
	Description:
	Called by the Server when the game with a friend is started
	Members:
	Return: opens GameScreen for the game with the friend, or an alert
	 **************************************************************************************/
	@Override
	public void fire_PWFPlayGameServerResponse(PWFPlayGame pwfPlayGame) {
		int retCode = pwfPlayGame.getRetCode();
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			Intent i = new Intent(getApplicationContext(), GameScreen.class);
			i.putExtra("GUID", Guid);
			i.putExtra("isFacebook", isFacebook);
			i.putExtra("PlayerId", friendId);
			i.putExtra(getString(R.string.FROM_ACTIVITY), getString(R.string.friendsOnline));
			startActivity(i);
		} else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.AlreadyPlaying.name()) {
			ErrorResponseAlert(getString(R.string.AlreadyPlaying), getString(R.string.friendAlreadyPlaying));
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle) {

		Log.i("error response in friends online", String.valueOf(error));

		ErrorResponseAlert(ErrorTitle, getString(R.string.Trylater));
	}

	private void ErrorResponseAlert(String title, String message) {

		customAlerts.AlertWithOneButton(this, title,
				message, getString(R.string.OK), Color.parseColor("#000080"), "#000080",
				new Runnable() {

					@Override
					public void run() {

					}
				});
	}

	/**
	 * A reply that could not be read.
	 */
	@Override
	public void fire_ExceptionResponse() {
		ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
	}

	/**
	 * On success it logs out of the Facebook SDK as well and opens Login. On failure it shows an
	 * alert and stays on this screen.
	 */
	@Override
	public void fire_LogoutResponse(Logout logout) {
		int retCode = logout.getRetCode();
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			LoginManager.getInstance().logOut();
			Intent loginIntent = new Intent(FriendsOnline.this, Login.class);
			startActivity(loginIntent);
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**
	 * Shows the tokens left in the side menu; counts of zero or less show as 0.
	 */
	@Override
	public void fire_CheckTokensResponse(CheckTokens checkTokensObj) {
		int retCode = checkTokensObj.getRetCode();
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			int leftCredits = Integer.parseInt(checkTokensObj.getCreditsLeft());
			SideBarMenu.creditsTextView.setText("" + Math.max(leftCredits, 0));
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}
}
