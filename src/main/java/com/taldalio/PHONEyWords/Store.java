package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.android.volley.VolleyError;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.CustomUtils.IABPriceDetails;
import com.taldalio.EventListeners.PhoneyServerLevelEvents;
import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.EventListeners.PhoneyServerPurchaseEvents;
import com.taldalio.EventListeners.PhoneyServerScoreEvents;
import com.taldalio.util.IabHelper;
import com.taldalio.util.IabHelper.IabAsyncInProgressException;
import com.taldalio.util.IabResult;
import com.taldalio.util.Inventory;
import com.taldalio.util.Purchase;
import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.Level;
import com.taldalio.wwpserver.Logout;
import com.taldalio.wwpserver.NewGame;
import com.taldalio.wwpserver.NewLevel;
import com.taldalio.wwpserver.PurchaseData;
import com.taldalio.wwpserver.PurchaseTokens;
import com.taldalio.wwpserver.ScoresForLevel;
import com.taldalio.wwpserver.ScoresFromServer;
import com.taldalio.wwpserver.UserLevel;
import com.taldalio.wwpserver.ValidateInAppPurchase;
import com.taldalio.wwpserver.WWPServer;

/**
 * Store shows one purchase, either a level or a token pack, chosen by the screen that opened it.
 * The flow runs in this order: Buy picks the SKU and launches the Play purchase flow. The result
 * comes back through onActivityResult to the purchase listener. The item is then consumed through
 * an inventory query, and the purchase JSON goes to the game server for validation. On success the
 * server grants the level or the tokens, and the token count is refreshed.
 */
public class Store extends Activity implements
		PhoneyServerPurchaseEvents,PhoneyServerScoreEvents,PhoneyServerLevelEvents,PhoneyServerMenuEvents {
	
	
	private static final String TAG =
            "com.example.inappbilling";
	
	
	IInAppBillingService mService;
	IabHelper mHelper;
	PurchaseData purchaseDataObj;

	 TextView storeTitle,description,amount;
	 
	 TextView purchaseTitle,levelortokens,price;
	 PlayWithOptions playWithOptions;
	 
	 GameScreen gameScreen;
	public static String PURCHASE_TOKEN;
 public static String	PACKAGE_NAME;
 public static String	PRODUCT_ID;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	IabHelper.OnConsumeFinishedListener  mConsumeFinishedListener;
	IabHelper.QueryInventoryFinishedListener  mReceivedInventoryListener;
	
	String FROM_ACTIVITY;
	
	Button payBtn;
	InAppBilling inAppBilling;
	String tokensPrice,purchaseTokens,levelprice;
	private String credits;
	
 String level;
 String Android = "ANDROID";
 /**
  * The default SKU. It is overwritten by the LevelsInGame intent or by payForTokensOrLevel before
  * any purchase.
  */
 String ITEM_SKU = "com.taldalio.phoneywords.10_tokens";
 /**
  * The request code handed to launchPurchaseFlow. onActivityResult relies on the helper matching
  * it.
  */
 int LAUNCH_REQUEST_CODE = 10001;
public String Guid;
private WWPServer wwpServer;
Dialog alertDialog,purchaseDialog,errorDialog,alreadyPurchasedDialog,networkDialog;
private ProgressDialog progress;
LevelsInGame levelsInGame;
private Button menuButton,backButton,bPurchaseLevelthree,homeButton;
SideBarMenu sidebarmenu=new SideBarMenu();
private int leftCredits;
private String creditsLeft;
IABPriceDetails iabPriceDetails;
GradientDrawable gradient;
public int isFacebook;
boolean soundOnOff=true;
CustomAlerts customAlerts=new CustomAlerts();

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
		
		setContentView(R.layout.store_ui);
		
		// The extra's key comes from a string resource, while its values are compared with
		// literals such as "LevelsInGame". equals is called on it without a null check, so every
		// launching intent must carry it.
		FROM_ACTIVITY=getIntent().getStringExtra(getString(R.string.FROM_ACTIVITY));
		
		
		Guid = getIntent().getStringExtra("GUID");
		
		// Defaults to 0 when the extra is missing. It is passed on to GameScreen and
		// PlayWithOptions.
		isFacebook = getIntent().getIntExtra("isFacebook", 0);
		Log.i("store guid",Guid+"->"+isFacebook);
		
		gameScreen=new GameScreen();
		// This instance only carries Guid and isFacebook for later intents.
		gameScreen.Guid=Guid;
		gameScreen.isFacebook=isFacebook;
		levelsInGame=new LevelsInGame();
		levelsInGame.Guid=Guid;
		
		setFromWhichActivity();   //set the purchase parameters depending on which activity called store class
		Log.i("store", level+"->"+levelprice+FROM_ACTIVITY);
		
		setBackBtn();
		setHomeBtn();
		
		 
		
		menuButton = (Button) findViewById(R.id.menuButton);
		menuButton.setAlpha(0.5f);
		
		registerTextViews();
		// The sound preference defaults to false, so sounds stay off until the user turns them on.
		soundOnOff=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("soundstate",false);
		Log.i("soudnonoff", String.valueOf(soundOnOff));
		// Must run before anything uses mHelper. onActivityResult and onDestroy both rely on the
		// helper created here.
		InAppBilling();
		setIntentTargetPackage();
	}

	
	/**************************************************************************************
	 ID-Private  Void setIntentTargetPackage()
	 Description:
	
	Bind to inAppBilling service
	Members:
	
	Return: void
	 **************************************************************************************/
	private void setIntentTargetPackage() {
	
		// Binding needs an explicit package, because Android 5.0 and later reject implicit service
		// intents in bindService.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
	     serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}


	/**************************************************************************************
	 ID-Private  Void registerTextViews()
	 Description:
	
	Set the text views
	Members:
	
	Return: void
	 **************************************************************************************/
	private void registerTextViews() {
		
		storeTitle = (TextView) findViewById(R.id.storeTitle);
		storeTitle.setText(getString (R.string.PaymentInfo));
		storeTitle.setTextColor(Color.parseColor("#000080"));
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
		storeTitle.setTypeface(font1);
		
        description= (TextView) findViewById(R.id.description);
        description.setText(getString (R.string.Description));
        description.setTextColor(Color.parseColor("#ffffff"));
      description.setBackgroundResource(R.drawable.bluebar);
       
       amount= (TextView) findViewById(R.id.amount);
        amount.setText(getString(R.string.Amount));
        amount.setTextColor(Color.parseColor("#ffffff"));
       amount.setBackgroundResource(R.drawable.bluebar);
        
       payBtn=(Button) findViewById(R.id.payBtn);
       payBtn.setText(getString(R.string.Buy));
       Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf");
       payBtn.setTypeface(font2);
       gradientButtons(10,"#006400",3);
       payBtn.setBackgroundDrawable(gradient);
       payBtn.setTextColor(Color.parseColor("#ffffff"));
       setPayBtn();
		
	}


	/**************************************************************************************
	 ID-Private  Void setFromWhichActivity()
	 Description:
	
	Checks which activity is called store activity like sidebar menu, game screen
	Members:
	
	Return: void
	 **************************************************************************************/
	private void setFromWhichActivity() {
		
		
		// Each caller fills different fields. For LevelsInGame, credits takes the level string, so
		// payForTokensOrLevel keeps the ITEM_SKU from the intent unless that string is "10", "20"
		// or "30". For the two token callers, ITEM_SKU is picked later from credits. Any other
		// FROM_ACTIVITY leaves the labels unset and credits null.
		if(FROM_ACTIVITY.equals("LevelsInGame"))
		{
			
			level=getIntent().getStringExtra("purchase level");
			credits=level;
			levelprice=getIntent().getStringExtra("price");
			PurchaseParams(level,getString(R.string.PurchaseForLevel3),levelprice);
			ITEM_SKU=getIntent().getStringExtra("ITEM_SKU");
			Log.i("ITEM_SKU for LEVEL",ITEM_SKU);
		}
		else if(FROM_ACTIVITY.equals("SideBarMenu"))
		{
			
			purchaseTokens=getIntent().getStringExtra("purchase tokens");
			tokensPrice=getIntent().getStringExtra("price");
			credits=getIntent().getStringExtra("credits");
			PurchaseParams(purchaseTokens,"Purchase "+credits+" Tokens",tokensPrice);
		}
		else if(FROM_ACTIVITY.equals("GameScreen"))
		{
			purchaseTokens=getIntent().getStringExtra("purchase tokens");
			tokensPrice=getIntent().getStringExtra("price");
			credits=getIntent().getStringExtra("credits");
			PurchaseParams(purchaseTokens,getString(R.string.PriceforTokens),tokensPrice);
		}
		
	}


	/**************************************************************************************
	 ID-Private  Void PurchaseParams()
	 Description:
	
	Sets the title,description,price text views
	Members:
	title,levelandtokenstext,cost
	Return: void
	 **************************************************************************************/
	private void PurchaseParams(String title, String levelandtokenstext, String cost) {
		
		purchaseTitle=(TextView) findViewById(R.id.purchaseTitle);
		purchaseTitle.setText(title);
		purchaseTitle.setTextColor(Color.parseColor("#ffffff"));
		purchaseTitle.setBackgroundResource(R.drawable.bannertransparentblue);
		
		levelortokens=(TextView) findViewById(R.id.levelortokens);
		levelortokens.setText(levelandtokenstext);
		levelortokens.setBackgroundResource(R.drawable.whitebar);
		
		
		
		price=(TextView) findViewById(R.id.price);
		price.setText(cost);
		price.setBackgroundResource(R.drawable.whitebar);
		
		
		
	}

	/**************************************************************************************
	 ID-Private  Void setBackBtn()
	 Description:
	
	Set the back button for the store screen, goes back to the activities from which this store
	activity is launched
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setBackBtn() {
		backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// From GameScreen a new GameScreen activity is started instead of going back, so
				// Store stays on the stack beneath it. Other callers simply go back.
				if(FROM_ACTIVITY.equals("GameScreen"))
				{
					gameScreen=new GameScreen();
					gameScreen.Guid=Guid;
					gameScreen.isFacebook=isFacebook;
					
					   Intent i = new Intent(getBaseContext(), GameScreen.class);
						i.putExtra("GUID", gameScreen.Guid);
						i.putExtra("isFacebook", isFacebook);
						startActivity(i);
				}
				else if(FROM_ACTIVITY.equals("SideBarMenu"))
				{
					onBackPressed();
				}
					
				else {
				
				onBackPressed();
				
			}
			}
		});
	}

	

	/**************************************************************************************
	 ID-Private  Void setHomeBtn()
	 Description:
	
	Set the home button for the store screen, opens the play options screen
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void setHomeBtn() {
		homeButton = (Button) findViewById(R.id.home_button);
		homeButton.setOnClickListener(new OnClickListener() {
			@Override		
			public void onClick(View v) {
				playWithOptions = new PlayWithOptions();
				playWithOptions.Guid=Guid;
				playWithOptions.isFacebook=isFacebook;
		
				Intent i = new Intent(Store.this, PlayWithOptions.class);
		
				i.putExtra("GUID", playWithOptions.Guid);
				i.putExtra("isFacebook", playWithOptions.isFacebook);
				startActivity(i);
				
				
			}
		});
		// Returning false lets the click listener still receive the tap after the press effect.
		homeButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				onButtonPressEvent(view, event);
				return false;
			}
		});
	}
	
	/**************************************************************************************
    ID-Private  Void setPayBtn()
    Description:
    
   Set the pay button for the store screen, depending on which item selected pay is done
   Members:
   Null
   Return: void
    **************************************************************************************/
	private void setPayBtn() {
	
		payBtn= (Button) findViewById(R.id.payBtn);
		payBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The SKU has to be chosen before the flow launches. Any exception from the launch
				// is caught and dropped here, so nothing is shown to the user.
				payForTokensOrLevel();   //gets the product id
		 try {
				startPurchaseFlow();	
		  }
			catch (Exception e) {
			
				}
			}


			
		});
	}
	
	
	
	/**************************************************************************************
	 ID-Private  Void startPurchaseFlow()
	 Description:
	
	Launch the buy item flow on play store
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void startPurchaseFlow()  {
		
		// The payload is returned by Play with the purchase. This class does not read it back.
		String payload = getString(R.string.mypurchase);
		try {
			// The helper throws IabAsyncInProgressException while another asynchronous operation,
			// such as the setup inventory query, is still running. The purchase is then only
			// logged and the user can press Buy again.
			mHelper.launchPurchaseFlow(this, ITEM_SKU, LAUNCH_REQUEST_CODE, 
					   mPurchaseFinishedListener, payload);
			Log.i("launchPurchaseFlow", ITEM_SKU);
		} catch (IabAsyncInProgressException e) {
			e.printStackTrace();
			Log.i("IabAsyncInProgressException", String.valueOf(e));
			
		}
	}
	
	
	
	

	/**************************************************************************************
	 ID-Private  Void payForTokensOrLevel()
	 Description:
	
	Get the product id
	Members:
	Null
	Return: void
	 **************************************************************************************/
	private void payForTokensOrLevel() {
		// Maps the token count to its SKU, for example "20" gives R.string.twentyTokensId. Any
		// other value keeps the current ITEM_SKU, which for the token screens is the ten-token
		// default. A null credits makes the String switch throw NullPointerException, which the
		// Buy click handler catches, so no purchase starts.
		switch(credits) {
		case "10":
			ITEM_SKU=getString(R.string.tenTokensId);
			break;
		case "20":
			ITEM_SKU=getString(R.string.twentyTokensId);
			break;
		case "30":
			ITEM_SKU=getString(R.string.thirtyTokensId);
			break;
		}
		
	}
	
	
	/**************************************************************************************
	 ID-Public  Void InAppBilling()
	 Description:
	
	Setup connection with play store/ InAppBilling
	 
	Members:
	Null
	Return: void
	 **************************************************************************************/
	public void InAppBilling() {
		// The Play license public key from resources. IabHelper uses it to check the signature on
		// purchase data.
		String base64EncodedPublicKey = getString (R.string.LicenseKey);
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup runs asynchronously. If it fails, the user is asked to sign in to Google. If it
		// succeeds, an inventory query runs with whatever mReceivedInventoryListener holds at that
		// moment.
		mHelper.startSetup(new 
		   IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) {
		   if (!result.isSuccess()) {
		      Log.d("IAB", "In-app Billing setup failed: " +
		         result);
		     
		      AlertForGoogleSigIn(Store.this);
		   	
		   } else {
		      Log.d("IAB", "In-app Billing is set up OK");
		      Log.d(TAG,"Setup successful. Querying inventory.");
		    
		    
	
		try {
			mHelper.queryInventoryAsync(mReceivedInventoryListener);
			
		} catch (IabAsyncInProgressException e) {
			
			e.printStackTrace();
		}
		      }
		   }
		
		});
		
		// The purchase listener must exist before launchPurchaseFlow. It is set here, before the
		// user can press Buy.
		setPurchaseFinishedListener();
		//Enable debug log for your in-app billing events.
		mHelper.enableDebugLogging(true,"TAG");   
	} 
	
	
	/**************************************************************************************
	 ID-Public  Void AlertForGoogleSigIn()
	 Description:
	
	Sets up the alert to sign into google so as to purchase item from play store using InAppBilling
	 
	Members:
	Null
	Return: void
	 **************************************************************************************/
	public void AlertForGoogleSigIn(Activity parentActivity) {
		
		String errorTitle=getString(R.string.GoogleSignin);
		String errorMessage=getString(R.string.PurchaseFromPlaystore);
		
		customAlerts.AlertWithOneButton(parentActivity, errorTitle, errorMessage, "OK",Color.parseColor("#B22222"),"#000080", new Runnable() {
				
				@Override
				public void run() {
					// Starts that package only if it is installed. getLaunchIntentForPackage
					// returns null otherwise, and then nothing is started.
					Intent intent = 
							   getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
					if (intent != null) {
							startActivity(intent);
					}
					
				}
			});
		
		}

	/**************************************************************************************
	 ID-protected  Void onActivityResult()
	 Description:
	
	Start activity for result to get get the result from play store about the purchase
	Members:
	requestCode,resultCode,data
	Return: void
	 **************************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// handleActivityResult returns true for results of its own purchase flow, recognised by
		// LAUNCH_REQUEST_CODE. Only other results reach the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} 
	}
	


	


	/**************************************************************************************
	 ID-Private  Void setPurchaseFinishedListener()
	 Description:
	
	It is implemented once we have gone through the purchase flow and gotten the result back
	from the purchase UI. This method is what is used to receive the result of the purchase
	 
	Members:
	 void
	Return: void
	 **************************************************************************************/
	private void setPurchaseFinishedListener() {
		mPurchaseFinishedListener  = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result,Purchase purchase){
			   	// A failed result, including the user backing out of the Play dialog, returns with
			   	// nothing shown and the Buy button still enabled.
			   	if (result.isFailure()) {
			        return;
			    }
				else if (purchase.getSku().equals(ITEM_SKU)){
					Log.i("Purchase","Success");
					consumeItem();
					payBtn.setEnabled(false);
					payBtn.setAlpha(0.5f);
				}
				
				}
			};
    }
	/**************************************************************************************
	 ID-public void consumeItem()
	 Description:
	
	check the response messages of the prompt if the item was consumed or not
	 
	Members:
	Return: void
	 **************************************************************************************/	
	public void consumeItem() {
		// Rebuilds the inventory listener, and through it the consume listener, before each query,
		// so both exist when the query returns.
		setReceivedInventoryListener();
		try {
			mHelper.queryInventoryAsync(mReceivedInventoryListener);
		} catch (IabAsyncInProgressException e) {
			e.printStackTrace();
			Log.i("consumeItem exception", e.toString());
		}
	}

	/**************************************************************************************
	 ID-Public  Void  setReceivedInventoryListener
	 Description:
	
	 once we have returned from purchasing an item, check what products have been purchased
	 and if we have purchased an item, we need to consume it.
	 
	 
	Members:
	 void
	Return: void
	 **************************************************************************************/
	public void setReceivedInventoryListener() {
		setConsumeFinishedListener();
		mReceivedInventoryListener
		   = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
		               Inventory inventory) {
			
		if (result.isFailure()) {
			Log.i("mReceivedInventoryListener","Failure");
		} else {
			// let's consume the item so we can purchase
			// it again.
			try {
				// Consuming the owned item lets the same SKU be bought again, which token packs
				// need.
				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), 
					   mConsumeFinishedListener);
			} catch (IabAsyncInProgressException e) {
				e.printStackTrace();
			}
		}
		}
		
		};
		
	}
	/**************************************************************************************
	 ID-Public  Void  setConsumeFinishedListener
	 Description:
	
	Whenever we consume an item, you will want to make sure that it was
	 consumed successfully before we update the inventory within our app.

	 Members:
	 void
	Return: void
	 **************************************************************************************/
	public void setConsumeFinishedListener() {
		mConsumeFinishedListener =
		   new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, 
		         IabResult result) {
			
		// The Buy button is re-enabled and server validation starts only after a successful
		// consume. If the consume fails, the button stays disabled and the server is never asked.
		if (result.isSuccess()) {
			payBtn.setEnabled(true);
			payBtn.setAlpha(1f);
			Log.i("Consume","Success");
			onConsumeSuccess() ;
			
		} else {
			Log.i("mConsumeFinishedListener","Failed");
		}
		}
	};
	}

	
	/**************************************************************************************
	 ID-Public  Void  onConsumeSuccess
	 Description:
	
	   Call ValidateInAppPurchase and sends the Package name, product id and purchase token
	   by parsing from he json data.
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	public void onConsumeSuccess() {

		Log.i("STRING","purchase data received");
		purchaseDataObj=new PurchaseData();
		// IabHelper.PURCHASE_DATA is a static read after the consume finishes, so it has to still
		// hold the JSON of the purchase just made. PurchaseData pulls the package name, product id
		// and purchase token from it for validation.
		purchaseDataObj.FromJSON(IabHelper.PURCHASE_DATA); 
		
		CallValidateInAppPurchase();
		
	}
	
	/**************************************************************************************
	 ID-Private  Void CallValidateInAppPurchase()
	 Description:
	
	 Call ValidateInAppPurchase and sends the Package name, product id and purchase token
	 by parsing from the json data
	
	 Members:
	 null
	Return: void
	 **************************************************************************************/

	private void CallValidateInAppPurchase() {
		Log.i("start of CallValidateInAppPurchase method", "CallValidateInAppPurchase");

		String PackageName=purchaseDataObj.getPackageName();
		String ProductId=purchaseDataObj.getProductId();
		String purchaseToken=purchaseDataObj.getPurchaseToken();
		
		Log.i("PACKAGE NAME", PackageName+"--?"+ProductId);
		
		// A fresh server client registered for purchase events, so the validation reply arrives in
		// fire_ValidateInAppPurchaseResponse. callPurchaseLevel, and the level dialogs, reuse this
		// same instance.
		wwpServer= new WWPServer();
		wwpServer.Init(this);
		wwpServer.setPhoneyServerPurchaseEvents(this);

		ValidateInAppPurchase validateInAppPurchaseObj=new ValidateInAppPurchase();
		validateInAppPurchaseObj.setGuid(Guid);
		// Tells the server which store issued the token; always "ANDROID" here.
		validateInAppPurchaseObj.setDeviceType(Android);
		validateInAppPurchaseObj.setPackageName(PackageName);
		validateInAppPurchaseObj.setProductId(ProductId);
		validateInAppPurchaseObj.setPurchaseToken(purchaseToken);
		
		// Call the InAppPurchase method on our server
		wwpServer.validateInAppPurchase(validateInAppPurchaseObj);
		

		}

	
	/**************************************************************************************
	 ID-protected  void onDestroy() 
	 Description:
	
	disposes the billing helper and unbinds the billing service
	
	Members:
	Return: void
	 **************************************************************************************/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dispose is wrapped in a try so that a failure there does not stop the unbind that
		// follows. The helper is nulled either way.
		if (mHelper != null){
			try{
			mHelper.dispose();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			}
		else{
			Log.i("mHelper",String.valueOf(mHelper));
		}
			
		mHelper = null;
		// Unbinds only while connected. After onServiceDisconnected, mService is null and the
		// unbind is skipped.
		if (mService != null) {
			unbindService(mServiceConn);
			}
		
		}
	/**
	 * In this class mService is only checked in onDestroy, to decide whether the service is still
	 * bound.
	 */
	ServiceConnection mServiceConn = new ServiceConnection() {
		   @Override
		   public void onServiceDisconnected(ComponentName name) {
		       mService = null;
		   }

		   @Override
		   public void onServiceConnected(ComponentName name, 
		      IBinder service) {
		       mService = IInAppBillingService.Stub.asInterface(service);
		   }
		};
		
	/**************************************************************************************
	 ID-Private  Void showProgressDialog()
	 Description:
	
	showProgress Dialog creates a circle progressing view
	
	Members:
	 null
	Return: void
	 **************************************************************************************/
	private void showProgressDialog() {
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		progress.setMessage("Loading");
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.show();
	
	}
	


	
	/**************************************************************************************
	 ID-Public  Void  callPurchaseLevel
	 Description:
	
	 Calls purchase level in the server by passing the Guid
	
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	public void callPurchaseLevel(){
		
		// Reuses wwpServer from CallValidateInAppPurchase, so it only works after validation has
		// created it. The reply arrives in fire_getPurchaseLevelResponse.
		GUIDObject guidObject = new GUIDObject();
		guidObject.setGuid(Guid);
		wwpServer.getPurchaseLevel(guidObject);
		
		
	}
	
	
	/**************************************************************************************
	 ID-Public  Void  callPurchaseTokens
	 Description:
	
	 Calls purchase tokens in the server by passing the Guid and how many tokens or credits
	 to be brought
	
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	public void callPurchaseTokens() {
		
		Log.i("start of purchaseCredits method", "call purchase credits");
		// A new client is built for the token grant. Its reply arrives in
		// fire_PurchaseTokensResponse, and credits is sent as the count string, for example "30".
		wwpServer = new WWPServer();
		wwpServer.Init(this);
		wwpServer.setPhoneyServerPurchaseEvents(this);

		PurchaseTokens purchaseTokens = new PurchaseTokens();
		purchaseTokens.setGUID(Guid);
		purchaseTokens.setCredits(credits);
		wwpServer.purchaseTokens(purchaseTokens);

	}
	
	
	@Override
	public void onBackPressed() {
	     super.onBackPressed();
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // The system clears these flags when the bars are revealed, for example by a dialog or a
	    // swipe. Reapplying them on each focus gain restores full-screen.
	    if (hasFocus) {
	        // immersive sticky full-screen flags
	        getWindow().getDecorView().setSystemUiVisibility(
	              View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
	        );
	    }
	}
	
	/**************************************************************************************
	 ID-Public  Void  callGetScores
	 Description:
	
	 call getScores by passing the guid and Level
	
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	private void callGetScores() {
		
		ScoresForLevel scoresForLevel=new ScoresForLevel();
		scoresForLevel.setGuidObject(Guid);
		scoresForLevel.setLevel(Level.getLevel());
		wwpServer.getScores(scoresForLevel);
		
	}
	
	/**************************************************************************************
	 ID-Public  Void  displayAlertToPurchaseLevel
	 Description:
	
	 Displays an alert for purchase level
	
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	private void displayAlertToPurchaseLevel(String title, String message) {
		
		// The positive button carries the No label and only cancels. The negative button carries
		// Yes and asks the server for the level purchase.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		// set title
		builder.setTitle(title);

		// set dialog message
		builder.setMessage(message).setCancelable(true).setPositiveButton(getString(R.string.No), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		builder.setNegativeButton(getString(R.string.Yes),
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {

						GUIDObject guidObject = new GUIDObject();
						guidObject.setGuid(Guid);
						wwpServer.getPurchaseLevel(guidObject);
						dialog.cancel();
						

					}
				});

		android.app.AlertDialog alert = builder.create();
		alert.show();

	}
	
	/**************************************************************************************
	 ID-Protected  Void onResume()
	 Description:
	
	register network Broadcast receiver and checks if the phone is connected to netwrok or not
	
	Members:
	Return: void
	 **************************************************************************************/
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		// Registered in onResume and unregistered in onPause so each registration is paired. The
		// result of isNetworkConnected is only logged.
		registerReceiver(networkReceiver, intentFilter);
		isNetworkConnected();
	}

	/**************************************************************************************
	 ID-protected Void onPause() 
	 Description:
	
	unregister the broadcast receiver
	
	Members:
	Return: void
	 **************************************************************************************/
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(networkReceiver);

	}

	/**************************************************************************************
	 ID-public boolean isNetworkConnected() 
	 Description:
	
	Check network connection using NetworkInfo class and returns true if phone connects to netwrok
	
	Members:
	Return: boolean
	 **************************************************************************************/


	public boolean isNetworkConnected() {
		boolean connect = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null
				&& netInfo.isConnectedOrConnecting()) {
			Log.i("Network connected", "connect");
			connect = true;
		} else {
			Log.i("Network not connected", "disconnect");
     	}

		return connect;
	}
	
	/**************************************************************************************
	 ID-Public  Void  networkAlertDialog
	 Description:
	
	 sets an Alert for network connection
	
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	
	private void networkAlertDialog() {
		
		customAlerts.AlertWithOneButton(this, getString(R.string.nointernetconnection), getString(R.string.pleasecheckinternet), getString(R.string.OK), Color.parseColor("#DC143C"),"#000080", new Runnable() {
			
			@Override
			public void run() {
				// Registered from onResume already: unregistered first, so it is registered once.
				unregisterReceiver(networkReceiver);
				IntentFilter intentFilter = new IntentFilter(
						"android.net.conn.CONNECTIVITY_CHANGE");
				registerReceiver(networkReceiver, intentFilter);
				
			}
		});
			
		
	}


	/**************************************************************************************
	 ID-public BroadcastReceiver: networkReceiver
	 Description:
	
	checks the networkInfo and creates an alert if the phone is not connected to  netwrok
	
	 
	Members:
	Return: 
	 **************************************************************************************/

	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// CONNECTIVITY_CHANGE is a sticky broadcast, so this also fires as soon as the
			// receiver is registered in onResume, with the current state. Connected cancels the
			// alert in customAlerts. Anything else shows the no-network alert again.
			if (intent.getExtras() != null) {
				final NetworkInfo ni = (NetworkInfo) intent.getExtras().get(
						ConnectivityManager.EXTRA_NETWORK_INFO);
				if (ni != null
						&& ni.getState() == NetworkInfo.State.CONNECTED) {
					Log.i(" network", " internet connected");
					customAlerts.cancelDialog();

				
				} else {
					Log.i("No network", "dont have internet");
					networkAlertDialog();

				}
			}
		}
	};
   
	
	/**  
	 * gradient for the Buttons
	 * @param i_corners
	 * @param i_color
	 * @param i_strokeSize
	 */
	
	private void gradientButtons(int i_corners, String i_color, int i_strokeSize) {

		gradient = new GradientDrawable();
		// gradientButtons replaces the shared gradient field on every call. Each caller sets it as
		// a background right after creating it, before the next call replaces it.
		gradient.setColor(Color.parseColor(i_color)); // Changes this drawbale to
														// use a single color
														// instead of a
														// gradient
		gradient.setCornerRadius(i_corners);
		gradient.setStroke(i_strokeSize, Color.WHITE);

	}


	@Override
	public void fire_GetResetResponse(NewGame newGameObj) {
		
	}


	/**************************************************************************************
	Event -Public Void fire_ErrorResponse
	Description:
    Called when  Error Occured

    Members:
    error,StatusCode,title

	

     **************************************************************************************/
	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode,
			String ErrorTitle) {
		
		Log.i("error response in store", String.valueOf(error));
		
		// The title comes from the server error. The message is always the try-later text.
		ErrorResponseAlert(ErrorTitle,getString(R.string.Trylater));
		
	}

	/**************************************************************************************
	 ID-Private  Void  ErrorResponseAlert
	 Description:
	
	 sets an Alert for error response
	
	 Members:
	 void
	Return: void
	 **************************************************************************************/
	private void ErrorResponseAlert(String errorTitle, String errorMessage) {
		customAlerts.AlertWithOneButton(this, errorTitle, errorMessage, getString(R.string.Retry), Color.parseColor("#000080"),"#000080", new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		
	}

	
	/**************************************************************************************
	Event : Public Void fire_getGameStatusResponse.()
	Description:
    Called by the Server while getting the response of gameStatus Command
    This method used to get the game status
    Members:
    Level
	 **************************************************************************************/
	@Override
	public void fire_getGameStatusResponse(Level level) {
		int retCode  = level.getRetCode();
		Errorcode errorcode =new Errorcode();
		// Only Success leads anywhere, opening GameScreen. Failure and other codes do nothing.
		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			Intent i = new Intent(this, GameScreen.class);
			i.putExtra("GUID", gameScreen.Guid);
			startActivity(i);
			
		}
		else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Failure.name()) {
		}
	}

	/**************************************************************************************
	Event-: Public Void fire_GetNewGameResponse()
	Description:
		Called by the Server while getting the response of newGame Command
		Nothing to do here

	Members:
	NewGame

	 **************************************************************************************/
	@Override
	public void fire_GetNewGameResponse(NewGame newgame)
	{
	}


	/**************************************************************************************
	Event :Public Void fire_getNewLevelResponse()
	Description:
    Called by the Server while getting the response of newLevel Command
    Nothing to do here
    Members:
    newLevel
	 **************************************************************************************/
	@Override
	public void fire_getNewLevelResponse(NewLevel newLevel) {
		
	}

	
	/**************************************************************************************
	Event- Public Void fire_getScoresResponse()

	Description:

	Called by the Server while getting the response of getScore Command
	This method used to display the scores of a guid
	scoresFromServer
	 **************************************************************************************/
	
	
	@Override
	public void fire_GetScoreResponse(ScoresFromServer scoresFromServer) {
		
		
		if (progress != null) {
			progress.dismiss();

		}
		bPurchaseLevelthree.setEnabled(true);
		String NoofLevel=scoresFromServer.getNumberOfLevel();
		// The server's level count picks the message. "3" or more gives paytolevel3, while "2" or
		// less gives paytoplaylevel3. Integer.parseInt throws on a non-numeric value.
		if(Integer.parseInt(NoofLevel)>2)
		{
		showAlert(getString(R.string.purchase),getString(R.string.paytolevel3));
		}
		else {
			showAlert(getString(R.string.purchase),getString(R.string.paytoplaylevel3));
		}
		
	}
	
	
	
	
	/**************************************************************************************
	Event : Public Void fire_getPurchaseLevelResponse()
	Description:
    Called by the Server while getting the response of PurchaseLevel Command.
    This is call back methodfor getPurchaseLevel method failed
    Members:
    UserLevel
	 **************************************************************************************/
	
	@Override
	public void fire_getPurchaseLevelResponse(final UserLevel userLevel) {
		
		
		int retcode=userLevel.getRetCode();
		Errorcode errorcode=new Errorcode();
		
		if (errorcode.getErrorDescription(retcode) == Errorcode.ErrorCode.Success.name()) {
			
			 // On success the server is told the game moves to level 3, and GameScreen starts
			 // without waiting for that reply. Any return code other than Success is shown as
			 // already purchased.
			 Level level=new Level();
				level.setGUID(Guid);
				level.setM_level(3);
				wwpServer.GameStatus(level);
			Intent i = new Intent(this, GameScreen.class);
			i.putExtra("GUID", gameScreen.Guid);
			startActivity(i);
		
		}
		else {
			AlreadyPurchasedAlert(getString(R.string.AlreadyPurchasedLevel));
		}
		
		
	}

	/**************************************************************************************
	Event : Public Void fire_LogoutResponse()
	Description:
	Called by the Server while getting the response of Logout Command
	Nothing to do here
	Members:
	logout
	 **************************************************************************************/
	 
	@Override
	public void fire_LogoutResponse(Logout logout) {
		
		
	}
	
	/**************************************************************************************
	Event : Public Void fire_ExceptionResponse()
	Description:
    Called by the Server when an exception occurs.
    Nothing to do here
    Members:
	 **************************************************************************************/
	
	@Override
	public void fire_ExceptionResponse() {
		
	}

	/**************************************************************************************
	Event :public void fire_PurchaseTokensResponse()
	Description:
    Called by the Server while getting the response of PurchaseTokens Command.
    This is call back methodfor PurchaseTokens method failed
    Members:
	 **************************************************************************************/
	
	@Override
	public void fire_PurchaseTokensResponse(PurchaseTokens purchaseTokensObj) {
		
		int retCode = purchaseTokensObj.getRetCode();
		Errorcode errorcode = new Errorcode();
	
		// Success refreshes the token count and shows the success alert. Codes other than the
		// three handled here are ignored.
		if (errorcode.getErrorDescription(retCode) == 
				Errorcode.ErrorCode.Success.name()) {
			callCheckTokens();
			purchaseSuccessAlert();
				
		}
		else if (errorcode.getErrorDescription(retCode) == 
				Errorcode.ErrorCode.Failure.name()) {
			showAlertMessage("Token Purchase Failed", "Try Again");
			
		}
		else if (errorcode.getErrorDescription(retCode) == 
				Errorcode.ErrorCode.ErrAthentication.name()) {
			showAlertMessage("Authentication Error", "Try Again");
			
		}

	}
	
	/**************************************************************************************
	Event - Public void fire_ValidateInAppPurchaseResponse()
	Description:
    Called by the Server while getting the response of ValidateInAppPurchase Command.
    if response is success, Purchase level or Token is called for failure a pop-up alert is displayed.
    The purchase type is logged. The type can be Test, Promo_code or Real_pay
    Members:
	Return: raise alert box for the error messages 
	 **************************************************************************************/
	
	@Override
	public void fire_ValidateInAppPurchaseResponse(
			ValidateInAppPurchase validateInAppPurchaseObj) {
		
		int retCode=validateInAppPurchaseObj.getRetCode();
		Errorcode errorcode=new Errorcode();
		// On success the follow-up server call depends on FROM_ACTIVITY, matched here against
		// string resources rather than the literals used elsewhere. Both must spell the same
		// caller names. The purchase type is only logged and does not change what is granted.
		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			// complete the purchase depending on which screen opened the store
			if(FROM_ACTIVITY.equals(getString(R.string.levelsingame))){
				
				callPurchaseLevel();
				
		}else if (FROM_ACTIVITY.equals(getString(R.string.sidebarmenu))) 
			callPurchaseTokens();
		
			else if (FROM_ACTIVITY.equals(getString(R.string.gamescreen))){
				callPurchaseTokens();
		}
			
			
			
			String Purchasetype=validateInAppPurchaseObj.getPurchaseType();
			
			if(Purchasetype.equals("Test"))
			{
			    Log.i("This is test Purchase", Purchasetype);
			}
			
			else if(Purchasetype.equals("Promo_code"))
			{
				Log.i("This is Promo_code Purchase", Purchasetype);
			}
			else if(Purchasetype.equals("Real_pay"))
			{
				Log.i("This is Promo_code Purchase", Purchasetype);
			}
			
		}
		else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Failure.name()) {
			showAlertMessage("Purchase Failed", "Try Again");
		}
		else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.ErrAthentication.name()) {
			showAlertMessage("Authentication Error", "Try Again");
		}
		else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Cancelled.name()) {
			showAlertMessage("Purchase Cancelled", "your Purchase has been Cancelled");
		}
		
	}

	/**************************************************************************************
	Event :public void fire_CheckTokensResponse()
	Description:
    Called by the Server while getting the response of CheckTokens Command.
    This is call back methodfor CheckTokens method failed 
    Checks the user tokens(credits)
    Members:
	Return: raise alert box for any errors while retriving the tokens
	 **************************************************************************************/
	
	@Override
	public void fire_CheckTokensResponse(CheckTokens checkTokensObj) {
		
		int retCode=checkTokensObj.getRetCode();
		Errorcode errorcode=new Errorcode();
		
		if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
			
			// The server sends the count as a string.
			creditsLeft=checkTokensObj.getCreditsLeft();
			Log.i("credits left are",creditsLeft);
			
			// A non-numeric credit string throws here. Counts of zero or less are shown as 0: "-2"
			// shows "0", and "15" shows "15". SideBarMenu.creditsTextView is a static view that
			// must already be set.
			leftCredits=Integer.parseInt(creditsLeft);
			
			
			if(leftCredits<=0)
			{
			
			SideBarMenu.creditsTextView.setText("0");
			}
			else if (leftCredits>0) {
				SideBarMenu.creditsTextView.setText(""+leftCredits);
			}
			
		}
		else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.ErrAthentication.name()) {
			showAlertMessage("Authentication Error", "Try Again");
		}
		
		else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Failure.name()) {
		}
		
	}
	
	/**************************************************************************************
	Event - public void callCheckTokens()
	Description:
    Asks the server for the user tokens(credits) after a successful token purchase
    Members:
	 **************************************************************************************/
	
	private void callCheckTokens() {
		Log.i("start of callCheckCredits method", "callCheckCredits");
		wwpServer = new WWPServer();
		wwpServer.Init(this);
		
		// Registers menu events rather than purchase events on this new client, because the tokens
		// reply is handled by fire_CheckTokensResponse.
		wwpServer.setPhoneyServerMenuEvents(this);
		CheckTokens checkTokens=new CheckTokens();
		checkTokens.setGUID(Guid);

		wwpServer.checkTokens(checkTokens);
		
	}
	/**************************************************************************************
	Function -Public  Void purchaseSuccessAlert()
	 Description:
	
	 When purchase successfull, an Alert is raised showing success purchase
	 
	 Members:
		null
	Return: an alert is returned
	 **************************************************************************************/
	
private void purchaseSuccessAlert() {
		
	// The sound plays only when the soundstate preference is true. A new MediaPlayer is created
	// for each alert.
	final MediaPlayer tokensound=MediaPlayer.create(this,R.raw.tokensound);
		if(soundOnOff){
			tokensound.start();
		}
		else if(!soundOnOff){
			tokensound.stop();
		}

		// This local dialog hides the alertDialog field, so the success alert never replaces the
		// field's dialog.
		final Dialog alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		

		TextView alertTitle = (TextView) alertDialog.findViewById(R.id.title);
		alertTitle.setText(getString(R.string.Success));
		alertTitle.setTextColor(Color.parseColor("#008000"));
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		alertTitle.setTypeface(font1);

		TextView alertMessage = (TextView) alertDialog.findViewById(R.id.message);
		alertMessage.setText(getString(R.string.purchasesuccessful));
		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		alertMessage.setTypeface(font2);
		
		
		

		final Button button = (Button) alertDialog.findViewById(R.id.button);
		button.setText(getString(R.string.OK));
		Typeface font3 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		button.setTypeface(font3);
		button.setTextColor(Color.parseColor("#ffffff"));
		gradientButtons(10,"#000080",3);
		button.setBackgroundDrawable(gradient);
		
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				
				// After a token purchase, SideBarMenu callers go back and GameScreen callers get a
				// new GameScreen. Any other caller only closes the dialog.
				if(FROM_ACTIVITY.equals("SideBarMenu"))
				{
					onBackPressed();
				}
				
				else if(FROM_ACTIVITY.equals("GameScreen"))
				{
					gameScreen=new GameScreen();
					gameScreen.Guid=Guid;
					gameScreen.isFacebook=isFacebook;
					
					   Intent i = new Intent(getBaseContext(), GameScreen.class);
						i.putExtra("GUID", gameScreen.Guid);
						i.putExtra("isFacebook", isFacebook);
						startActivity(i);
				}
				
				alertDialog.cancel();

			}
		});

	}
	
	
	
	/**************************************************************************************
	Event : private void showAlertMessage(String title, String message)
	Description:
    used for handling an alerts for dynamic text messages
    Members:
	Return: to handle alert messages
	 **************************************************************************************/
	

	private void showAlertMessage(String title, String message) {
		
		alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		

		final TextView alertTitle = (TextView) alertDialog.findViewById(R.id.title);
		alertTitle.setText(title);
		alertTitle.setTextColor(Color.parseColor("#B22222"));
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		alertTitle.setTypeface(font1);

		final TextView alertMessage = (TextView) alertDialog.findViewById(R.id.message);
		alertMessage.setText(message);
		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		alertMessage.setTypeface(font2);

		final Button button = (Button) alertDialog.findViewById(R.id.button);
		button.setText(getString(R.string.OK));
		Typeface font3 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		button.setTypeface(font3);
		button.setTextColor(Color.parseColor("#ffffff"));
		gradientButtons(10,"#000080",3);
		button.setBackgroundDrawable(gradient);
		
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				alertDialog.cancel();
			}
		});
		
		
		
	}
	
	/**************************************************************************************
	Event-Public  Void showAlert(String alerttitle, String alertmessage)
	Description:
    shows a dialog asking whether to purchase the level
    Members:
    alerttitle,alertmessage
	 **************************************************************************************/
	@SuppressWarnings("deprecation")
	private void showAlert(String alerttitle,String alertmessage){
		
		
		   purchaseDialog = new Dialog(this);
		   purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		   purchaseDialog.setContentView(R.layout.dialogwithtwobuttons);
		   purchaseDialog.show();
		   purchaseDialog.setCanceledOnTouchOutside(false);
		   
		   
		   
		   TextView title = (TextView)purchaseDialog.findViewById(R.id.titletv);
		   title.setText(alerttitle);  
		   title.setTextColor(Color.parseColor("#000080"));
		   Typeface font1 = Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf");
				title.setTypeface(font1);
		  
			
		   
		   TextView alertmsgtv=(TextView)purchaseDialog.findViewById(R.id.textMsg);
		  alertmsgtv.setText(alertmessage);
		  Typeface font3 = Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf");
		  alertmsgtv.setTypeface(font3);
		  
		   Button yes = (Button)purchaseDialog.findViewById(R.id.buttonYes);
		   Typeface font4 = Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf");
		   yes.setTypeface(font4);
		   yes.setTextColor(Color.parseColor("#ffffff"));
		   yes.setText(getString(R.string.Yes));
		   gradientButtons(10,"#006400",3);
		   yes.setBackgroundDrawable(gradient);
		   yes.setOnClickListener(new OnClickListener() {
		  
		    @Override
		    public void onClick(View v) {
		     // Needs wwpServer to exist already. The reply arrives in
		     // fire_getPurchaseLevelResponse.
		     GUIDObject guidObject = new GUIDObject();
				guidObject.setGuid(Guid);
				wwpServer.getPurchaseLevel(guidObject);
		     purchaseDialog.cancel();
		    }
		   });
		   yes.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				onButtonPressEvent(view, event);
				return false;
			}
		});
		  
		   Button no = (Button)purchaseDialog.findViewById(R.id.buttonNo);
		   no.setText(getString(R.string.No));
		   gradientButtons(10,"#DC143C",3);
		   no.setBackgroundDrawable(gradient);
		   Typeface font5 = Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf");
		   no.setTypeface(font5);
		   no.setTextColor(Color.parseColor("#ffffff"));
		   
		   no.setOnClickListener(new OnClickListener() {
		   
		    @Override
		    public void onClick(View v) {
		    	
		     purchaseDialog.cancel();
		     
		    }
		   });
		   no.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				onButtonPressEvent(view, event);
				return false;
			}
		});
		  }
	
	/**************************************************************************************
	Event-Public  Void onButtonPressEvent(View v, MotionEvent event)
	Description:
     onTouch effect on buttons: dimmed while pressed
     Members:
    View,MotionEvent
     Return: Buttons alpha and onclick effect
	 **************************************************************************************/
	private void onButtonPressEvent(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		
			v.setAlpha(0.65f);
			break;
		case MotionEvent.ACTION_UP:
			v.setAlpha(1f);
			break;
		}
	}
	
	/**************************************************************************************
	Event-Public  Void AlreadyPurchasedAlert(String message)
	Description:
    Alert box for information that resource has been purchased
     Members:
    message
     Return: show the purchased information
	 **************************************************************************************/
	private void AlreadyPurchasedAlert(String message) {
		
		alreadyPurchasedDialog = new Dialog(this);
		alreadyPurchasedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alreadyPurchasedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alreadyPurchasedDialog.setContentView(R.layout.alertdialog);
		alreadyPurchasedDialog.show();
		alreadyPurchasedDialog.setCanceledOnTouchOutside(false);
		

		final TextView alertTitle = (TextView) alreadyPurchasedDialog.findViewById(R.id.title);
		// The title and the message both show the same text.
		alertTitle.setText(message);
		alertTitle.setTextColor(Color.parseColor("#B22222"));
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		alertTitle.setTypeface(font1);

		final TextView alertMessage = (TextView) alreadyPurchasedDialog.findViewById(R.id.message);
		alertMessage.setText(message);
		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		alertMessage.setTypeface(font2);

		final Button button = (Button) alreadyPurchasedDialog.findViewById(R.id.button);
		button.setText(getString(R.string.OK));
		Typeface font3 = Typeface.createFromAsset(getAssets(),
				"fonts/cooper_black.ttf");
		button.setTypeface(font3);
		button.setTextColor(Color.parseColor("#ffffff"));
		button.setBackgroundResource(R.drawable.darkbluebutton);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

									   // OK always opens GameScreen with the GUID copied into
									   // gameScreen in onCreate, whichever screen opened the
									   // store.
									   Intent i = new Intent(Store.this, GameScreen.class);
						
						i.putExtra("GUID", gameScreen.Guid);
						startActivity(i);
				alreadyPurchasedDialog.cancel();
			}
		});
		
	}

}
