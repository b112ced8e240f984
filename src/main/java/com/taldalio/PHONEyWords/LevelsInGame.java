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
import android.widget.TextView;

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
import com.taldalio.wwpserver.ProductsPriceDetails;
import com.taldalio.wwpserver.ScoresForLevel;
import com.taldalio.wwpserver.ScoresFromServer;
import com.taldalio.wwpserver.WWPServer;

/**
 * The three levels with their scores. Level 1 is always open, level 2 once level 1 is complete,
 * level 3 once bought. WWPServer hands GetScore to its score events and NewGame to its
 * play-options events, so this screen registers through those setters too.
 */
public class LevelsInGame extends Activity implements PhoneyServerLevelEvents,
		PhoneyServerScoreEvents,PlayWithOptionsServerEvents,PhoneyServerMenuEvents {

	public String Guid;
	public int isFacebook;
	private WWPServer wwpServer;
	private Button showBtn,backBtn,homeButton;
	private Button[] levelButtons = new Button[4];
	private TextView[] levelScores = new TextView[4];
	/** NoofLevel of the last GetScore reply: one more than the levels completed. */
	private int noOfLevel = 1;
	private boolean level3Bought;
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
	Reads the GUID and isFacebook extras, sets up the buttons and asks for the levels' scores
	Members:
	Null
	Return: void
	 **************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.levels_in_game);

		Guid = getIntent().getStringExtra("GUID");
		isFacebook = getIntent().getIntExtra("isFacebook", -1);
		Log.i("LevelsInGame isFacebook", String.valueOf(isFacebook));

		showButton();
		setBackBtn();
		setHomeButton();
		registerLevels();
	}

	/**************************************************************************************
	 ID-Private  Void registerLevels()
	 Description:
	Looks up the level buttons and score views; each button picks its level
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void registerLevels() {
		Typeface fontCooper = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");

		TextView title = (TextView) findViewById(R.id.levelsTitle);
		title.setText(getString(R.string.Levels));
		title.setTextColor(Color.parseColor("#FFFFFF"));
		title.setTypeface(fontCooper);

		int[] buttonIds = {0, R.id.level1Btn, R.id.level2Btn, R.id.level3Btn};
		int[] scoreIds = {0, R.id.level1Score, R.id.level2Score, R.id.level3Score};
		for (int n = 1; n <= 3; n++) {
			final int levelNumber = n;
			levelButtons[n] = (Button) findViewById(buttonIds[n]);
			levelButtons[n].setText(getString(R.string.levelnumber, n));
			levelButtons[n].setTypeface(fontCooper);
			gradientButtons(10,"#000080",3);//navy blue
			levelButtons[n].setBackgroundDrawable(gradient);
			levelButtons[n].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pickLevel(levelNumber);
				}
			});
			levelScores[n] = (TextView) findViewById(scoreIds[n]);
		}
		showLevelsOpen();
	}

	/** Locked levels are dimmed. */
	private void showLevelsOpen() {
		for (int n = 1; n <= 3; n++) {
			levelButtons[n].setAlpha(isOpen(n) ? 1f : 0.5f);
		}
	}

	private boolean isOpen(int levelNumber) {
		return levelNumber == 1 || (levelNumber == 2 && noOfLevel >= 2) || (levelNumber == 3 && level3Bought);
	}

	/**************************************************************************************
	 ID-Private  Void pickLevel()
	 Description:
	An open level is played through GameStatus; a locked level 2 says why, and level 3 not yet
	bought opens the Store
	 Members:
	 levelNumber
	 Return: void
	 **************************************************************************************/
	private void pickLevel(int levelNumber) {
		if (isOpen(levelNumber)) {
			callGameStatus(levelNumber);
		}
		else if (levelNumber == 2) {
			customAlerts.AlertWithOneButton(this, getString(R.string.leveltwolocked),
					getString(R.string.completelevelone), getString(R.string.OK), Color.parseColor("#DC143C"), "#000080",
					new Runnable() {

						@Override
						public void run() {

						}
					});
		}
		else {
			openStore();
		}
	}

	/**************************************************************************************
	 ID-Private  Void openStore()
	 Description:
	Opens the Store to buy level 3, at the lower price once level 2 is complete; the prices are
	billing's when it gave them, else those the help names
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void openStore() {
		String sku = getString(R.string.levelThreeId);
		String price = ProductsPriceDetails.getLevelThreeValue();
		String defaultPrice = getString(R.string.levelThreePrice);
		if (noOfLevel > 2) {
			sku = getString(R.string.levelThreeId2);
			price = ProductsPriceDetails.getLevelThreeValue2();
			defaultPrice = getString(R.string.levelThreePrice2);
		}
		Intent i = new Intent(getApplicationContext(), Store.class);
		i.putExtra(getString(R.string.FROM_ACTIVITY), getString(R.string.levelsingame));
		i.putExtra("purchase level", getString(R.string.levelnumber, 3));
		i.putExtra("price", price != null ? price : defaultPrice);
		i.putExtra("ITEM_SKU", sku);
		i.putExtra("GUID", Guid);
		i.putExtra("isFacebook", isFacebook);
		startActivity(i);
	}

	private void showButton(){
		showBtn = (Button) findViewById(R.id.showBtn);
		showBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sidebarmenu.createMenuBar(LevelsInGame.this, Guid, isFacebook, getString(R.string.levelsingame));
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

	private void setHomeButton(){
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),PlayWithOptions.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
			}
		});

		homeButton.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v,event);
				return false;
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void callGetScores()
	 Description:
	Asks the server for the levels' scores and progress; the reply comes to fire_GetScoreResponse
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void callGetScores(){
		wwpServer = new WWPServer();
		wwpServer.Init(LevelsInGame.this);
		wwpServer.setPhoneyServerScoreEvents(LevelsInGame.this);
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(Level.getLevel());
		wwpServer.getScores(scoresForLevel);
	}

	/**************************************************************************************
	 ID-Private  Void callGameStatus()
	 Description:
	Plays the level picked (setM_level also sets Level.setLevel's level for GameScreen); the reply
	comes to fire_getGameStatusResponse
	 Members:
	 levelNumber
	 Return: void
	 **************************************************************************************/
	private void callGameStatus(int levelNumber){
		wwpServer = new WWPServer();
		wwpServer.Init(LevelsInGame.this);
		wwpServer.setPhoneyServerLevelEvents(LevelsInGame.this);
		Level level = new Level();
		level.setGUID(Guid);
		level.setM_level(levelNumber);
		wwpServer.GameStatus(level);
	}

	/**************************************************************************************
	 ID-Private  Void callNewLevel()
	 Description:
	Opens the next level once the playing one is complete; the reply comes to
	fire_getNewLevelResponse
	 Members:
	 levelNumber
	 Return: void
	 **************************************************************************************/
	private void callNewLevel(int levelNumber){
		wwpServer = new WWPServer();
		wwpServer.Init(LevelsInGame.this);
		wwpServer.setPhoneyServerLevelEvents(LevelsInGame.this);
		NewLevel newLevel = new NewLevel();
		newLevel.setGUID(Guid);
		newLevel.setLevel(levelNumber);
		wwpServer.newLevel(newLevel);
	}

	/**************************************************************************************
	 ID-Private  Void callNewGame()
	 Description:
	Starts a new game at level 1 once level 3 is complete; the reply comes to
	fire_GetNewGameResponse
	 Members:
	 Null
	 Return: void
	 **************************************************************************************/
	private void callNewGame(){
		wwpServer = new WWPServer();
		wwpServer.Init(LevelsInGame.this);
		wwpServer.setPlayWithOptionsServerEvents(LevelsInGame.this);
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(1);
		wwpServer.newGameOrContinueGame(scoresForLevel);
	}

	/**
	 * The server reports the playing level complete when the levels completed include it
	 * (NoofLevel above it) and its last round has all five questions answered.
	 */
	static boolean playingLevelComplete(ScoresFromServer scoresFromServer) {
		return Integer.parseInt(scoresFromServer.getNumberOfLevel()) > Integer.parseInt(scoresFromServer.getPlayingLevel())
				&& scoresFromServer.getRound().equals("3") && scoresFromServer.getNumberOfQuestions().equals("5");
	}

	/**************************************************************************************
	Event- Public Void fire_GetScoreResponse()
	Description:
	Shows each level's score and whether it is open. When the playing level is complete the next
	level is opened, or after level 3 a new game begins.
	Members:
	scoresFromServer
	 **************************************************************************************/
	@Override
	public void fire_GetScoreResponse(ScoresFromServer scoresFromServer) {
		int retCode = scoresFromServer.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			levelScores[1].setText(scoresFromServer.getLevelonescore());
			levelScores[2].setText(scoresFromServer.getLeveltwoscore());
			levelScores[3].setText(scoresFromServer.getLevelthreescore());
			noOfLevel = Integer.parseInt(scoresFromServer.getNumberOfLevel());
			level3Bought = scoresFromServer.getLevel3status() == 1;
			showLevelsOpen();

			if (playingLevelComplete(scoresFromServer)) {
				int nextLevel = Integer.parseInt(scoresFromServer.getPlayingLevel()) + 1;
				if (nextLevel > 3) {
					callNewGame();
				}
				else if (isOpen(nextLevel)) {
					callNewLevel(nextLevel);
				}
			}
		}
		else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event : Public Void fire_getGameStatusResponse()
	Description:
	Success opens GameScreen with the GUID and isFacebook; any other code shows an alert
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
	Event :Public Void fire_getNewLevelResponse()
	Description:
	Success refreshes the levels; any other code shows an alert
	Members:
	newLevel
	 **************************************************************************************/
	@Override
	public void fire_getNewLevelResponse(NewLevel newLevel) {
		int retCode = newLevel.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			callGetScores();
		}
		else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event-: Public Void fire_GetNewGameResponse()
	Description:
	Success refreshes the levels; any other code shows an alert
	Members:
	NewGame
	 **************************************************************************************/
	@Override
	public void fire_GetNewGameResponse(NewGame newGame) {
		int retCode = newGame.getRetCode();
		Errorcode errorcode = new Errorcode();

		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			callGetScores();
		}
		else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}

	/**
	 * A reset of the scores comes back as a NewGame object and refreshes the levels as a new game
	 * does.
	 */
	@Override
	public void fire_GetResetResponse(NewGame newGameObj) {
		fire_GetNewGameResponse(newGameObj);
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
			Intent loginIntent = new Intent(LevelsInGame.this,Login.class);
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
		Log.i("error response in levelsingame", String.valueOf(error));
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
	 * in the foreground. The levels are asked again each time, since a game or a purchase on the
	 * screens above may have opened one.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		callGetScores();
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
