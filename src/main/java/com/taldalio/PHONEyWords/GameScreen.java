package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.EventListeners.PhoneyServerPlayWithFriendsEvents;
import com.taldalio.EventListeners.PhoneyServerPlayWithSysEvents;
import com.taldalio.Keypad.Keypad;
import com.taldalio.Keypad.KeypadLogic;
import com.taldalio.wwpserver.CategoryList;
import com.taldalio.wwpserver.CategoryListAccess;
import com.taldalio.wwpserver.CheckAnswerPWF;
import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.ClueForQuestionID;
import com.taldalio.wwpserver.ClueToPlay;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.GetQuestionPWF;
import com.taldalio.wwpserver.GetTimer;
import com.taldalio.wwpserver.HangUp;
import com.taldalio.wwpserver.HintAccess;
import com.taldalio.wwpserver.HintAccessQuestionID;
import com.taldalio.wwpserver.HintForQuestionID;
import com.taldalio.wwpserver.HintToPlay;
import com.taldalio.wwpserver.Level;
import com.taldalio.wwpserver.Logout;
import com.taldalio.wwpserver.PWFClue;
import com.taldalio.wwpserver.PWFHangUp;
import com.taldalio.wwpserver.PWFHint;
import com.taldalio.wwpserver.PWFPlayGame;
import com.taldalio.wwpserver.PWFPlayersStatus;
import com.taldalio.wwpserver.PWFRoundScore;
import com.taldalio.wwpserver.PWFScores;
import com.taldalio.wwpserver.ProductsPriceDetails;
import com.taldalio.wwpserver.PurchaseClue;
import com.taldalio.wwpserver.QuestionAnswerIdToValidate;
import com.taldalio.wwpserver.QuestionForCategory;
import com.taldalio.wwpserver.QuestionToPlay;
import com.taldalio.wwpserver.QuitGameInPWF;
import com.taldalio.wwpserver.ScoresForLevel;
import com.taldalio.wwpserver.SetQuestionPWF;
import com.taldalio.wwpserver.UpdateCategoryAccess;
import com.taldalio.wwpserver.ValidatedAnswer;
import com.taldalio.wwpserver.WWPServer;

import java.util.ArrayList;
import java.util.List;

/**
 * GameScreen plays a game against the system. The player picks a category, starts a question with
 * the green button, types the answer on the Keypad fragment by multi-tap and submits it with the
 * blue button, or quits it with the red one; the server checks the answer and keeps the marks Q1-Q5,
 * the scores and the round. Hints and clues cost a token each; with none left the Store is offered.
 * Opened with a friend's PlayerId (from FriendsOnline) it plays the game against that friend: the
 * choice of the category passes from one player to the other after each question, both answer the
 * same question, and the server's status, asked every STATUS_INTERVAL_MS, tells whose turn it is.
 */
public class GameScreen extends Activity implements PhoneyServerPlayWithSysEvents, PhoneyServerPlayWithFriendsEvents,
		PhoneyServerMenuEvents, Keypad.TypeEventListener, ILevels {

	/** CompleteRound of the IsCorrectAnswer and HangUp replies once the fifth question is answered. */
	static final String ROUND_CLEARED = "Cleared", ROUND_REPLAY = "Replay", LEVEL_COMPLETE = "LevelComplete";
	/** Marks Q1-Q5 of the replies: right, wrong, hung up. */
	static final String MARK_RIGHT = "1", MARK_WRONG = "0", MARK_UNANSWERED = "-1";
	/** The game with a friend: the status is asked at this interval; the status's flags ("1" yes),
	 *  its PlayingStatus once the friend quit or the game is over, and the scores' WinStatus. */
	static final long STATUS_INTERVAL_MS = 3000;
	static final String YES = "1", NO = "0", PLAYING_QUIT = "Quit", GAME_OVER = "Over", WON = "Won", DRAW = "Draw";

	public String Guid;
	public int isFacebook;
	private WWPServer wwpServer;
	private Keypad keypad;
	private CustomAlerts customAlerts = new CustomAlerts();
	SideBarMenu sidebarmenu = new SideBarMenu();

	private TextView questionTextView, answerTextView, clueTextView, timerTextView, roundTextView, levelTextView,
			levelScoreTextView, totalScoreTextView, tokensTextView;
	private TextView[] marksTextViews = new TextView[5];
	private LinearLayout categoryLayout;
	private Button startButton, submitButton, quitButton, hintButton, clueButton, menuButton, backButton, homeButton;
	private ImageView timerImageView;

	private List<Integer> categoryIds = new ArrayList<Integer>();
	private List<String> categoryNames = new ArrayList<String>();
	private int categoryIndex;
	private String categoryName, question, answer = "";
	private int questionId, timerSeconds, secondsLeft, tokensLeft;
	private boolean timerOn = true, timeUp;
	boolean soundOnOff;
	private Handler timerHandler = new Handler();

	/** The friend of a game with a friend (0 in a game against the system), its name, whether
	 *  this player may choose the category now, and whether a turn request awaits its reply. */
	private int friendId;
	private String friendName;
	private boolean choosing, turnRequestOn, gameOver;
	private TextView userStatusTextView, friendStatusTextView;
	private Handler statusHandler = new Handler();

	/** Asks for the game's status, and again after the interval, until stopped. */
	private Runnable statusPoll = new Runnable() {
		@Override
		public void run() {
			callPlayerStatusPWF();
			statusHandler.postDelayed(this, STATUS_INTERVAL_MS);
		}
	};

	/** Counts the question's seconds down; at none left the question is hung up. */
	private Runnable countDown = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			timerTextView.setText(String.valueOf(secondsLeft));
			if (secondsLeft <= 0) {
				timeUp = true;
				callHangUp();
			} else {
				timerHandler.postDelayed(this, 1000);
			}
		}
	};

	/**************************************************************************************
	Function-Public  Void OnCreate() Override
	Summary:
	Shows the game screen and asks the server for the categories, the timer and the tokens left
	Members:
	Null
	Return: void
	 **************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamescreen);

		Guid = getIntent().getStringExtra("GUID");
		isFacebook = getIntent().getIntExtra("isFacebook", 0);
		soundOnOff = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("soundstate", false);
		keypad = (Keypad) getFragmentManager().findFragmentById(R.id.keypad);

		registerViews();
		setGameButtons();
		setMenuBackHomeButtons();
		showPlaying(false);

		callGetListOfCategories();
		callGetTimer();
		callCheckTokens();
		friendId = getIntent().getIntExtra("PlayerId", 0);
		if (friendId > 0) {
			setFriendGame();
		}
	}

	/** In a game with a friend the status is asked while the screen shows. */
	@Override
	protected void onResume() {
		super.onResume();
		if (friendId > 0 && !gameOver) {
			statusHandler.removeCallbacks(statusPoll);
			statusPoll.run();
		}
	}

	@Override
	protected void onPause() {
		statusHandler.removeCallbacks(statusPoll);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		timerHandler.removeCallbacks(countDown);
		super.onDestroy();
	}

	/**************************************************************************************
	 ID-Private  Void registerViews()
	 Description:
	Finds the text views of the question, answer, marks, scores, round, tokens and timer
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void registerViews() {
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		questionTextView = (TextView) findViewById(R.id.questionTextView);
		questionTextView.setTypeface(font);
		answerTextView = (TextView) findViewById(R.id.answerTextView);
		answerTextView.setTypeface(font);
		clueTextView = (TextView) findViewById(R.id.clueTextView);
		timerTextView = (TextView) findViewById(R.id.timerTextView);
		roundTextView = (TextView) findViewById(R.id.roundTextView);
		levelTextView = (TextView) findViewById(R.id.levelTextView);
		levelScoreTextView = (TextView) findViewById(R.id.levelScoreTextView);
		totalScoreTextView = (TextView) findViewById(R.id.totalScoreTextView);
		tokensTextView = (TextView) findViewById(R.id.tokensTextView);
		categoryLayout = (LinearLayout) findViewById(R.id.categoryLayout);
		int[] marksIds = {R.id.q1Mark, R.id.q2Mark, R.id.q3Mark, R.id.q4Mark, R.id.q5Mark};
		for (int i = 0; i < marksIds.length; i++) {
			marksTextViews[i] = (TextView) findViewById(marksIds[i]);
		}
		levelTextView.setText(getString(R.string.GameLevel, Level.getLevel()));
		roundTextView.setText(getString(R.string.GameRound, "1"));
	}

	/**************************************************************************************
	 ID-Private  Void setGameButtons()
	 Description:
	Start (green) asks for a question, submit (blue) sends the answer, quit (red) hangs the
	question up; hint and clue take a token; the timer icon, before a question, turns the timer
	off or on
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setGameButtons() {
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (friendId > 0) {
					callSetQuestionPWF();
				} else {
					callGetQuestion();
				}
			}
		});
		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (friendId > 0) {
					callCheckAnswerPWF();
				} else {
					callIsCorrectAnswer();
				}
			}
		});
		quitButton = (Button) findViewById(R.id.quitButton);
		quitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeUp = false;
				callHangUp();
			}
		});
		hintButton = (Button) findViewById(R.id.hintButton);
		hintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (friendId > 0) {
					callGetHintPWF();
				} else {
					callHintAccess();
				}
			}
		});
		clueButton = (Button) findViewById(R.id.clueButton);
		clueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPurchaseClue();
			}
		});
		timerImageView = (ImageView) findViewById(R.id.timerImageView);
		timerImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Help page 2: the timer is turned off before a question begins, not during one.
				if (startButton.isEnabled()) {
					timerOn = !timerOn;
					timerImageView.setAlpha(timerOn ? 1f : 0.5f);
					timerTextView.setText(timerOn ? String.valueOf(timerSeconds) : getString(R.string.TimerOff));
				}
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setMenuBackHomeButtons()
	 Description:
	The menu button opens the side menu, back goes back and home opens the play options screen
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setMenuBackHomeButtons() {
		menuButton = (Button) findViewById(R.id.menuButton);
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sidebarmenu.createMenuBar(GameScreen.this, Guid, isFacebook, getString(R.string.gamescreen));
			}
		});
		backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GameScreen.this, PlayWithOptions.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void showPlaying(boolean playing)
	 Description:
	While a question is played the keypad, submit, quit, hint and clue are enabled and start is
	not; otherwise the other way round
	Members:
	playing
	Return: void
	 **************************************************************************************/
	private void showPlaying(boolean playing) {
		keypad.SetEnabled(playing);
		startButton.setEnabled(!playing);
		submitButton.setEnabled(playing);
		quitButton.setEnabled(playing);
		hintButton.setEnabled(playing);
		clueButton.setEnabled(playing);
	}

	/**************************************************************************************
	 ID-Private  Void newServerRequest()
	 Description:
	A new WWPServer whose replies come to this screen
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void newServerRequest() {
		wwpServer = new WWPServer();
		wwpServer.Init(this);
		wwpServer.setPhoneyServerPlayWithSysEvents(this);
		wwpServer.setPhoneyServerPlayWithFriendsEvents(this);
		wwpServer.setPhoneyServerMenuEvents(this);
	}

	private void callGetListOfCategories() {
		newServerRequest();
		GUIDObject guidObject = new GUIDObject();
		guidObject.setGuid(Guid);
		wwpServer.getListOfCategories(guidObject);
	}

	private void callGetTimer() {
		newServerRequest();
		GetTimer getTimer = new GetTimer();
		getTimer.setGuid(Guid);
		wwpServer.getTimer(getTimer);
	}

	private void callCheckTokens() {
		newServerRequest();
		CheckTokens checkTokens = new CheckTokens();
		checkTokens.setGUID(Guid);
		wwpServer.checkTokens(checkTokens);
	}

	/**************************************************************************************
	 ID-Private  Void callGetQuestion()
	 Description:
	Asks for a question of the chosen category at the level being played
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void callGetQuestion() {
		if (categoryIds.isEmpty()) {
			return;
		}
		startButton.setEnabled(false);
		categoryName = categoryNames.get(categoryIndex);
		newServerRequest();
		QuestionForCategory questionForCategory = new QuestionForCategory();
		questionForCategory.set_CategoryID(categoryIds.get(categoryIndex));
		questionForCategory.setCategoryName(categoryName);
		questionForCategory.setGUIDObject(Guid);
		questionForCategory.setLevel(Level.getLevel());
		wwpServer.getQuestion(questionForCategory);
	}

	/**************************************************************************************
	 ID-Private  Void endQuestion()
	 Description:
	Stops the timer and the keypad's multi-tap timing, and disables the keys and buttons until
	the server's reply has been shown
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void endQuestion() {
		timerHandler.removeCallbacks(countDown);
		KeypadLogic.submit = 1;
		showPlaying(false);
		startButton.setEnabled(false);
	}

	private void callIsCorrectAnswer() {
		endQuestion();
		newServerRequest();
		QuestionAnswerIdToValidate questionAnswer = new QuestionAnswerIdToValidate();
		questionAnswer.setCategoryName(categoryName);
		questionAnswer.setQuestion(question);
		questionAnswer.setAnswer(answer);
		questionAnswer.setGuidObject(Guid);
		questionAnswer.set_QuestionID(questionId);
		wwpServer.isCorrectAnswer(questionAnswer);
	}

	private void callHangUp() {
		endQuestion();
		newServerRequest();
		if (friendId > 0) {
			PWFHangUp pwfHangUp = new PWFHangUp();
			pwfHangUp.setGUID(Guid);
			pwfHangUp.setPlayerId(friendId);
			pwfHangUp.setQuestionId(questionId);
			wwpServer.hangupForPWF(pwfHangUp);
			return;
		}
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(Level.getLevel());
		scoresForLevel.set_QuestionID(questionId);
		wwpServer.hangUp(scoresForLevel);
	}

	private void callHintAccess() {
		newServerRequest();
		HintAccessQuestionID hintAccess = new HintAccessQuestionID();
		hintAccess.setGuidObject(Guid);
		hintAccess.set_Answer(answer);
		hintAccess.set_questionID(questionId);
		hintAccess.set_Level(String.valueOf(Level.getLevel()));
		wwpServer.hintToAccess(hintAccess);
	}

	private void callGetHint() {
		newServerRequest();
		HintForQuestionID hintForQuestion = new HintForQuestionID();
		hintForQuestion.setGuidObject(Guid);
		hintForQuestion.set_questionID(questionId);
		hintForQuestion.set_Level(String.valueOf(Level.getLevel()));
		wwpServer.getHint(hintForQuestion);
	}

	private void callPurchaseClue() {
		newServerRequest();
		ClueForQuestionID clueForQuestion = new ClueForQuestionID();
		clueForQuestion.setGuidObject(Guid);
		clueForQuestion.set_questionID(questionId);
		wwpServer.purchaseClue(clueForQuestion);
	}

	private void callGetClue() {
		newServerRequest();
		if (friendId > 0) {
			PWFClue pwfClue = new PWFClue();
			pwfClue.set_guidObject(Guid);
			pwfClue.set_questionID(questionId);
			wwpServer.getClueForPWF(pwfClue);
			return;
		}
		ClueForQuestionID clueForQuestion = new ClueForQuestionID();
		clueForQuestion.setGuidObject(Guid);
		clueForQuestion.set_questionID(questionId);
		wwpServer.getClue(clueForQuestion);
	}

	/**************************************************************************************
	Event : public void fire_GetCategoryListResponse()
	Description:
	Fills the category list; picking one calls userPickedACategory. The first is chosen until
	the player picks another
	Members:
	CategoryList
	 **************************************************************************************/
	@Override
	public void fire_GetCategoryListResponse(CategoryList categoryList) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(categoryList.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			categoryIds = new ArrayList<Integer>(categoryList.getCategoryIdList());
			categoryNames = new ArrayList<String>(categoryList.getCategoryNameList());
			categoryLayout.removeAllViews();
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
			for (int i = 0; i < categoryIds.size(); i++) {
				final int categoryId = categoryIds.get(i);
				Button categoryButton = new Button(this);
				categoryButton.setText(categoryNames.get(i));
				categoryButton.setTypeface(font);
				categoryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						userPickedACategory(v, categoryId);
					}
				});
				categoryLayout.addView(categoryButton);
			}
			showCategory(0);
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.Trylater));
		}
	}

	@Override
	public void userPickedACategory(View view, int PickedCategoryId) {
		showCategory(categoryIds.indexOf(PickedCategoryId));
	}

	/** The chosen category is shown in full, the others dimmed. */
	private void showCategory(int index) {
		categoryIndex = Math.max(index, 0);
		for (int i = 0; i < categoryLayout.getChildCount(); i++) {
			categoryLayout.getChildAt(i).setAlpha(i == categoryIndex ? 1f : 0.5f);
		}
	}

	@Override
	public void fire_GetTimerResponse(GetTimer getTimer) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(getTimer.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			timerSeconds = Integer.parseInt(getTimer.getTime());
			if (timerOn) {
				timerTextView.setText(String.valueOf(timerSeconds));
			}
		}
	}

	/**************************************************************************************
	Event : public void fire_GetQuestionResponse()
	Description:
	Shows the question, clears the answer, enables the keypad and starts the timer
	Members:
	QuestionToPlay
	 **************************************************************************************/
	@Override
	public void fire_GetQuestionResponse(QuestionToPlay questionToPlay) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(questionToPlay.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			showQuestion(questionToPlay.getID(), questionToPlay.getQuestion());
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.Trylater));
		}
	}

	/** Shows the question, clears the answer, starts the multi-tap afresh, enables the keypad and starts the timer. */
	private void showQuestion(int id, String text) {
		questionId = id;
		question = text;
		questionTextView.setText(question);
		answer = "";
		answerTextView.setText(answer);
		clueTextView.setText("");
		KeypadLogic.submit = 0;
		// a new answer's first press is a first press, not a repeat of the last answer's key
		KeypadLogic.btnCount = 0;
		showPlaying(true);
		if (timerOn && timerSeconds > 0) {
			secondsLeft = timerSeconds;
			timerTextView.setText(String.valueOf(secondsLeft));
			timerHandler.postDelayed(countDown, 1000);
		}
	}

	/**************************************************************************************
	Event : public void fire_AnswerValidationResponse()
	Description:
	Shows right or wrong with the points, then the marks, scores and round the server sent
	Members:
	ValidatedAnswer
	 **************************************************************************************/
	@Override
	public void fire_AnswerValidationResponse(ValidatedAnswer validatedAnswer) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(validatedAnswer.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			showMarksAndScores(new String[]{validatedAnswer.getQ1(), validatedAnswer.getQ2(), validatedAnswer.getQ3(),
					validatedAnswer.getQ4(), validatedAnswer.getQ5()}, validatedAnswer.getLevelScore(), validatedAnswer.getTotalscore());
			final String completeRound = validatedAnswer.getCompleteRound();
			final String round = validatedAnswer.getNumberofRounds();
			boolean right = validatedAnswer.getIsValidAnswer();
			customAlerts.AlertWithImage(this, getString(right ? R.string.CorrectAnswer : R.string.WrongAnswer),
					getString(R.string.Points, validatedAnswer.getPoints()), right ? R.drawable.goldstar : R.drawable.closered,
					Color.parseColor(right ? "#008000" : "#DC143C"), Color.WHITE, new Runnable() {
						@Override
						public void run() {
							nextQuestionOrRound(completeRound, round);
						}
					});
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event : public void fire_GetHangUpResponse()
	Description:
	Shows the correct answer of the question quit or timed out; it counts as unanswered
	Members:
	HangUp
	 **************************************************************************************/
	@Override
	public void fire_GetHangUpResponse(HangUp hangUp) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(hangUp.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			showMarksAndScores(new String[]{hangUp.getQ1(), hangUp.getQ2(), hangUp.getQ3(), hangUp.getQ4(), hangUp.getQ5()},
					hangUp.getLevelScore(), hangUp.getTotalScore());
			final String completeRound = hangUp.getCompleted();
			final String round = hangUp.getRoundNo();
			customAlerts.AlertWithImage(this, getString(timeUp ? R.string.TimeUp : R.string.QuestionQuit),
					getString(R.string.TheAnswerIs, hangUp.getCorrectAnswer()), R.drawable.closered,
					Color.parseColor("#DC143C"), Color.WHITE, new Runnable() {
						@Override
						public void run() {
							nextQuestionOrRound(completeRound, round);
						}
					});
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	 ID-Private  Void showMarksAndScores()
	 Description:
	Shows the marks Q1-Q5 (right, wrong, unanswered, not yet), the level score and the total
	Members:
	marks,levelScore,totalScore
	Return: void
	 **************************************************************************************/
	private void showMarksAndScores(String[] marks, int levelScore, int totalScore) {
		showMarks(marks);
		levelScoreTextView.setText(getString(R.string.GameLevelScore, levelScore));
		totalScoreTextView.setText(getString(R.string.GameTotalScore, totalScore));
	}

	private void showMarks(String[] marks) {
		for (int i = 0; i < marks.length; i++) {
			if (MARK_RIGHT.equals(marks[i])) {
				marksTextViews[i].setText(getString(R.string.markRight));
				marksTextViews[i].setBackgroundColor(Color.parseColor("#008000"));
			} else if (MARK_WRONG.equals(marks[i])) {
				marksTextViews[i].setText(getString(R.string.markWrong));
				marksTextViews[i].setBackgroundColor(Color.parseColor("#DC143C"));
			} else if (MARK_UNANSWERED.equals(marks[i])) {
				marksTextViews[i].setText(getString(R.string.markUnanswered));
				marksTextViews[i].setBackgroundColor(Color.GRAY);
			} else {
				marksTextViews[i].setText("");
				marksTextViews[i].setBackgroundColor(Color.WHITE);
			}
		}
	}

	/**************************************************************************************
	 ID-Private  Void nextQuestionOrRound()
	 Description:
	After an answer: the next category is chosen (Help page 1) and the round shown; at the end
	of a round the marks are cleared and the next round, a replay of the round or the level
	complete is shown
	Members:
	completeRound,round
	Return: void
	 **************************************************************************************/
	private void nextQuestionOrRound(String completeRound, String round) {
		roundTextView.setText(getString(R.string.GameRound, round));
		if (!categoryIds.isEmpty()) {
			showCategory((categoryIndex + 1) % categoryIds.size());
		}
		startButton.setEnabled(true);
		if (ROUND_CLEARED.equals(completeRound) || ROUND_REPLAY.equals(completeRound) || LEVEL_COMPLETE.equals(completeRound)) {
			showMarks(new String[]{"", "", "", "", ""});
		}
		if (LEVEL_COMPLETE.equals(completeRound)) {
			customAlerts.LevelComplete(this);
		} else if (ROUND_CLEARED.equals(completeRound)) {
			customAlerts.AlertWithOneButton(this, getString(R.string.RoundCleared), getString(R.string.NextRound, round),
					getString(R.string.OK), Color.parseColor("#008000"), "#000080", emptyRunnable());
		} else if (ROUND_REPLAY.equals(completeRound)) {
			customAlerts.AlertWithOneButton(this, getString(R.string.RoundNotCleared), getString(R.string.ReplayRound, round),
					getString(R.string.OK), Color.parseColor("#DC143C"), "#000080", emptyRunnable());
		}
	}

	private Runnable emptyRunnable() {
		return new Runnable() {
			@Override
			public void run() {
			}
		};
	}

	/**************************************************************************************
	Event : public void fire_GetHintAcessResponse()
	Description:
	A hint may be taken: it is asked for. Otherwise, with no tokens left the Store is offered,
	else the hints of the question are used up
	Members:
	HintAccess
	 **************************************************************************************/
	@Override
	public void fire_GetHintAcessResponse(HintAccess hintAccess) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(hintAccess.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			callGetHint();
		} else if (tokensLeft <= 0) {
			offerStore();
		} else {
			customAlerts.AlertWithOneButton(this, getString(R.string.NoMoreHints), getString(R.string.HintLimit),
					getString(R.string.OK), Color.parseColor("#000080"), "#000080", emptyRunnable());
		}
	}

	/**************************************************************************************
	Event : public void fire_GetHintResponse()
	Description:
	Puts the hint's character at its place in the answer; a token was taken
	Members:
	HintToPlay
	 **************************************************************************************/
	@Override
	public void fire_GetHintResponse(HintToPlay hintToPlay) {
		Errorcode errorcode = new Errorcode();
		String hint = hintToPlay.getHintToPlay();
		if (errorcode.getErrorDescription(hintToPlay.getRetCode()) == Errorcode.ErrorCode.Success.name() && hint.length() > 0) {
			putHint(hint, hintToPlay.getHintplace());
		}
		callCheckTokens();
	}

	/** Puts the hint's character at its place in the answer. */
	private void putHint(String hint, int place) {
		StringBuilder typed = new StringBuilder(answer);
		while (typed.length() <= place) {
			typed.append(' ');
		}
		typed.setCharAt(place, hint.charAt(0));
		answer = typed.toString();
		answerTextView.setText(answer);
	}

	/**************************************************************************************
	Event : public void fire_getPurchaseClueResponse()
	Description:
	A clue bought now or before is asked for (in a game with a friend, the friend game's clue);
	without tokens the Store is offered
	Members:
	PurchaseClue
	 **************************************************************************************/
	@Override
	public void fire_getPurchaseClueResponse(PurchaseClue purchaseClue) {
		Errorcode errorcode = new Errorcode();
		String result = errorcode.getErrorDescription(purchaseClue.getRetCode());
		if (result == Errorcode.ErrorCode.Success.name()) {
			callCheckTokens();
			callGetClue();
		} else if (result == Errorcode.ErrorCode.AlreadyPurchaseClue.name()) {
			callGetClue();
		} else if (tokensLeft <= 0) {
			offerStore();
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_GetClue(ClueToPlay clueToPlay) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(clueToPlay.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			clueTextView.setText(clueToPlay.get_ClueToPlay());
		}
	}

	/**************************************************************************************
	Event : public void fire_CheckTokensResponse()
	Description:
	Shows the tokens left, here and in the side menu
	Members:
	CheckTokens
	 **************************************************************************************/
	@Override
	public void fire_CheckTokensResponse(CheckTokens checkTokensObj) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(checkTokensObj.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			tokensLeft = Math.max(Integer.parseInt(checkTokensObj.getCreditsLeft()), 0);
			tokensTextView.setText(getString(R.string.GameTokens, tokensLeft));
			if (SideBarMenu.creditsTextView != null) {
				SideBarMenu.creditsTextView.setText("" + tokensLeft);
			}
		}
	}

	/**************************************************************************************
	 ID-Private  Void offerStore()
	 Description:
	No tokens left: offers to buy tokens in the Store. The Store comes back to a game against the
	system, so in a game with a friend the tokens are bought from the side menu
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void offerStore() {
		if (friendId > 0) {
			customAlerts.AlertWithOneButton(this, getString(R.string.NoTokens), getString(R.string.BuyTokensFromMenu),
					getString(R.string.OK), Color.parseColor("#000080"), "#000080", emptyRunnable());
			return;
		}
		customAlerts.AlertWithTwoButtons(this, getString(R.string.NoTokens), getString(R.string.BuyTokens),
				getString(R.string.Yes), getString(R.string.No), Color.parseColor("#000080"), "#006400", "#DC143C",
				new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(GameScreen.this, Store.class);
						i.putExtra(getString(R.string.FROM_ACTIVITY), getString(R.string.gamescreen));
						i.putExtra("GUID", Guid);
						i.putExtra("isFacebook", isFacebook);
						i.putExtra("purchase tokens", getString(R.string.TenTokens));
						i.putExtra("price", ProductsPriceDetails.getTenTokensValue());
						i.putExtra("credits", "10");
						startActivity(i);
					}
				}, emptyRunnable());
	}

	/**************************************************************************************
	 ID-Private  Void setFriendGame()
	 Description:
	A game with a friend: shows both players and the quit-game button, and asks whose turn it is
	to choose the category; start waits for that turn
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setFriendGame() {
		friendName = getString(R.string.YourFriend);
		findViewById(R.id.friendGameLayout).setVisibility(View.VISIBLE);
		userStatusTextView = (TextView) findViewById(R.id.userStatusTextView);
		friendStatusTextView = (TextView) findViewById(R.id.friendStatusTextView);
		levelTextView.setText(getString(R.string.PlayingWithFriend));
		startButton.setEnabled(false);
		Button quitGameButton = (Button) findViewById(R.id.quitGameButton);
		quitGameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customAlerts.AlertWithTwoButtons(GameScreen.this, getString(R.string.QuitGame),
						getString(R.string.QuitGameSure, friendName), getString(R.string.Yes), getString(R.string.No),
						Color.parseColor("#000080"), "#006400", "#DC143C", new Runnable() {
							@Override
							public void run() {
								callQuitGamePWF();
							}
						}, emptyRunnable());
			}
		});
		callCategoryAccess();
	}

	/** The game is over here: no more status asked, no question played. */
	private void stopFriendGame() {
		gameOver = true;
		statusHandler.removeCallbacks(statusPoll);
		endQuestion();
	}

	private void backToFriendsOnline() {
		Intent i = new Intent(GameScreen.this, FriendsOnline.class);
		i.putExtra("GUID", Guid);
		i.putExtra("isFacebook", isFacebook);
		startActivity(i);
		finish();
	}

	private void callCategoryAccess() {
		turnRequestOn = true;
		newServerRequest();
		CategoryListAccess categoryListAccess = new CategoryListAccess();
		categoryListAccess.setGUID(Guid);
		categoryListAccess.setPlayerId(friendId);
		wwpServer.categoryAccess(categoryListAccess);
	}

	private void callSetQuestionPWF() {
		if (categoryIds.isEmpty()) {
			return;
		}
		startButton.setEnabled(false);
		turnRequestOn = true;
		categoryName = categoryNames.get(categoryIndex);
		newServerRequest();
		SetQuestionPWF setQuestionPWF = new SetQuestionPWF();
		setQuestionPWF.setGUID(Guid);
		setQuestionPWF.setPlayerId(friendId);
		setQuestionPWF.setCategoryId(categoryIds.get(categoryIndex));
		wwpServer.setQuestionPWF(setQuestionPWF);
	}

	private void callGetQuestionPWF() {
		turnRequestOn = true;
		newServerRequest();
		GetQuestionPWF getQuestionPWF = new GetQuestionPWF();
		getQuestionPWF.setGUID(Guid);
		getQuestionPWF.setPlayerId(friendId);
		wwpServer.getQuestionPWF(getQuestionPWF);
	}

	private void callUpdateCategoryAccess() {
		turnRequestOn = true;
		newServerRequest();
		UpdateCategoryAccess updateCategoryAccess = new UpdateCategoryAccess();
		updateCategoryAccess.setGUID(Guid);
		updateCategoryAccess.setPlayerId(friendId);
		wwpServer.updateCategoryAccess(updateCategoryAccess);
	}

	private void callCheckAnswerPWF() {
		endQuestion();
		newServerRequest();
		CheckAnswerPWF checkAnswerPWF = new CheckAnswerPWF();
		checkAnswerPWF.setGUID(Guid);
		checkAnswerPWF.setPlayerId(friendId);
		checkAnswerPWF.setQuestionId(questionId);
		checkAnswerPWF.setAnswer(answer);
		wwpServer.checkAnswerPWF(checkAnswerPWF);
	}

	/** The server places the hint where the answer typed so far (sent as the hint) goes wrong. */
	private void callGetHintPWF() {
		newServerRequest();
		PWFHint pwfHint = new PWFHint();
		pwfHint.set_guidObject(Guid);
		pwfHint.set_questionID(questionId);
		pwfHint.set_Hint(answer);
		wwpServer.getHintForPWF(pwfHint);
	}

	private void callPlayerStatusPWF() {
		newServerRequest();
		PWFPlayersStatus playersStatus = new PWFPlayersStatus();
		playersStatus.setGUID(Guid);
		playersStatus.setPlayerId(friendId);
		wwpServer.playerStatusForPWF(playersStatus);
	}

	private void callRoundScorePWF() {
		newServerRequest();
		PWFRoundScore roundScore = new PWFRoundScore();
		roundScore.setGUID(Guid);
		roundScore.setPlayerId(friendId);
		wwpServer.getRoundScoresForPWF(roundScore);
	}

	private void callScorePWF() {
		newServerRequest();
		PWFScores scores = new PWFScores();
		scores.setGUID(Guid);
		scores.setPlayerId(friendId);
		wwpServer.getScoreForPWF(scores);
	}

	private void callQuitGamePWF() {
		stopFriendGame();
		newServerRequest();
		QuitGameInPWF quitGame = new QuitGameInPWF();
		quitGame.setGUID(Guid);
		quitGame.setPlayerId(friendId);
		wwpServer.quitGameinPWF(quitGame);
	}

	/**************************************************************************************
	Event : public void fire_CategoryListAccessServerResponse()
	Description:
	Success: this player picks a category and starts the question; otherwise the friend chooses
	Members:
	CategoryListAccess
	 **************************************************************************************/
	@Override
	public void fire_CategoryListAccessServerResponse(CategoryListAccess categoryListAccess) {
		Errorcode errorcode = new Errorcode();
		turnRequestOn = false;
		choosing = errorcode.getErrorDescription(categoryListAccess.getRetCode()) == Errorcode.ErrorCode.Success.name();
		startButton.setEnabled(choosing);
		questionTextView.setText(choosing ? getString(R.string.PickCategory) : getString(R.string.FriendChoosing, friendName));
	}

	@Override
	public void fire_SetQuestionPWFServerResponse(SetQuestionPWF setQuestionPWF) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(setQuestionPWF.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			choosing = false;
			callGetQuestionPWF();
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_GetQuestionPWFServerResponse(GetQuestionPWF getQuestionPWF) {
		Errorcode errorcode = new Errorcode();
		turnRequestOn = false;
		if (errorcode.getErrorDescription(getQuestionPWF.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			showQuestion(getQuestionPWF.getQuestionId(), getQuestionPWF.getQuestion());
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.Trylater));
		}
	}

	/** The choice has passed to the friend. */
	@Override
	public void fire_UpdateCategoryAccessResponse(UpdateCategoryAccess updateCategoryAccess) {
		Errorcode errorcode = new Errorcode();
		turnRequestOn = false;
		if (errorcode.getErrorDescription(updateCategoryAccess.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			questionTextView.setText(getString(R.string.FriendChoosing, friendName));
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event : public void fire_PlayerStatusPWFServerResponse()
	Description:
	Shows both players' names, scores and answers, and acts on the status: the friend gone or
	quit ends the game, a game over asks for the scores, the choice is passed on once both have
	answered, a question set is taken, and a turn to choose is asked for
	Members:
	PWFPlayersStatus
	 **************************************************************************************/
	@Override
	public void fire_PlayerStatusPWFServerResponse(PWFPlayersStatus status) {
		Errorcode errorcode = new Errorcode();
		if (gameOver || errorcode.getErrorDescription(status.getRetCode()) != Errorcode.ErrorCode.Success.name()) {
			return;
		}
		friendName = status.getPlayerName();
		userStatusTextView.setText(getString(R.string.PwfPlayerStatus, status.getUserName(), status.getUserScore(),
				getString(YES.equals(status.getUserAnsStatus()) ? R.string.PwfAnswered : R.string.PwfNotAnswered)));
		friendStatusTextView.setText(getString(R.string.PwfPlayerStatus, friendName, status.getPlayerScore(),
				getString(YES.equals(status.getPlayerAnsStatus()) ? R.string.PwfAnswered : R.string.PwfNotAnswered)));
		if (PLAYING_QUIT.equals(status.getPlayingStatus()) || NO.equals(status.getPlayerOnlineStatus())) {
			stopFriendGame();
			customAlerts.AlertWithOneButton(this, getString(R.string.GameOver), getString(R.string.FriendLeft, friendName),
					getString(R.string.OK), Color.parseColor("#DC143C"), "#000080", new Runnable() {
						@Override
						public void run() {
							callQuitGamePWF();
						}
					});
		} else if (GAME_OVER.equals(status.getPlayingStatus())) {
			stopFriendGame();
			callScorePWF();
		} else if (turnRequestOn) {
			Log.i("friend game", "a turn request awaits its reply");
		} else if (YES.equals(status.getUpdateCategoryStatus())) {
			callUpdateCategoryAccess();
		} else if (YES.equals(status.getQuestionStatus()) && YES.equals(status.getAllowToTakeQues())) {
			callGetQuestionPWF();
		} else if (YES.equals(status.getCategoryAccess()) && !choosing) {
			callCategoryAccess();
		}
	}

	/**************************************************************************************
	Event : public void fire_CheckAnswerPWFServerResponse()
	Description:
	Shows right or wrong with the points and the total, then asks for the round scores
	Members:
	CheckAnswerPWF
	 **************************************************************************************/
	@Override
	public void fire_CheckAnswerPWFServerResponse(CheckAnswerPWF checkAnswerPWF) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(checkAnswerPWF.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			totalScoreTextView.setText(getString(R.string.GameTotalScore, Integer.parseInt(checkAnswerPWF.getPWFTotalScore())));
			boolean right = MARK_RIGHT.equals(checkAnswerPWF.getAnswerStatus());
			customAlerts.AlertWithImage(this, getString(right ? R.string.CorrectAnswer : R.string.WrongAnswer),
					getString(R.string.Points, checkAnswerPWF.getPWFPoints()), right ? R.drawable.goldstar : R.drawable.closered,
					Color.parseColor(right ? "#008000" : "#DC143C"), Color.WHITE, new Runnable() {
						@Override
						public void run() {
							callRoundScorePWF();
						}
					});
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/** The question quit or timed out scores nothing; then the round scores are asked for. */
	@Override
	public void fire_HangUpPWFServerResponse(PWFHangUp pwfHangUp) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(pwfHangUp.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			totalScoreTextView.setText(getString(R.string.GameTotalScore, pwfHangUp.getScore()));
			customAlerts.AlertWithImage(this, getString(timeUp ? R.string.TimeUp : R.string.QuestionQuit),
					getString(R.string.Points, 0), R.drawable.closered, Color.parseColor("#DC143C"), Color.WHITE, new Runnable() {
						@Override
						public void run() {
							callRoundScorePWF();
						}
					});
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/**************************************************************************************
	Event : public void fire_RoundScorePWFServerResponse()
	Description:
	Shows this player's round scores and the round now played; when the last answer ended a
	round, an alert shows the round scores
	Members:
	PWFRoundScore
	 **************************************************************************************/
	@Override
	public void fire_RoundScorePWFServerResponse(PWFRoundScore roundScore) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(roundScore.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			String scores = getString(R.string.PwfRoundScores, roundScore.getRound1Score(), roundScore.getRound2Score(),
					roundScore.getRound3Score());
			levelScoreTextView.setText(scores);
			roundTextView.setText(getString(R.string.GameRound, roundScore.getPresentRound()));
			if (roundScore.getRoundStatus() == 1) {
				customAlerts.AlertWithOneButton(this, getString(R.string.RoundOver), scores, getString(R.string.OK),
						Color.parseColor("#008000"), "#000080", emptyRunnable());
			}
		}
	}

	/**************************************************************************************
	Event : public void fire_ScoresPWFServerResponse()
	Description:
	The game is over: the winner and both totals, then back to the friends list
	Members:
	PWFScores
	 **************************************************************************************/
	@Override
	public void fire_ScoresPWFServerResponse(PWFScores scores) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(scores.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			boolean won = WON.equals(scores.getWinStatus());
			String title = getString(won ? R.string.YouWon : DRAW.equals(scores.getWinStatus()) ? R.string.ItsADraw : R.string.YouLost);
			String winner = DRAW.equals(scores.getWinStatus()) ? getString(R.string.NoWinner) : getString(R.string.Winner, scores.getWinnername());
			customAlerts.WinnerAlert(this, title, getString(R.string.PwfFinalScores, winner, scores.getUserTotalScore(), friendName,
					scores.getPlayerTotalScore()), won ? R.drawable.goldstar : R.drawable.silverstar, Color.parseColor("#FFD700"),
					Color.WHITE, getString(R.string.OK), "#000080", new Runnable() {
						@Override
						public void run() {
							backToFriendsOnline();
						}
					});
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_QuitGamePWFServerResponse(QuitGameInPWF quitGameInPWF) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(quitGameInPWF.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			backToFriendsOnline();
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	/** A hint puts its character in the answer for a token; without tokens the Store is offered. */
	@Override
	public void fire_GetHintPWFServerResponse(PWFHint pwfHint) {
		Errorcode errorcode = new Errorcode();
		String hint = pwfHint.get_HintToPlay();
		if (errorcode.getErrorDescription(pwfHint.getRetCode()) == Errorcode.ErrorCode.Success.name() && hint.length() > 0) {
			putHint(hint, pwfHint.getHintplace());
			callCheckTokens();
		} else if (tokensLeft <= 0) {
			offerStore();
		} else {
			customAlerts.AlertWithOneButton(this, getString(R.string.NoMoreHints), getString(R.string.HintLimit),
					getString(R.string.OK), Color.parseColor("#000080"), "#000080", emptyRunnable());
		}
	}

	@Override
	public void fire_GetCluePWFServerResponse(PWFClue pwfClue) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(pwfClue.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			clueTextView.setText(pwfClue.get_ClueToPlay());
		}
	}

	/** FriendsOnline started the game before opening this screen: nothing more to start. */
	@Override
	public void fire_PWFPlayGameServerResponse(PWFPlayGame pwfPlayGame) {
		Log.i("friend game", "already started");
	}

	/**************************************************************************************
	 Keypad events: typeEvent, clearEvent, volumeEvent
	 Description:
	Multi-tap: a quick repeat of the same key (btnCount above 1) replaces the last character,
	another key or a pause adds one; clear removes the last character; volume turns the key
	sound on or off
	 **************************************************************************************/
	@Override
	public boolean typeEvent(KeypadLogic keyLogic) {
		if (KeypadLogic.btnCount > 1 && answer.length() > 0) {
			answer = answer.substring(0, answer.length() - 1) + keyLogic.Letters;
		} else {
			answer = answer + keyLogic.Letters;
		}
		answerTextView.setText(answer);
		// MediaPlayer.create gives null when the sound cannot be played.
		MediaPlayer keypadSound = soundOnOff ? MediaPlayer.create(this, R.raw.keypadsound) : null;
		if (keypadSound != null) {
			keypadSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					mediaPlayer.release();
				}
			});
			keypadSound.start();
		}
		return true;
	}

	@Override
	public void clearEvent() {
		if (answer.length() > 0) {
			answer = answer.substring(0, answer.length() - 1);
			answerTextView.setText(answer);
		}
	}

	@Override
	public void volumeEvent() {
		soundOnOff = !soundOnOff;
		PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putBoolean("soundstate", soundOnOff).apply();
		findViewById(R.id.volumeBtn).setAlpha(soundOnOff ? 1f : 0.5f);
	}

	/**************************************************************************************
	Event : public void fire_LogoutResponse()
	Description:
	On success logs out of Facebook as well and opens Login
	Members:
	Logout
	 **************************************************************************************/
	@Override
	public void fire_LogoutResponse(Logout logout) {
		Errorcode errorcode = new Errorcode();
		if (errorcode.getErrorDescription(logout.getRetCode()) == Errorcode.ErrorCode.Success.name()) {
			LoginManager.getInstance().logOut();
			Intent loginIntent = new Intent(GameScreen.this, Login.class);
			startActivity(loginIntent);
		} else {
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
		}
	}

	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle) {
		Log.i("error response in game", String.valueOf(error));
		ErrorResponseAlert(ErrorTitle, getString(R.string.Trylater));
	}

	@Override
	public void fire_ExceptionResponse() {
		ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
	}

	/** The start button comes back, so a question can be asked again (in a game with a friend,
	 *  while this player chooses); a turn request may be made again. */
	private void ErrorResponseAlert(String title, String message) {
		turnRequestOn = false;
		if (!submitButton.isEnabled() && (friendId == 0 || choosing)) {
			startButton.setEnabled(true);
		}
		customAlerts.AlertWithOneButton(this, title, message, getString(R.string.Retry), Color.parseColor("#000080"), "#000080",
				emptyRunnable());
	}
}
