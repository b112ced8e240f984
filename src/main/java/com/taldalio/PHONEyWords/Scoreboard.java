/*
 * Shows the player's per-level and total scores from the game server, and lets the player reset
 * them, open the side menu, toggle sound and go back to the screen that opened it. onCreate wires
 * the views, shows a spinner and sends a level-1 score request through WWPServer. The answer comes
 * back through the PhoneyServerScoreEvents callbacks: fire_GetScoreResponse fills the text views
 * and dismisses the spinner. A reset goes from a confirmation dialog to callResetScores and then
 * fire_GetResetResponse, which asks for the scores again. The GUID and isFacebook values taken
 * from the launching intent are passed on to every screen this one starts.
 */
package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.EventListeners.PhoneyServerScoreEvents;
import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.Level;
import com.taldalio.wwpserver.Logout;
import com.taldalio.wwpserver.NewGame;
import com.taldalio.wwpserver.ScoresForLevel;
import com.taldalio.wwpserver.ScoresFromServer;
import com.taldalio.wwpserver.WWPServer;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class Scoreboard extends Activity implements PhoneyServerScoreEvents,PhoneyServerMenuEvents{

	/**
	 * Replaced by a new instance on every request, each registered with this activity as listener,
	 * so responses always come back to the callbacks below.
	 */
	private WWPServer wwpServer;
	private Button showBtn,hideBtn,fbShare,backBtn,homeButton,resetBtn;
	/**
	 * Filled only by fire_GetScoreResponse; until a successful response arrives they keep their
	 * layout text.
	 */
	TextView textViewLevelOneScores,textViewLevelTwoScores,textViewLevelThreeScores,totalScore;
		
	
	
	private RelativeLayout editLayout,changepassword,innerLayout;
	private TextView headertv;
	/**
	 * Sentinel returned by the preference read in Sound when no mute state has been stored yet;
	 * Sound then leaves the button and sound untouched.
	 */
	public static final String DEFAULT = "N/A";
	private String fbValue;
	public int  isFacebook;
	private String fb = "12",notfb="13";
	/**
	 * Starts true on every launch, whatever is stored, so the first mute click always stores
	 * "false".
	 */
	boolean soundOnOff=true;
	
	private	ImageView aboutImageView,changepasswordImageView,editImageView,helpImageView,logoutImageView,scoresImageView;
	private Button aboutBtn,changepasswordBtn,editBtn,helpBtn,logoutBtn,scoresBtn;
	Button buttonVolume;
	private Button muteBtn;
	private String muteValue;
	/**
	 * Player id read from the intent extra "GUID" and sent with every server request and every
	 * intent this screen starts.
	 */
	public String Guid;
	private String previousActivity;
	Dialog resetDialog,errorDialog,alertDialog,networkDialog;
	TextView textViewLevelone,textViewLeveltwo,textViewLevelthree,textViewMyscores,textViewScores,scorestextview,textViewScoreboard,textViewTotalscores;
	private GestureDetectorCompat gestureObj;
	/**
	 * Scratch drawable shared by gradientButtons and its callers: each call replaces it, so a
	 * caller must read it before the next call.
	 */
	GradientDrawable gradient;
	AboutUI aboutUI;
	SideBarMenu sidebarmenu = new SideBarMenu();
	ImageView level1scorelabel,level2scorelabel,level3scorelabel,totalScoreImageView;
	ShareDialog shareDialog;
	CallbackManager callbackManager;
	private ProgressDialog progress;
	/**
	 * Last capture made by getScreenshot; onActivityResult shares whatever is held here.
	 */
	Bitmap bitmap;
	private CustomAlerts customAlerts = new CustomAlerts();
	/**
	 * Handle to the logcat process started by generateLog, kept so onDestroy can stop it.
	 */
	private Process logProcess;
	
	/**
	 * Reacts to connectivity broadcasts: a CONNECTED state closes the no-internet alert, and any
	 * other state, or missing network info, shows it. Broadcasts without extras are ignored.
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
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.scores_ui);
		
		Guid = getIntent().getStringExtra("GUID");
		
		Log.i("Guid in scorebts", "received");
		
		registerButtonsAndTextviews();
		showButton();
		setBackBtn();
		setResetButton();
		setHomeButton();
		muteBtn();
		showProgressDialog(Scoreboard.this);
        
        gestureObj = new GestureDetectorCompat(this, new SwipeGesture());
       
        GetScores();
        // Runs after the request is sent; it reads isFacebook, which only the menu, home and back
        // navigation use later.
        saveGuid(); 
       
 
        Log.i("this is logfile",String.valueOf(generateLog()));
        
        getKeyHash();      
	}
	
	/**
	 * Initial load always asks for level 1, unlike callGetScores, which uses the level held by
	 * Level.
	 */
	private void GetScores(){
		wwpServer = new WWPServer();
        wwpServer.Init(Scoreboard.this);
		wwpServer.setPhoneyServerScoreEvents(Scoreboard.this);
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(1);
		
		wwpServer.getScores(scoresForLevel);
	}

	
	/**
	 * Logs the app's package name, then a Base64 SHA digest of each signing certificate of the
	 * package named in R.string.packageName. A missing package or digest algorithm is ignored, so
	 * nothing is logged in those cases.
	 */
	private void getKeyHash(){
		
		try {
			String packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
			Log.i("packge", packageName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
        try {
            PackageInfo info = getPackageManager().getPackageInfo( getString(R.string.packageName),  PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" maps to SHA-1 in the standard Java providers, giving a 20-byte digest per
                // signature.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
             }
        
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
        	
        }
	}
	/**
	 * Cancelable spinner with a transparent window background; fire_GetScoreResponse is the only
	 * place that dismisses it.
	 */
	private void showProgressDialog(Context context){
		progress=new ProgressDialog(context);
		progress.setCancelable(true);
		progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		progress.setMessage("Loading");
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.show();
	}
	
	
/**
 * Reads GUID again and stores the isFacebook extra, which becomes -1 when the intent lacks it. Any
 * exception is swallowed, leaving the fields as they were.
 */
private void saveGuid(){
	try{
		Guid=getIntent().getStringExtra("GUID");
		Log.i("Guid for cp", "set");
		Log.i("Guid for score", "set");
		Log.i("Guid for edit", "set");
		
		isFacebook = getIntent().getIntExtra("isFacebook", -1);
		Log.i("isFacebook",String.valueOf(isFacebook));
		
	}
	catch(Exception e){
		
	}
	}
	

		
	/**
	 * Applies banner, shield images, asset fonts and colours to the static labels, and keeps
	 * references to the four score views that responses fill. The share button is hidden, and its
	 * click handler does nothing.
	 */
	private void registerButtonsAndTextviews(){
		
		TextView textViewTitle = (TextView) findViewById(R.id.scoresTitle);
		textViewTitle.setBackgroundResource(R.drawable.scoresbanner);
		textViewTitle.setText("Scores");
		textViewTitle.setTextColor(Color.parseColor("#0000CD"));
		// Typeface.createFromAsset loads the font file from assets on each call; the same font is
		// loaded again further down.
		Typeface typeface_title = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		textViewTitle.setTypeface(typeface_title);
		
		ImageView level1shield=(ImageView)findViewById(R.id.level1shield);
		level1shield.setImageResource(R.drawable.scoreshield);
		
		ImageView level2shield=(ImageView)findViewById(R.id.level2shield);
		level2shield.setImageResource(R.drawable.scoreshield);
		
		ImageView level3shield=(ImageView)findViewById(R.id.level3shield);
		level3shield.setImageResource(R.drawable.scoreshield);
		
		textViewLevelOneScores = (TextView) findViewById(R.id.textViewLevelone);
		textViewLevelTwoScores = (TextView) findViewById(R.id.textViewLeveltwo);
		textViewLevelThreeScores = (TextView) findViewById(R.id.textViewLevelthree);
		
		TextView level1 =(TextView)findViewById(R.id.level1);
		Typeface fontShowg = Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF");
		level1.setTypeface(fontShowg);
		level1.setTextColor(Color.parseColor("#ffffff")); 
	
		
		TextView level2 =(TextView)findViewById(R.id.level2);
		level2.setTypeface(fontShowg);
		level2.setTextColor(Color.parseColor("#ffffff")); 
		
		TextView level3 =(TextView)findViewById(R.id.level3);
		level3.setTextColor(Color.parseColor("#ffffff")); 
		level3.setTypeface(fontShowg);
		
		TextView TotalScoreTextView=(TextView)findViewById(R.id.TotalScoretv);
		TotalScoreTextView.setText("Total Score");
		TotalScoreTextView.setTypeface(fontShowg);
		TotalScoreTextView.setTextColor(Color.parseColor("#8B0000"));//darkred
		
		
		totalScore =(TextView)findViewById(R.id.totalscore);
		totalScore.setTextColor(Color.parseColor("#ffffff")); 
		totalScore.setTypeface(fontShowg);
		
		
		Button resetButton=(Button)findViewById(R.id.resetbtn);
		resetButton.setBackgroundResource(R.drawable.redresetbutton);
		
		Typeface fontCooper = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"); 
		
		TextView resetTextView=(TextView)findViewById(R.id.resetscores);
		resetTextView.setText("Reset Scores");
		resetTextView.setTextColor(Color.parseColor("#ffffff"));
		resetTextView.setTypeface(fontCooper);
		
		Button fbshareButton = (Button)findViewById(R.id.fbshareButton);
		fbshareButton.setBackgroundResource(R.drawable.fb_share);
		fbshareButton.setVisibility(View.INVISIBLE);
		
		
		fbshareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	
	}
	
	/**
	 * Sets the reset button's background a second time and attaches the confirmation dialog; no
	 * request is sent until the player confirms.
	 */
	private void setResetButton(){
		Button resetbutton = (Button)findViewById(R.id.resetbtn);
		resetbutton.setBackgroundResource(R.drawable.redresetbutton);
		
		resetbutton.setOnClickListener((new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetAlert();
				
				
			}
		}));
	}
	private void setHomeButton(){
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener((new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Home always goes to PlayWithOptions, carrying the player id and login type
				// forward.
				Intent i = new Intent(getApplicationContext(),PlayWithOptions.class);
				i.putExtra("GUID", Guid);
				i.putExtra("isFacebook", isFacebook);
				startActivity(i);
				
				
			}
		}));
		
		homeButton.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch fall through, so the click listener still fires
				// after the alpha feedback.
				onButtonPressEvent(v,event);
				return false;
			}
		});
		
	}
	private void showButton(){
		showBtn = (Button) findViewById(R.id.showBtn);
		showBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMenu();
				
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

	/**
	 * Builds the side menu with this activity's name so the menu knows which screen opened it.
	 */
	private void showMenu(){
		String activityName = "Scoreboard";
		
		sidebarmenu.createMenuBar(Scoreboard.this,Guid,isFacebook,activityName);
		
	}
	
	private void closeMenu(){
		sidebarmenu.closeMenuView(Scoreboard.this);
	}
	
	
	/**
	 * Press feedback: ACTION_DOWN dims the view to 0.65 alpha and ACTION_UP restores 1. Other
	 * actions, such as moves, leave alpha as it is.
	 */
	private void onButtonPressEvent(View v, MotionEvent event)
	{
		switch ((event.getAction())) {
        case MotionEvent.ACTION_DOWN:
            //Set alpha
        	v.setAlpha((float) 0.65);
            break;

        case MotionEvent.ACTION_UP:
            //Restore alpha
        	v.setAlpha((float) 1);
            break;

        default:
            break;
    }
		
	}
	private void shareBtn()
	{
		
	}
		
		private void postViaGraphStories() {
		Bundle params = new Bundle();
		params.putString("victory", "http://samples.ogp.me/500426766634310");

		/* make the API call */
		GraphRequest request = new GraphRequest(
		    AccessToken.getCurrentAccessToken(),
		    "/id_from_create_call",
		    params,
		    HttpMethod.POST,
		    new GraphRequest.Callback() {
		        public void onCompleted(GraphResponse response) {
		        	
		        }
		    }
		);
		request.executeAsync();

		}
	
	/**
	 * Copies the root view's drawing cache into a new bitmap before turning the cache off, so the
	 * returned image stays valid after the cache is released.
	 */
	private Bitmap getScreenshot(View view)
	{
		View v=view.getRootView();
		v.setDrawingCacheEnabled(true);
		bitmap= Bitmap.createBitmap(v.getDrawingCache());
		Log.i("bitmap", String.valueOf(bitmap));
		v.setDrawingCacheEnabled(false);
		return bitmap;
	}
	
	private void getPicture()
	{
		
		Bitmap image=bitmap;
		Log.i("image", String.valueOf(bitmap));
		
		SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();

		SharePhotoContent image1 = new SharePhotoContent.Builder().addPhoto(photo).build();
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.i("callback", String.valueOf(requestCode));
		
		callbackManager.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode ==RESULT_OK && ShareDialog.canShow(SharePhotoContent.class)){
			
			Bitmap image=bitmap;
			
			Log.i("image", String.valueOf(bitmap));
			 SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();

				 SharePhotoContent image1 = new SharePhotoContent.Builder().addPhoto(photo).build();
			     shareDialog.show(image1);
			    
      
        
        }
	}
	

	/**
	 * Reapplies sticky immersive full-screen flags each time the window regains focus, for example
	 * after a dialog closes, because the system can clear them while focus is away.
	 */
	public void onWindowFocusChanged(boolean hasFocus) 
    {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) 
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
	
	/**
	 * previousActivity is read once here and compared on every click, so the launching activity is
	 * expected to supply the FROM_ACTIVITY extra.
	 */
	private void setBackBtn(){
		Intent intent = getIntent();
		previousActivity = intent.getStringExtra(getString(R.string.FROM_ACTIVITY));
		Log.d("previousActivity",previousActivity);
		
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Finishes this screen first, then starts the activity that matches
				// previousActivity with GUID and isFacebook. When nothing matches, the click only
				// finishes.
				onBackPressed();
				if(previousActivity.equals(getString(R.string.playwithoptions))){
					Intent i = new Intent(getApplicationContext(), PlayWithOptions.class);
					i.putExtra("GUID", Guid );
					i.putExtra("isFacebook",isFacebook);
					startActivity(i);
				}
				else if(previousActivity.equals(getString(R.string.levelsingame))){
					Intent i = new Intent(getApplicationContext(), LevelsInGame.class);
					i.putExtra("GUID", Guid);
					i.putExtra("isFacebook",isFacebook);
					startActivity(i);
				}
				else if (previousActivity.equals(getString(R.string.friendsOnline)))
				{
					Log.i("friendsOnline.isFacebook",String.valueOf(isFacebook));
					Intent intent = new Intent(getApplicationContext(), FriendsOnline.class);
					intent.putExtra("GUID", Guid);
					intent.putExtra("isFacebook",isFacebook);
					startActivity(intent);
					
				}
				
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
	
	/**
	 * Shows the edit and change-password layouts when GUIDObject.Facebook is 13 and hides them
	 * when it is 12. Any other value leaves them unchanged.
	 */
	private void setFbValue(){
        GUIDObject guidObject = new GUIDObject();
        int facebook = guidObject.Facebook;

        Log.d("facbk val",String.valueOf(facebook));
        
        if(facebook == 12){
                                editLayout = (RelativeLayout)findViewById(R.id.editLayout);
                                editLayout.setVisibility(View.INVISIBLE);

                                changepassword = (RelativeLayout)findViewById(R.id.changepassword);
                                changepassword.setVisibility(View.INVISIBLE);
        }
        else if(facebook==13){
                                editLayout = (RelativeLayout)findViewById(R.id.editLayout);
                                editLayout.setVisibility(View.VISIBLE);

                                changepassword = (RelativeLayout)findViewById(R.id.changepassword);
                                changepassword.setVisibility(View.VISIBLE);
        }
}
	
	/**
	 * Each click flips soundOnOff, stores it as the string "true" or "false" under "muteValue" in
	 * the private "muteStates" preferences, then lets Sound apply it. commit writes synchronously,
	 * so Sound reads the new value.
	 */
	private void muteBtn(){

		muteBtn=(Button)findViewById(R.id.muteBtn);

		muteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				if (soundOnOff) {
					soundOnOff = false;

					String soundstate = String.valueOf(soundOnOff);


					SharedPreferences sp = getSharedPreferences("muteStates",MODE_PRIVATE);
					SharedPreferences.Editor editsp = sp.edit();
					editsp.putString("muteValue", soundstate);
					Log.d("muteValueoff..", soundstate);
					editsp.commit();
					
				}
				else {

					soundOnOff = true;

					String soundstate = String.valueOf(soundOnOff);


					SharedPreferences sp = getSharedPreferences("muteStates",MODE_PRIVATE);
					SharedPreferences.Editor editsp = sp.edit();
					editsp.putString("muteValue", soundstate);
					Log.d("muteValueon..", soundstate);
					editsp.commit();
					
				}
			Sound();	

			}
		});

	}
	/**
	 * Applies the stored mute state. With "true" it shows the sound icon and plays the keypad
	 * click, with any other stored string it shows the mute icon, and with nothing stored it does
	 * nothing. A new MediaPlayer is created on every call.
	 */
	private void Sound(){

		MediaPlayer sound = MediaPlayer.create(Scoreboard.this,R.raw.keypadsound);

		SharedPreferences muteStates = getSharedPreferences("muteStates",MODE_PRIVATE);

		//Reading the data from sharedpreference using key 
		muteValue = muteStates.getString("muteValue",DEFAULT);

		Log.d("muteValue",muteValue);


		if(!(muteValue.equals(DEFAULT))){

		if(muteValue.equals("true")){

			muteBtn.setBackgroundResource(R.drawable.sidebarsoundbutton);
			sound.start();

			Log.d("start",String.valueOf(soundOnOff));

		}
		else{
			muteBtn.setBackgroundResource(R.drawable.sidebarmutebutton);
			sound.stop();

			Log.d("stop",String.valueOf(soundOnOff));
			}

		}

	}
	/**
	 * Builds the two-button confirmation. Yes sends the reset request and closes the dialog; No
	 * only closes it. Each button reads the shared gradient immediately after gradientButtons
	 * fills it: green for Yes, crimson for No.
	 */
	private void resetAlert(){
		
		resetDialog = new Dialog(this);
		resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		resetDialog.setContentView(R.layout.dialogwithtwobuttons);
		resetDialog.show();
		resetDialog.setCanceledOnTouchOutside(false);
		
		
		TextView title = (TextView) resetDialog.findViewById(R.id.titletv);
		title.setText(getString(R.string.ResetScores));
		title.setTextColor(Color.parseColor("#000080"));
		Typeface fontCooper1 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		title.setTypeface(fontCooper1);
		
		
		TextView message = (TextView)resetDialog.findViewById(R.id.textMsg);
		message.setText("Do You Want to Reset the Scores?");
		Typeface fontCooper5 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		message.setTypeface(fontCooper5);
		
		
		Button YButton = (Button) resetDialog.findViewById(R.id.buttonYes);
		Typeface fontCooper2 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		YButton.setTypeface(fontCooper2);
		YButton.setTextColor(Color.parseColor("#ffffff"));
		YButton.setText("Yes");
		gradientButtons(10,"#006400",3);//dark green
		YButton.setBackgroundDrawable(gradient);
		
		
		YButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				callResetScores();
				
				resetDialog.cancel();
			}
		});
		
		Button NButton = (Button) resetDialog.findViewById(R.id.buttonNo);
		NButton.setText("No");
		gradientButtons(10,"#DC143C",3);//crimson
		NButton.setBackgroundDrawable(gradient);
		
		Typeface fontCooper3 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		NButton.setTypeface(fontCooper3);
		NButton.setTextColor(Color.parseColor("#ffffff"));
		
		
		
		NButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				resetDialog.cancel();
			}
		});
		
	}
	
	/**
	 * The reset answer arrives in fire_GetResetResponse through the score listener set here.
	 */
	private void callResetScores(){
		wwpServer = new WWPServer();
		wwpServer.Init(Scoreboard.this);
		wwpServer.setPhoneyServerScoreEvents(Scoreboard.this);
		GUIDObject guidObject = new GUIDObject();
		guidObject.setGuid(Guid);
	    wwpServer.getResetScores(guidObject);
	}
	
	/**
	 * Registers the menu listener instead of the score listener, because the logout answer is
	 * delivered to fire_LogoutResponse.
	 */
	private void callLogout(){
		wwpServer = new WWPServer();
		wwpServer.Init(Scoreboard.this);
		wwpServer.setPhoneyServerMenuEvents(Scoreboard.this);
		GUIDObject guidObject = new GUIDObject();
		guidObject.setGuid(Guid);
		wwpServer.logout(guidObject);
	}
	
	
	@Override
	protected void onResume() {

		super.onResume();
		// Registration is paired with the unregister in onPause, so broadcasts reach the receiver
		// only while this screen is in the foreground.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		isNetworkConnected();
	}

	@Override
	protected void onPause() {

		super.onPause();
		unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onDestroy() {
		// Stops the log capture that generateLog started.
		if (logProcess != null) {
			logProcess.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Counts both connected and connecting as online, which is looser than the receiver's
	 * CONNECTED check.
	 */
	public boolean isNetworkConnected() {
		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			Log.i("Network connected","connect");
			return true;
		}
		
		else {
			Log.i("Network not connected","disconnect");
			return false;
		} 
	}
	
	private void networkAlertDialog() {
		customAlerts.AlertWithOneButton(this, getString(R.string.nointernetconnection),
				getString(R.string.pleasecheckinternet), getString(R.string.OK), Color.parseColor("#DC143C"), "#000080",
				new Runnable() {

					@Override
					public void run() {
						// Registered from onResume already: unregistered first, so the receiver is
						// registered once and the current state is delivered again.
						unregisterReceiver(networkReceiver);
						IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
						registerReceiver(networkReceiver, filter);

					}
				});
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	
	}
	/**
	 * Compares the horizontal start and end of a fling: rightward opens the menu and applies the
	 * sound state, leftward closes the menu, and no horizontal change does nothing. Returning true
	 * marks the fling as handled.
	 */
	class SwipeGesture extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2, 
				float velocityX, float velocityY) {
			
			if((event2.getX()>event1.getX())){
				
				showMenu();
				Sound();
			}
			else if(event2.getX()<event1.getX()){
				
				closeMenu();
			}
			return true;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// The detector exists once onCreate has run; only touches that no child view consumed
		// reach this method.
		if(this.gestureObj!=null)
		this.gestureObj.onTouchEvent(me);
		
		//GestureDetector handles touch events that have occurred, and will call back with information 
		return super.onTouchEvent(me);
		//onTouchEvent notifies you about touch events as soon as they occur 
	}
	/**
	 * Same request as GetScores but for the level currently held by Level; used to refresh after a
	 * reset.
	 */
	private void callGetScores(){
		wwpServer = new WWPServer();
		wwpServer.Init(Scoreboard.this);
		wwpServer.setPhoneyServerScoreEvents(Scoreboard.this);
		ScoresForLevel scoresForLevel = new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(Level.getLevel());
		
		wwpServer.getScores(scoresForLevel);
	}
	@Override
	public void fire_GetScoreResponse(ScoresFromServer scoresFromServer) {
		if(progress!=null)
		progress.dismiss();
		int retcode = scoresFromServer.getRetCode();
		int Totalscore = scoresFromServer.getTotalscore();
		String levelonescore = scoresFromServer.getLevelonescore();
		String leveltwoscore = scoresFromServer.getLeveltwoscore();
		String levelthreescore = scoresFromServer.getLevelthreescore();

		Errorcode errorcode = new Errorcode();
		if(errorcode.getErrorDescription(retcode) == Errorcode.ErrorCode.Success.name()){
			
			textViewLevelOneScores.setText(levelonescore+"");
			Typeface fontShowg = Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF");
			textViewLevelOneScores.setTypeface(fontShowg);
			textViewLevelTwoScores.setText(""+leveltwoscore);
			textViewLevelTwoScores.setTypeface(fontShowg);
			textViewLevelThreeScores.setText(""+levelthreescore);
			
			totalScore.setText(""+Totalscore);
			textViewLevelThreeScores.setTypeface(fontShowg);
		}
		
	}
	@Override
	public void fire_ErrorResponse(VolleyError error,int StatusCode, String ErrorTitle) {
		
		Log.i("error response in scoreboard", String.valueOf(error));
		
		ErrorResponseAlert(ErrorTitle,getString(R.string.Trylater));
		
	}
	
/**
 * The Retry action's runnable is empty, so pressing it sends no new request.
 */
private void ErrorResponseAlert(String title,String message) {
		
		customAlerts.AlertWithOneButton(this, title,
				message, getString(R.string.Retry), Color.parseColor("#000080"), "#000080",
				new Runnable() {
					
					@Override
					public void run() {
						
					}
				});
	}
	@Override
	public void fire_LogoutResponse(Logout logout) {
		int retCode = logout.getRetCode();
		Errorcode errorcode = new Errorcode();
		
		//check for the logout success respose and then go to intent login
		if(errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()){
			Log.i("Logout success" ,"going to Login");
			LoginManager.getInstance().logOut();
			Log.i("login manager", LoginManager.getInstance().toString());
			Intent loginIntent = new Intent(Scoreboard.this,Login.class);
			startActivity(loginIntent);
		}else{
			Log.i("Logout failed" ,"going to Login");
			ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
		}
	}
	@Override
	public void fire_CheckTokensResponse(CheckTokens checkTokensObj) {
		if(new Errorcode().getErrorDescription(checkTokensObj.getRetCode()) == Errorcode.ErrorCode.Success.name()){
			SideBarMenu.creditsTextView.setText(""+Math.max(0, Integer.parseInt(checkTokensObj.getCreditsLeft())));
		}
	}
	@Override
	public void fire_ExceptionResponse() {
		
	}
	@Override
	public void fire_GetResetResponse(NewGame newGameObj) {
		int ret = newGameObj.getRetCode();
		Errorcode errorcode = new Errorcode();
		
		if(errorcode.getErrorDescription(ret) == Errorcode.ErrorCode.Success.name()){
		
		final Dialog alertDialog = new Dialog(Scoreboard.this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);

		
		
		TextView alertTitle = (TextView) alertDialog.findViewById(R.id.title);
		Typeface fontCooper = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		alertTitle.setText(" ");
		alertTitle.setTextColor(Color.parseColor("#008000"));
		alertTitle.setTypeface(fontCooper);
		
		
		TextView alertMessage = (TextView)alertDialog.findViewById(R.id.message);
		Typeface fontCooper1 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		alertMessage.setText(getString(R.string.scoresReset));
		alertMessage.setTypeface(fontCooper1);
		
		Button button = (Button) alertDialog.findViewById(R.id.button);
		button.setText("OK");
		gradientButtons(10,"#000080",3);//navy blue
		button.setBackgroundDrawable(gradient);
		button.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
								
				alertDialog.cancel();
				
				Intent i = new Intent(getApplicationContext(), LevelsInGame.class);
				i.putExtra("GUID", Guid);
				startActivity(i);
			}

		});
		
		
		Typeface fontCooper2 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		button.setTypeface(fontCooper2);
		button.setTextColor(Color.parseColor("#ffffff"));
		
		// Sent while the confirmation is still open, so the score views refresh behind it.
		callGetScores();
		
		
		
		}else{
			
			AlertDialog.Builder builder = new AlertDialog.Builder(Scoreboard.this);
			builder.setTitle(getString(R.string.TechnicalDifficulty));
			builder.setMessage(getString(R.string.tryagain));
			
			// Set Alert Dialog Cancelable
			builder.setCancelable(true);

			builder.setPositiveButton(getString(R.string.Retry), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {

					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			alert.setCanceledOnTouchOutside(false);
			
		}
		
	}
	
	
	/**
	 * Builds a filled, rounded drawable with a white border into the shared gradient field, e.g.
	 * radius 10, stroke 3; it returns nothing, so callers read the field right after.
	 */
	private void gradientButtons(int CornerRadius,String color,int strokeWidth){
		
		gradient = new GradientDrawable();
		gradient.setColor(Color.parseColor(color));
		
		gradient.setCornerRadius(CornerRadius);
		gradient.setStroke(strokeWidth, Color.WHITE);
		
	}
	
	
	/**
	 * Single-button alert with a green title and the dark green button background; the button only
	 * closes it.
	 */
	private void showAlert(String title, String message) {
		alertDialog = new Dialog(Scoreboard.this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);

		
		
		TextView alertTitle = (TextView) alertDialog.findViewById(R.id.title);
		Typeface fontCooper = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		alertTitle.setText(title);
		alertTitle.setTextColor(Color.parseColor("#008000"));
		alertTitle.setTypeface(fontCooper);
		
		
		TextView alertMessage = (TextView)alertDialog.findViewById(R.id.message);
		Typeface fontCooper1 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		alertMessage.setText(message);
		alertMessage.setTypeface(fontCooper1);
		
		Button button = (Button) alertDialog.findViewById(R.id.button);
		button.setText("OK");
		Typeface fontCooper2 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		button.setTypeface(fontCooper2);
		button.setTextColor(Color.parseColor("#ffffff"));
		button.setBackgroundResource(R.drawable.darkgreenbutton);
		button.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
								
				alertDialog.cancel();

			}

		});
	}
	
	
	/**
	 * Cancelable platform alert with one OK button that closes it.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Scoreboard.this);

		builder.setMessage(message);

		// Set Alert Dialog Cancelable
		builder.setCancelable(true);
				
		
		 builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

             @Override
             public void onClick(DialogInterface dialog, int id) {

                   dialog.cancel();
             }
       });
		 
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	/**
	 * Starts a logcat process writing to a timestamped file in a PHONEyWords folder on external
	 * storage. With getTime() returning 123456, the file would be Scoreboard123456.log. exec
	 * returns without waiting, so logging runs on in the background until onDestroy stops it. The
	 * method returns null if the process cannot be started.
	 */
	File generateLog() {
	    //output file
	    File logFolder = new File(Environment.getExternalStorageDirectory(),"PHONEyWords");
	    //create output directory if it doesn't exist
	    if (!logFolder.exists()) {
	        logFolder.mkdir(); 
	    }

	    //set datatime to be part of file name
	    String filename = "Scoreboard"+ new Date().getTime() + ".log";
	    File logFile = new File(logFolder, filename);
	    try {
	        // Writes to the file with timestamped lines, filtered to ActivityManager at warning
	        // level and up and myapp at debug level and up.
	        String[] cmd = {"logcat","-f",logFile.getAbsolutePath(), "-v", "time", "ActivityManager:W", "myapp:D"};
	        logProcess = Runtime.getRuntime().exec(cmd);
	    } catch (IOException ioEx) {
	        ioEx.printStackTrace();
	        logFile = null;
	    }
	    return logFile;
	}
}
