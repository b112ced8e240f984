/*
 * Runs the sign-in screen. The sign-in, register, send-code and forgot-password buttons first
 * check their fields for emptiness and show an alert naming the first missing one. Only then do
 * they build a request object and hand it to a newly created WWPServer, with this activity as its
 * listener. Replies arrive in the fire_ methods, which turn the return code into a name through
 * Errorcode and choose either a success step or an alert. Password sign-in, Facebook sign-in and
 * registration all end in SignedIn when they succeed. A connectivity receiver shows or dismisses a
 * no-internet alert while the screen is in the foreground.
 */
package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.EventListeners.PhoneyServerLoginEvents;
import com.taldalio.EventListeners.PhoneyServerRegistrationEvents;
import com.taldalio.wwpserver.EmailObject;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.Errorcode.ErrorCode;
import com.taldalio.wwpserver.FacebookUser;
import com.taldalio.wwpserver.ForgotPassword;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.RegistrationResult;
import com.taldalio.wwpserver.User;
import com.taldalio.wwpserver.UserDetails;
import com.taldalio.wwpserver.VerificationCodeSentToEmail;
import com.taldalio.wwpserver.WWPServer;

import java.util.Arrays;

/**
 * Sign-in screen: sign in with e-mail and password, register with a code sent by e-mail, ask for a
 * new password, or sign in with Facebook. A signed-in player's GUID is stored where WelcomeScreen
 * reads it, and PlayWithOptions opens.
 */
public class Login extends Activity implements PhoneyServerLoginEvents, PhoneyServerRegistrationEvents
{

	/**
	 * Set only by SignedIn, together with isFacebook, just before PlayWithOptions is started.
	 */
	public String Guid;
	public int isFacebook;
	/**
	 * Replaced by a new instance on every request, so the field always holds the server object of
	 * the latest request made from this screen.
	 */
	private WWPServer wwpServer;
	/**
	 * One CustomAlerts instance shows every dialog here, so the receiver's cancelDialog call acts
	 * on the same instance that showed the no-internet alert.
	 */
	private CustomAlerts customAlerts=new CustomAlerts();
	/**
	 * Created in setFacebookLogin during onCreate, so it is non-null by the time onActivityResult
	 * forwards a result to it.
	 */
	private CallbackManager callbackManager;
	/**
	 * The e-mail field is read by sign-in, registration, the code request and the password
	 * request; the nickname and code fields are read only by registration.
	 */
	EditText etEmailInLogin,etPasswordInLogin,etNickNameInLogin,etCodeInLogin;
	Button btnSignIn,btnForgotPassword,btnSendCode,btnRegister,btnFacebookLogin;

	/**************************************************************************************
	Function-Public  Void OnCreate() Override
	Summary:
	This is the first method to get called when the activity starts
	Members:
	Null
	Return: void
	 **************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Runs before the button setup; the click actions read these fields only when a button is
		// tapped.
		setFields();
		RegisterButtons();
		setFacebookLogin();
	}

	/**************************************************************************************
	 ID-Private  Void setFields()
	 Description:

	Sets the e-mail, password, nickname and verification code fields
	Members:
	etEmailInLogin,etPasswordInLogin,etNickNameInLogin,etCodeInLogin
	Return: void
	 **************************************************************************************/
	private void setFields()
	{
		etEmailInLogin=(EditText) findViewById(R.id.etEmailInLogin);
		// Email and nickname move focus on with NEXT, while password and code close with DONE, so
		// each pair ends on its last field.
		etEmailInLogin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		etEmailInLogin.setSingleLine();
		etEmailInLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		etPasswordInLogin=(EditText) findViewById(R.id.etPasswordInLogin);
		etPasswordInLogin.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etPasswordInLogin.setSingleLine();
		// The password variation takes effect only together with TYPE_CLASS_TEXT, which hides the
		// typed characters.
		etPasswordInLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		etNickNameInLogin=(EditText) findViewById(R.id.etNickNameInLogin);
		etNickNameInLogin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// No input type is set here, so the nickname keeps the layout's keyboard.
		etNickNameInLogin.setSingleLine();

		etCodeInLogin=(EditText) findViewById(R.id.etCodeInLogin);
		etCodeInLogin.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etCodeInLogin.setSingleLine();
		// Registration still sends the code as the field's text string.
		etCodeInLogin.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**************************************************************************************
	 ID-Private  Void RegisterButtons()
	 Description:

	Sets the sign in, forgot password, send code and register buttons
	Members:
	btnSignIn,btnForgotPassword,btnSendCode,btnRegister
	Return: void
	 **************************************************************************************/
	private void RegisterButtons()
	{
		btnSignIn=(Button) findViewById(R.id.btnSignIn);
		setButton(btnSignIn,new Runnable()
		{
			@Override
			public void run()
			{
				CheckSignInFields();
			}
		});

		btnForgotPassword=(Button) findViewById(R.id.btnForgotPassword);
		// Forgot password and send code check only the e-mail field, whereas sign-in and register
		// check all of the fields they send.
		setButton(btnForgotPassword,new Runnable()
		{
			@Override
			public void run()
			{
				if(CheckEmailField())
				{
					CallForgotPassword();
				}
			}
		});

		btnSendCode=(Button) findViewById(R.id.btnSendCode);
		setButton(btnSendCode,new Runnable()
		{
			@Override
			public void run()
			{
				if(CheckEmailField())
				{
					CallGetVerificationCode();
				}
			}
		});

		btnRegister=(Button) findViewById(R.id.btnRegister);
		setButton(btnRegister,new Runnable()
		{
			@Override
			public void run()
			{
				CheckRegisterFields();
			}
		});
	}

	/**************************************************************************************
	 ID-Private  Void setButton()
	 Description:

	Gives the button the screen's typeface, its click action and the press feedback
	Members:
	button,action
	Return: void
	 **************************************************************************************/
	private void setButton(Button button,final Runnable action)
	{
		// The font is loaded from the assets again for each button this is called for, five times
		// in all.
		button.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/cooper_black.ttf"));
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				action.run();
			}
		});
		button.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				onButtonPressEvent(v,event);
				// Returning false leaves the touch unconsumed, so the click listener set above
				// still fires after the dimming feedback.
				return false;
			}
		});
	}

	/**
	 * This is the press feedback: alpha 0.65 while held down and 1.0 on release.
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

	/**************************************************************************************
	 ID-Private  Void setFacebookLogin()
	 Description:

	Registers the Facebook sign-in callback; its token is sent to the server with loginFacebook
	Members:
	callbackManager,btnFacebookLogin
	Return: void
	 **************************************************************************************/
	private void setFacebookLogin()
	{
		callbackManager = CallbackManager.Factory.create();
		// The callback fires only after onActivityResult hands the Facebook result to
		// callbackManager.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
		{
			@Override
			public void onSuccess(LoginResult loginResult)
			{
				// Only the access token string is sent. The server reply then comes back to
				// fire_LoginResponse, the handler used for password sign-in.
				FacebookUser facebookUser = new FacebookUser();
				facebookUser.setAccessToken(loginResult.getAccessToken().getToken());
				wwpServer = new WWPServer();
				wwpServer.Init(Login.this);
				wwpServer.setPhoneyServerLoginEvents(Login.this);
				wwpServer.loginFacebook(facebookUser);
			}

			@Override
			public void onCancel()
			{
				// A cancelled Facebook sign-in only logs; no alert is shown.
				Log.i("facebook login","cancelled");
			}

			@Override
			public void onError(FacebookException error)
			{
				ErrorResponseAlert(getString(R.string.FacebookSignIn),getString(R.string.Trylater));
			}
		});

		btnFacebookLogin=(Button) findViewById(R.id.btnFacebookLogin);
		setButton(btnFacebookLogin,new Runnable()
		{
			@Override
			public void run()
			{
				// Asks for the public_profile and email read permissions. The outcome returns
				// through onActivityResult to the callback registered above.
				LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("public_profile", "email"));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, onSuccess, onCancel and onError would never be called.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/* Sign in with e-mail and password */
	private void CheckSignInFields()
	{
		String email=etEmailInLogin.getText().toString();
		String password=etPasswordInLogin.getText().toString();

		if(email.isEmpty()&&password.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.AllFieldsrequired));
		}
		else if(email.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterEmail));
		}
		else if(password.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterPassword));
		}
		else
		{
			wwpServer = new WWPServer();
			wwpServer.Init(this);
			wwpServer.setPhoneyServerLoginEvents(this);
			// The reply comes to fire_LoginResponse through the login listener set on the line
			// above.
			wwpServer.loginNoFacebook(new User(email, password));
		}
	}

	/* The e-mail alone, for a verification code or a new password */
	private boolean CheckEmailField()
	{
		if(etEmailInLogin.getText().toString().isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterEmail));
			return false;
		}
		return true;
	}

	/* Register with nickname, e-mail, verification code and password */
	private void CheckRegisterFields()
	{
		String email=etEmailInLogin.getText().toString();
		String password=etPasswordInLogin.getText().toString();
		String nickName=etNickNameInLogin.getText().toString();
		String code=etCodeInLogin.getText().toString();

		// The combined alert appears only when all four fields are empty. Otherwise the first
		// empty field in the order email, password, nickname, code is reported; with email and
		// nickname both empty, only EnterEmail is shown.
		if(email.isEmpty()&&password.isEmpty()&&nickName.isEmpty()&&code.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.AllFieldsrequired));
		}
		else if(email.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterEmail));
		}
		else if(password.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterPassword));
		}
		else if(nickName.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterNickName));
		}
		else if(code.isEmpty())
		{
			AlertMessage(getString(R.string.Required),getString(R.string.EnterVerificationCode));
		}
		else
		{
			UserDetails userDetails = new UserDetails();
			// Arguments go in the order nickname, email, code, password, which differs from the
			// order of the checks above.
			userDetails.setRegistrationFieldsToServer(nickName, email, code, password);
			wwpServer = new WWPServer();
			wwpServer.Init(this);
			// This is the registration listener, whose fire_RegistrationResponse handles the
			// registration result.
			wwpServer.setPhoneyServerRegistrationEvents(this);
			wwpServer.setUserDetailsParameters(userDetails);
		}
	}

	private void CallGetVerificationCode()
	{
		EmailObject emailObject = new EmailObject();
		emailObject.setEmailId(etEmailInLogin.getText().toString());
		wwpServer = new WWPServer();
		wwpServer.Init(this);
		// The code request uses the registration listener, so its reply is handled by
		// fire_GetVerificationCodeResponse.
		wwpServer.setPhoneyServerRegistrationEvents(this);
		wwpServer.getVerificationCode(emailObject);
	}

	private void CallForgotPassword()
	{
		ForgotPassword forgotPassword = new ForgotPassword();
		forgotPassword.setEmailId(etEmailInLogin.getText().toString());
		wwpServer = new WWPServer();
		wwpServer.Init(this);
		// The password request registers this screen as a login listener rather than a
		// registration listener.
		wwpServer.setPhoneyServerLoginEvents(this);
		wwpServer.setForgotPassword(forgotPassword);
	}

	/**************************************************************************************
	 ID-Private  Void SignedIn()
	 Description:

	Stores the GUID where WelcomeScreen reads it and opens PlayWithOptions
	Members:
	guid,facebook
	Return: void
	 **************************************************************************************/
	private void SignedIn(String guid,int facebook)
	{
		Guid = guid;
		isFacebook = facebook;
		// Writes "guidValue" in the "guidData" preferences. commit writes synchronously and its
		// boolean result is ignored.
		SharedPreferences sh=getSharedPreferences("guidData", Context.MODE_PRIVATE);
		Editor editsharedpref=sh.edit();
		editsharedpref.putString("guidValue",Guid);
		editsharedpref.commit();

		Intent in = new Intent(Login.this, PlayWithOptions.class);
		// PlayWithOptions reads these two extras, with -1 as its default for isFacebook. finish is
		// not called, so Login stays beneath it on the back stack.
		in.putExtra("GUID", Guid);
		in.putExtra("isFacebook", isFacebook);
		startActivity(in);
	}

	/**
	 * Sign-in reply, with or without Facebook. The GUID comes from GUIDObject's static getter, as
	 * in WelcomeScreen.
	 */
	@Override
	public void fire_LoginResponse(GUIDObject guidObj)
	{
		int retCode = guidObj.getRetCode();
		Errorcode errorcode = new Errorcode();
		// The branches are tried in order, and any code not named here falls through to the
		// generic sign-in failure alert.
		if(errorcode.getErrorDescription(retCode) == ErrorCode.Success.name())
		{
			// The GUID comes from the static getter, while the Facebook flag comes from this reply
			// object.
			SignedIn(GUIDObject.getGUID(), guidObj.getFacebook());
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.ErrorPasswordMissmatch.name())
		{
			AlertMessage(getString(R.string.PasswordMismatch),getString(R.string.WrongPassword));
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.EmailIdNotRegistered.name())
		{
			AlertMessage(getString(R.string.NotRegistered),getString(R.string.EmailNotRegistered));
		}
		else
		{
			AlertMessage(getString(R.string.Failure),getString(R.string.SignInUnsuccessful));
		}
	}

	/**
	 * This screen sends no IsAlive; WelcomeScreen answers that reply.
	 */
	@Override
	public void fire_IsAliveResponse(GUIDObject o)
	{

	}

	@Override
	public void fire_forgotPasswordResponse(ForgotPassword forgotPassword)
	{
		// Success shows a green confirmation, an unregistered e-mail gets its own alert, and any
		// other code reports that no password was sent.
		int retCode = forgotPassword.getRetCode();
		Errorcode errorcode = new Errorcode();
		if(errorcode.getErrorDescription(retCode) == ErrorCode.Success.name())
		{
			SuccessMessage(getString(R.string.PasswordSent),getString(R.string.NewPasswordSent));
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.EmailIdNotRegistered.name())
		{
			AlertMessage(getString(R.string.NotRegistered),getString(R.string.EmailNotRegistered));
		}
		else
		{
			AlertMessage(getString(R.string.Failure),getString(R.string.PasswordNotSent));
		}
	}

	@Override
	public void fire_GetVerificationCodeResponse(VerificationCodeSentToEmail verify)
	{
		int retCode = verify.getRetCode();
		Errorcode errorcode = new Errorcode();
		// Besides success, two codes are told apart: an e-mail that is already registered and an
		// e-mail the server rejects as invalid. Everything else reports that no code was sent.
		if(errorcode.getErrorDescription(retCode) == ErrorCode.Success.name())
		{
			SuccessMessage(getString(R.string.CodeSent),getString(R.string.VerificationCodeSent));
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.AlreadyEmailIdExist.name())
		{
			AlertMessage(getString(R.string.AlreadyRegistered),getString(R.string.EmailAlreadyExists));
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.checkEmailId.name())
		{
			AlertMessage(getString(R.string.InvalidValue),getString(R.string.InvalidEmail));
		}
		else
		{
			AlertMessage(getString(R.string.Failure),getString(R.string.CodeNotSent));
		}
	}

	/**
	 * Registration reply: Success signs the new player in as a sign-in does.
	 */
	@Override
	public void fire_RegistrationResponse(RegistrationResult registrationResult)
	{
		int retCode = registrationResult.getRetCode();
		Errorcode errorcode = new Errorcode();
		if(errorcode.getErrorDescription(retCode) == ErrorCode.Success.name())
		{
			// As with sign-in, the GUID is read through a static getter on RegistrationResult,
			// while the Facebook flag comes from the instance.
			SignedIn(RegistrationResult.getGuid(), registrationResult.getFb());
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.VerificationCodeError.name())
		{
			// Wrong and expired codes get separate alerts, so the player knows whether to retype
			// the code or ask for a new one.
			AlertMessage(getString(R.string.WrongCode),getString(R.string.VerificationCodeWrong));
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.VerificationCodeExpired.name())
		{
			AlertMessage(getString(R.string.CodeExpired),getString(R.string.VerificationCodeExpired));
		}
		else if(errorcode.getErrorDescription(retCode) == ErrorCode.AlreadyEmailIdExist.name())
		{
			AlertMessage(getString(R.string.AlreadyRegistered),getString(R.string.EmailAlreadyExists));
		}
		else
		{
			AlertMessage(getString(R.string.Failure),getString(R.string.RegistrationUnsuccessful));
		}
	}

	@Override
	public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle)
	{
		// The Volley error is only logged; the alert shows the caller's ErrorTitle with a fixed
		// try-later message.
		Log.i("error response in login",String.valueOf(error));
		ErrorResponseAlert(ErrorTitle,getString(R.string.Trylater));
	}

	@Override
	public void fire_ExceptionResponse()
	{
		ErrorResponseAlert(getString(R.string.TechnicalDifficulty),getString(R.string.tryagain));
	}

	/**
	 * Its Retry action is empty, so pressing it sends no request again; the player has to tap the
	 * original button once more.
	 */
	private void ErrorResponseAlert(String title, String message)
	{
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
	 * AlertMessage, SuccessMessage and ErrorResponseAlert differ only in the button label and the
	 * first colour: firebrick for problems, green for success, navy for server errors.
	 */
	private void AlertMessage(String title, String message)
	{
		customAlerts.AlertWithOneButton(this, title, message, getString(R.string.OK),
				Color.parseColor("#B22222"), "#000080", new Runnable()
		{
			@Override
			public void run()
			{

			}
		});
	}

	private void SuccessMessage(String title, String message)
	{
		customAlerts.AlertWithOneButton(this, title, message, getString(R.string.OK),
				Color.parseColor("#008000"), "#000080", new Runnable()
		{
			@Override
			public void run()
			{

			}
		});
	}

	/**
	 * This unregister pairs with the registration in onResume, so the receiver is only live while
	 * the screen is in the foreground.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		// The receiver is always registered in onResume before any onPause, so this unregister
		// always has a matching registration.
		unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current network
		// state at once and an offline device sees the alert as soon as the screen resumes.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	private void networkAlertDialog()
	{
		// Uses crimson for the title colour, which sets the no-internet alert apart from the other
		// alerts.
		customAlerts.AlertWithOneButton(this, getString(R.string.nointernetconnection), getString(R.string.pleasecheckinternet), getString(R.string.OK),
				Color.parseColor("#DC143C"), "#000080", new Runnable()
		{
			@Override
			public void run()
			{

			}
		});
	}

	/* To show appropriate message when connected or disconnected */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Broadcasts without extras are ignored. A missing NetworkInfo, or any state other
			// than CONNECTED, counts as offline.
			if (intent.getExtras() != null)
			{
				NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED)
				{
					Log.i(" network", " internet connected");
					// Calls cancelDialog on the shared CustomAlerts instance that showed the
					// no-internet alert.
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
}
