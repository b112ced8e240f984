package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerLevelEvents;
import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.EventListeners.PhoneyServerScoreEvents;
import com.taldalio.EventListeners.PlayWithOptionsServerEvents;
import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.Level;
import com.taldalio.wwpserver.Logout;
import com.taldalio.wwpserver.NewGame;
import com.taldalio.wwpserver.NewLevel;
import com.taldalio.wwpserver.ScoresForLevel;
import com.taldalio.wwpserver.ScoresFromServer;
import com.taldalio.wwpserver.WWPServer;

/**
 * The main menu: play against the system, play with friends, or open the side menu. WWPServer
 * hands GetScore to its score events and GameStatus to its level events, so this screen registers
 * through those setters too; NewGame comes back through the play-options events.
 */
public class PlayWithOptions extends Activity implements PlayWithOptionsServerEvents,
		PhoneyServerScoreEvents,PhoneyServerLevelEvents,PhoneyServerMenuEvents {

	public String Guid;
	public int isFacebook;
	private WWPServer wwpServer;
	private Button showBtn,backBtn,playWithSystemBtn,playWithFriendsBtn;
	private int playingLevel;
	SideBarMenu sidebarmenu = new SideBarMenu();
	GradientDrawable gradient;
	private CustomAlerts customAlerts = new CustomAlerts();

	/**
	 * Listens for connectivity broadcasts. A CONNECTED state dismisses the custom alert. Any other
	 * state shows the no-internet alert.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent.getExtras() != null) {

				@SuppressWarnings("deprecation")
				NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

				if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
					Log.i(" network", " internet connected");
					customAlerts.cancelDialog();
				}
				else {
					Log.i("No network", "dont have internet");
					networkAlertDialog();
				}
			}
		}
	};

	/**************************************************************************************
	Function-Public  Void OnCreate() Override
	Summary:
	Reads the GUID and isFacebook extras and sets up the buttons
	Members:
	Null
	Return: void
	 **************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.play_with_options);

		Guid = getIntent().getStringExtra("GUID");
		isFacebook = getIntent().getIntExtra("isFacebook", -1);
		Log.i("PlayWithOptions isFacebook", String.valueOf(isFacebook));

		showButton();
		setBackBtn();
		setPlayButtons();
	}

	/**************************************************************************************
	 ID-Private  Void setPlayButtons()
	 Description:
	Against the system asks the server for the player's progress; with friends opens FriendsOnline
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void setPlayButtons() {
		Typeface fontCooper = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");

		playWithSystemBtn = (Button) findViewById(R.id.playWithSystemBtn);
		playWithSystemBtn.setText(getString(R.string.playwithsystem));
		playWithSystemBtn.setTypeface(fontCooper);
		gradientButtons(10,"#006400",3);//dark green
		playWithSystemBtn.setBackgroundDrawable(gradient);
		playWithSystemBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callGetScores();
			}
		});

		playWithFriendsBtn = (Button) findViewById(R.id.playWithFriendsBtn);
		playWithFriendsBtn.setText(getString(R.string.playwithfriends));
		playWithFriendsBtn.setTypeface(fontCooper);
		gradientButtons(10,"#000080",3);//navy blue
		playWithFriendsBtn.setBackgroundDrawable(gradient);
		playWithFriendsBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), FriendsOnline.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
			}
		});
	}

	private void showButton(){
		showBtn = (Button) findViewById(R.id.showBtn);
		showBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sidebarmenu.createMenuBar(PlayWithOptions.this, Guid, isFacebook, getString(R.string.playwithoptions));
			}
		});

		showBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v,event);
				return false;
			}
		});
	}

	private void setBackBtn(){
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
				onButtonPressEvent(v,event);
				return false;
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void callGetScores()
	 Description:
	Asks the server for the player's progress; the reply comes to fire_GetScoreResponse
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void callGetScores(){
		wwpServer = new WWPServer();
		wwpServer.Init(PlayWithOptions.this);
		wwpServer.setPhoneyServerScoreEvents(PlayWithOptions.this);
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(Level.getLevel());
		wwpServer.getScores(scoresForLevel);
	}

	/**************************************************************************************
	 ID-Private  Void callGameStatus()
	 Description:
	Continues the game under way at the playing level; the reply comes to fire_getGameStatusResponse
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void callGameStatus(){
		wwpServer = new WWPServer();
		wwpServer.Init(PlayWithOptions.this);
		wwpServer.setPhoneyServerLevelEvents(PlayWithOptions.this);
		Level level = new Level();
		level.setGUID(Guid);
		level.setM_level(playingLevel);
		wwpServer.GameStatus(level);
	}

	/**************************************************************************************
	 ID-Private  Void callNewGame()
	 Description:
	Starts the game anew at the playing level; the reply comes to fire_GetNewGameResponse
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void callNewGame(){
		wwpServer = new WWPServer();
		wwpServer.Init(PlayWithOptions.this);
		wwpServer.setPlayWithOptionsServerEvents(PlayWithOptions.this);
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(playingLevel);
		wwpServer.newGameOrContinueGame(scoresForLevel);
	}

	/**************************************************************************************
	Event- Public Void fire_GetScoreResponse()
	Description:
	A game is under way when the playing level has a question answered or a round passed and is
	not complete. With one, the player chooses to continue it or start anew; with none,
	LevelsInGame opens.
	Members:
	scoresFromServer
	 **************************************************************************************/
	@Override
	public void fire_GetScoreResponse(ScoresFromServer scoresFromServer) {
		int retCode = scoresFromServer.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			playingLevel = Integer.parseInt(scoresFromServer.getPlayingLevel());
			String round = scoresFromServer.getRound();
			String question = scoresFromServer.getNumberOfQuestions();
			boolean started = !question.equals("0") || !round.equals("1");

			if(started && !LevelsInGame.playingLevelComplete(scoresFromServer)){
				customAlerts.AlertWithTwoButtons(this, getString(R.string.gameunderway),
						getString(R.string.continuegame, String.valueOf(playingLevel), round, question),
						getString(R.string.Continue), getString(R.string.NewGame), Color.parseColor("#000080"),
						"#006400", "#DC143C", new Runnable() {

							@Override
							public void run() {
								callGameStatus();
							}
						}, new Runnable() {

							@Override
							public void run() {
								callNewGame();
							}
						});
			}
			else {
				openLevels();
			}
		}
		else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event : Public Void fire_getGameStatusResponse()
	Description:
	Success opens GameScreen at the playing level; any other code shows an alert
	Members:
	Level
	 **************************************************************************************/
	@Override
	public void fire_getGameStatusResponse(Level level) {
		int retCode = level.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			Intent i = new Intent(getApplicationContext(), GameScreen.class);
			i.putExtra("GUID", Guid);
			i.putExtra("isFacebook", isFacebook);
			startActivity(i);
		}
		else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event-: Public Void fire_GetNewGameResponse()
	Description:
	Success opens LevelsInGame to pick a level; any other code shows an alert
	Members:
	NewGame
	 **************************************************************************************/
	@Override
	public void fire_GetNewGameResponse(NewGame newGame) {
		int retCode = newGame.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			openLevels();
		}
		else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**
	 * A reset of the scores comes back as a NewGame object and leads on as a new game does.
	 */
	@Override
	public void fire_GetResetResponse(NewGame newGameObj) {
		fire_GetNewGameResponse(newGameObj);
	}

	/**
	 * This screen sends no NewLevel; nothing to do here.
	 */
	@Override
	public void fire_getNewLevelResponse(NewLevel newLevel) {

	}

	private void openLevels(){
		Intent i = new Intent(getApplicationContext(), LevelsInGame.class);
		i.putExtra("GUID", Guid);
		i.putExtra("isFacebook", isFacebook);
		startActivity(i);
	}

	/**
	 * On success it logs out of the Facebook SDK as well and opens Login. On failure it shows an
	 * alert and stays on this screen.
	 */
	@Override
	public void fire_LogoutResponse(Logout logout) {
		int retCode = logout.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			Log.i("Logout success" ,"going to Login");
			LoginManager.getInstance().logOut();
			Intent loginIntent = new Intent(PlayWithOptions.this,Login.class);
			startActivity(loginIntent);
		}else{
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**
	 * Shows the tokens left in the side menu; counts of zero or less are shown as 0.
	 */
	@Override
	public void fire_CheckTokensResponse(CheckTokens checkTokensObj) {
		int retCode = checkTokensObj.getRetCode();
		Errorcode errorcode = new Errorcode();

		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			int leftCredits = Integer.parseInt(checkTokensObj.getCreditsLeft());
			if(leftCredits<=0)
			{
				SideBarMenu.creditsTextView.setText("0");
			}
			else {
				SideBarMenu.creditsTextView.setText(""+leftCredits);
			}
		}
	}

	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle) {
		Log.i("error response in playwithoptions", String.valueOf(error));
		ErrorResponseAlert(ErrorTitle,getString(R.string.Trylater));
	}

	/**
	 * A reply that could not be read, such as a GetScore failure without the progress fields.
	 */
	@Override
	public void fire_ExceptionResponse() {
		ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
	}

	private void ErrorResponseAlert(String title,String message) {
		customAlerts.AlertWithOneButton(this, title,
				message, getString(R.string.Retry), Color.parseColor("#000080"), "#000080",
				new Runnable() {

					@Override
					public void run() {

					}
				});
	}

	/**
	 * Registered here and unregistered in onPause, so the receiver only runs while this screen is
	 * in the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(networkReceiver);
	}

	private void networkAlertDialog() {
		customAlerts.AlertWithOneButton(this, getString(R.string.nointernetconnection),
				getString(R.string.pleasecheckinternet), getString(R.string.OK), Color.parseColor("#DC143C"), "#000080",
				new Runnable() {

					@Override
					public void run() {

					}
				});
	}

	/**
	 * Dims the pressed view to 65% opacity on ACTION_DOWN and restores full opacity on ACTION_UP.
	 */
	private void onButtonPressEvent(View v, MotionEvent event)
	{
		switch ((event.getAction())) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha((float) 0.65);
			break;
		case MotionEvent.ACTION_UP:
			v.setAlpha((float) 1);
			break;
		default:
			break;
		}
	}

	private void gradientButtons(int CornerRadius,String color,int strokeWidth){
		gradient = new GradientDrawable();
		gradient.setColor(Color.parseColor(color));
		gradient.setCornerRadius(CornerRadius);
		gradient.setStroke(strokeWidth, Color.WHITE);
	}
}
