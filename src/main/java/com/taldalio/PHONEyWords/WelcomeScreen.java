/*
 * Runs the launch screen: it measures the display, starts a logcat capture to a file and waits for
 * connectivity before playing a staged splash animation. networkReceiver is registered in onResume
 * and dropped in onPause; on connectivity broadcasts it either replays the splash or shows a
 * no-network alert. Four seconds after the splash starts, a Timer sends the stored GUID, app
 * version and device name to the server through WWPServer, with this activity as listener. The
 * IsAlive reply stops the polling and opens the login screen, the options screen or an update
 * prompt. Errors offer a Retry that sends IsAlive once more.
 */
package com.taldalio.PHONEyWords;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldalio.CustomUtils.CustomAlerts;
import com.taldalio.CustomUtils.IABPriceDetails;
import com.taldalio.EventListeners.PhoneyServerLoginEvents;
import com.taldalio.wwpserver.Errorcode;
import com.taldalio.wwpserver.ForgotPassword;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.IsAlive;
import com.taldalio.wwpserver.ProductsPriceDetails;
import com.taldalio.wwpserver.WWPServer;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PhoneyServerLoginEvents so the WWPServer built in callIsAlive can hand its replies to
 * the fire_ methods below; of these, only fire_IsAliveResponse, fire_ErrorResponse and
 * fire_ExceptionResponse act on what they receive.
 */
public class WelcomeScreen extends Activity implements PhoneyServerLoginEvents {

    /**
     * Display size, filled in by getScreenSize during onCreate and read by both animations. Being
     * static, each new instance overwrites them. The dp values are pixels divided by density, so
     * 1080 px at density 3.0 gives 360.0.
     */
    public static float widthDp;
    public static float heightDp;
    public static int widthPixels;
    public static int heightPixels;
    /**
     * Request code sent with the storage permission request so its answer can be matched to it.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    Button sshLink;
    Dialog versionDialog;
    /**
     * Value returned when no GUID is stored under guidValue; isAliveOrNot compares against it to
     * tell that no GUID exists and keep polling.
     */
    public String DEFAULT = "N/A";
    private WWPServer wwpServer;
    String version;
    ViewGroup hiddenPanel;
    /**
     * Last GUID read by isAliveOrNot; callIsAlive and every Retry send whatever this holds at the
     * moment they run.
     */
    private String GuidValue;
    /**
     * Output slot of gradientButtons: the caller builds the drawable and then reads this field, so
     * the two steps must stay together.
     */
    GradientDrawable gradient;
    Dialog errorDialog;
    Dialog alertDialog;
    Dialog LoadingDialog;
    /**
     * Set by the title runnable at 2000 ms; splashScreen, posted at 4000 ms, starts polling only
     * once this is true. Nothing resets it, so on later splash replays it is already true.
     */
    boolean splashComplete = false;
    /**
     * Sent as the device name in every IsAlive request.
     */
    String device = "Android";
    Dialog networkDialog;
    /**
     * Polling timer from splashScreen; a back press, any IsAlive reply, or isAliveOrNot finding a
     * stored GUID cancels it.
     */
    private Timer isAliveTimer;
    /**
     * The running logcat process from generateLog; only the latest is kept, since a new capture or
     * onDestroy destroys the one held here.
     */
    private Process logProcess;
    private CustomAlerts customAlerts = new CustomAlerts();
    private LocationManager mLocationManager;
    HashMap<String, String> ProductsList = new HashMap<String, String>();
    public static final String Url = "http://app-maker.example/";
    private ProductsPriceDetails productsPriceDetails;
    private IABPriceDetails iabPriceDetails;
    /**
     * Reads the NetworkInfo the connectivity broadcast carries. A CONNECTED state replays the
     * whole splash and the later polling. Any other state, or a missing NetworkInfo, shows the
     * no-network alert. Broadcasts with no extras are ignored.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    Log.i(" network", " internet connected");
                    customAlerts.cancelDialog();
                    // Each connected broadcast replays the splash, and so schedules another
                    // polling start 4000 ms later.
                    splashAnim();
                } else {
                    Log.i("No network", "dont have internet");

                    networkAlertDialog();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // This instance is only initialised here; callIsAlive replaces it with a fresh one that
        // has this activity as its listener.
        wwpServer = new WWPServer();
        wwpServer.Init(WelcomeScreen.this);
        // Screen metrics must be read before any animation, because both compute their margins
        // from them.
        getScreenSize();
        getPermissions();
        ImageView digitsTitle = (ImageView) findViewById(R.id.digitsTitle);
        digitsTitle.setImageResource(R.drawable.phoneywordsdigitstitle);
        hiddenPanel = (ViewGroup) findViewById(R.id.hidden_panel);
        // Kept invisible until phoneImageAnimation slides it in after a connected broadcast.
        hiddenPanel.setVisibility(View.INVISIBLE);
        getVersionName();
        // Starts a logcat capture; the log line shows the file path, or null if logcat could not
        // be started.
        Log.i("this is logfile",String.valueOf(generateLog()));

        sshLink = (Button) findViewById(R.id.sshLink);
        // Opens Url in whatever app handles ACTION_VIEW for it.
        sshLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Url));
                startActivity(i);
            }
        });
        InAppBilling inAppBilling = new InAppBilling();
        inAppBilling.InAppBilling(WelcomeScreen.this);
    }

    /**
     * Getting screen height and width
     */
    private void getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        Log.i("Width& height in PIXELS", "width=" + widthPixels + " heightPixels=" + heightPixels);
        // density is the scale from dp to pixels. For example, 720 px at density 2.0 gives widthDp
        // 360.0. The results are floats, and the animations compare them against exact values.
        float scaleFactor = metrics.density;
        widthDp = widthPixels / scaleFactor;
        heightDp = heightPixels / scaleFactor;
        Log.i("Width& height in Dp", "width=" + widthDp + " Height=" + heightDp);
    }

    /**
     * Loading Animation [phone &Title]
     */
    private void splashAnim() {
        // All timings count from this call: the phone panel at 1000 ms, the title at 2000 ms and
        // the polling start at 4000 ms. Each Handler binds to the calling thread's looper, which
        // is the main thread when the receiver calls this, so the runnables may touch views.
        phoneImageAnimation();
        titleAnimation();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashScreen();
            }
        }, 4000);
    }

    private void phoneImageAnimation() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                hiddenPanel = (ViewGroup) findViewById(R.id.hidden_panel);
                hiddenPanel.startAnimation(bottomUp);
                hiddenPanel.setVisibility(View.VISIBLE);
                // A new params object replaces whatever the layout file set. ALIGN_PARENT_TOP is a
                // parent rule, so the panel id passed as its value only needs to be non-zero to
                // switch it on.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.hidden_panel);
                // The view keeps this same params object, so the margins set below are still read
                // by the layout pass that setLayoutParams requested.
                hiddenPanel.setLayoutParams(params);
                // The top margin in pixels is chosen by a cascade whose later checks are not else
                // branches, so the last match wins. For 720 px at density 2.0 (360 dp), the first
                // chain sets 200, the 720–1079 px with 360 dp check sets 150, and the 720–1079 px
                // check sets 100, which stays. For 1080 px at 360 dp the result is 200. If nothing
                // matches, for example 1440 px at about 411 dp, the margin stays 0.
                if (widthDp == 320.0) {
                    params.setMargins(0, 100, 0, 0);

                } else if (widthDp == 360.0) {
                    params.setMargins(0, 200, 0, 0);

                } else if (widthDp == 400.0) {
                    params.setMargins(0, 150, 0, 0);
                } else {
                    if (widthDp >= 540.0 && widthDp <= 700.0f) {
                        params.setMargins(0, 200, 0, 0);
                    } else if (widthDp >= 760.0) {
                        params.setMargins(0, 200, 0, 0);
                    }
                }

                if (widthPixels == 600 || widthDp == 600.0) {
                    params.setMargins(0, 100, 0, 0);
                }
                if (widthPixels == 768 && heightPixels == 1024) {
                    params.setMargins(0, 100, 0, 0);
                }
                if (widthPixels >= 720 && widthDp == 360 && widthPixels < 1080) {
                    params.setMargins(0, 150, 0, 0);
                }
                if (widthPixels == 480.0 && heightPixels >= 800) {
                    params.setMargins(0, 100, 0, 0);
                }
                // Overrides every check above it for widths from 720 to 1079 px, whatever the
                // density, and no later check matches that range, so such screens always end at
                // 100.
                if (widthPixels >= 720 && widthPixels < 1080) {
                    params.setMargins(0, 100, 0, 0);
                } else {
                    if (widthDp >= 540.0 && widthDp < 600.0f) {
                        params.setMargins(0, 100, 0, 0);
                    }
                }
                if (widthPixels == 1080) {
                    params.setMargins(0, 200, 0, 0);
                }
                if (widthPixels == 320) {
                    params.setMargins(0, 50, 0, 0);
                }
                if (widthDp == 360.0 && widthPixels == 540.0) {
                    params.setMargins(0, 70, 0, 0);
                }
                if (widthDp == 1200.0 && widthPixels == 1200.0) {
                    params.setMargins(0, 150, 0, 0);
                }

            }
        }, 1000);
    }

    private void titleAnimation() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marked before the animation itself, so splashScreen, due 2000 ms later, will
                // start polling.
                splashComplete = true;
                Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                ImageView digitsTitle = (ImageView) findViewById(R.id.digitsTitle);
                digitsTitle.setImageResource(R.drawable.phoneywordsdigitstitle);
                digitsTitle.startAnimation(slideDown);
                digitsTitle.bringToFront();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // CENTER_HORIZONTAL is a parent rule too, so the panel id only switches it on.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.hidden_panel);
                digitsTitle.setLayoutParams(params);
                // Left, right and bottom margins in pixels follow the same last-match-wins
                // cascade. For 720 px at 360 dp, the 360 dp branch gives 250/250/500, the 720–799
                // px check and the exactly-720 check give 150/150/250, and the 720–1080 px check
                // leaves 170/170/250. Since no later check covers that range, any width from 720
                // to 1080 px ends at 170/170/250.
                if (widthDp == 320.0) {
                    params.setMargins(80, 0, 80, 100);

                } else if (widthDp == 360.0) {
                    params.setMargins(250, 0, 250, 500);

                } else if (widthDp == 540.0) {
                    params.setMargins(200, 0, 200, 400);


                } else if (widthDp >= 760.0 && widthDp <= 800.0f) {
                    params.setMargins(300, 0, 300, 200);

                }
                if (widthPixels == 600 || widthDp == 600.0) {
                    params.setMargins(100, 0, 100, 200);
                }
                if (widthPixels == 768 && heightPixels == 1024) {
                    params.setMargins(150, 0, 150, 200);
                }
                if (widthPixels >= 720 && widthDp == 360 && widthPixels < 800) {
                    params.setMargins(150, 0, 150, 250);
                }
                if (widthPixels == 480.0 && heightPixels >= 800) {
                    params.setMargins(100, 0, 100, 200);
                }
                if (widthPixels == 720) {
                    params.setMargins(150, 0, 150, 250);

                }
                if (widthDp >= 540.0 && widthDp < 600.0f) {
                    params.setMargins(100, 0, 100, 200);

                }
                if (widthPixels >= 720 && widthPixels <= 1080) {
                    params.setMargins(170, 0, 170, 250);

                }
                if (widthPixels == 320) {
                    params.setMargins(50, 0, 50, 100);
                }
                // Widths from 1200 to 2000 px get 300/300/500; a 1200 px screen at 1200 dp matches
                // here and again at the last check, with the same values.
                if (widthPixels >= 1200 && widthPixels <= 2000) {
                    params.setMargins(300, 0, 300, 500);
                }
                if (widthDp == 360.0 && widthPixels == 540.0) {
                    params.setMargins(100, 0, 100, 150);
                }
                if (widthDp == 1200.0 && widthPixels == 1200.0) {
                    params.setMargins(300, 0, 300, 500);
                }
                Log.i("splashComplete", String.valueOf(splashComplete));
                // Switches to the full title image while the slide-down plays.
                digitsTitle.setImageResource(R.drawable.phoneywordstitle);
            }
        }, 2000);
    }

    public void splashScreen() {
        Log.i("display", "splashscreen");
        // Polling starts only if the title runnable has already run. The Timer calls isAliveOrNot
        // on its own background thread, at once and then every 2000 ms, until a reply or a back
        // press cancels it. A splash replayed on resume cancels the earlier timer first.
        if (splashComplete) {
            if (isAliveTimer != null) {
                isAliveTimer.cancel();
            }
            isAliveTimer = new Timer();
            // Fixed-rate scheduling spaces runs 2000 ms apart measured from the first run, not
            // from the end of each run.
            isAliveTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    isAliveOrNot();
                }
            }, 0, 2000);
        }
    }

    /**
     * Passing Guid value to server [to check the user already existed or Not]
     */
    private boolean isAliveOrNot() {
        Log.i("isalive", DEFAULT);
        // Runs on the Timer's thread. Reads the GUID from the private guidData preferences; with
        // none saved it gets DEFAULT.
        SharedPreferences sharedPreferences = getSharedPreferences("guidData", MODE_PRIVATE);
        GuidValue = sharedPreferences.getString("guidValue", DEFAULT);
        // No stored GUID: IsAlive is sent with DEFAULT as the GUID and the timer keeps running, so
        // the request repeats every 2000 ms until a reply cancels it.
        if (GuidValue.equals(DEFAULT)) {
            callIsAlive();
        } else if (GuidValue.isEmpty()) {
            // An empty stored GUID is not sent; the error alert appears instead, and its Retry
            // sends the empty value through callIsAlive.
            ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));
        } else {
            // A stored GUID needs only one request, so polling stops before it is sent.
            isAliveTimer.cancel();
            callIsAlive();
        }
        // The result is always false, and the timer task ignores it.
        return false;
    }

    /**
     * Checking for Version Code
     */
    private void getVersionName() {
        PackageInfo pInfo = null;

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName goes into every IsAlive request; versionCode is only logged.
        version = pInfo.versionName;
        int verCode = pInfo.versionCode;
        Log.i("version=", version + "--> Version code:" + verCode);
    }

    /*
     * Call the isalive method from server to check user
     */
    private void callIsAlive() {
        // A new server object is made per call and registered with this activity, so each reply or
        // error reaches the fire_ methods. The request carries the current GuidValue, version and
        // device.
        wwpServer = new WWPServer();
        wwpServer.Init(WelcomeScreen.this);
        wwpServer.setPhoneyServerLoginEvents(this);
        IsAlive isAliveObj = new IsAlive();
        isAliveObj.setGuid(GuidValue);
        isAliveObj.setVersion(version);
        isAliveObj.setDevice(device);
        wwpServer.IsAliveUser(isAliveObj);

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity. The timer runs on its own thread and would keep polling the
        // server unless it is cancelled too.
        super.onBackPressed();
        if (isAliveTimer != null) {
            isAliveTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onPause, so broadcasts arrive only while this screen
        // is in front. The connectivity broadcast is sticky, so registering delivers the current
        // state at once, which starts the splash on each resume while online.
        registerReceiver(networkReceiver, filter);
        // Only logs the current state; the receiver decides what happens.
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
     * Check the network is connected or not
     * return true or false accordingly
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting, unlike the
        // receiver, which acts only on CONNECTED.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.i("Network connected", "connect");
            return true;
        }
        Log.i("Network not connected", "disconnect");
        return false;
    }

    private void gradientButtons(int cornerRadius, String color, int stroke) {
        // Builds a rounded fill with a white outline. cornerRadius and stroke are in pixels, and
        // color is any string Color.parseColor accepts, such as "#000080".
        gradient = new GradientDrawable();
        gradient.setColor(Color.parseColor(color));
        gradient.setCornerRadius(cornerRadius);
        gradient.setStroke(stroke, Color.WHITE);
    }

    private void networkAlertDialog() {
        customAlerts.AlertWithOneButton(this, getString(R.string.nointernetconnection), getString(R.string.pleasecheckinternet), getString(R.string.OK), Color.parseColor("#DC143C"), "#000080", new Runnable() {
            @Override
            public void run() {
                // The OK action registers the receiver anew, so the current connectivity state is
                // delivered again. It is registered from onResume, so it is unregistered first.
                unregisterReceiver(networkReceiver);
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(networkReceiver, filter);
            }
        });
    }

    @Override
    public void fire_LoginResponse(GUIDObject guidObj) {

    }

    @Override
    public void fire_IsAliveResponse(GUIDObject GuidObj) {
        Log.d("Hey", "connected");
        // Any reply stops the polling first; the cancels repeated in each branch have no further
        // effect on a cancelled Timer.
        if (isAliveTimer != null) {
            isAliveTimer.cancel();
        }
        int retCode = GuidObj.getRetCode();
        // The GUID comes from GUIDObject's static getter, not from GuidObj.
        String guid = GUIDObject.getGUID();
        int facebook = GuidObj.getFacebook();

        Log.i("playWithOptions.Guid", guid + "->" + facebook);
        Errorcode errorcode = new Errorcode();
        // retCode is mapped to a name through Errorcode and matched against Failure, Success and
        // CheckVersion; any other name also leads to Login.
        if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Failure.name()) {
            if (isAliveTimer != null) {
                isAliveTimer.cancel();
            }
            // This screen is not finished, so returning to it resumes it and the receiver starts
            // the splash and polling again.
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);

        } else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.Success.name()) {
            if (isAliveTimer != null) {
                isAliveTimer.cancel();
            }
            Intent in = new Intent(getBaseContext(), PlayWithOptions.class);
            in.putExtra("GUID", guid);
            in.putExtra("isFacebook", facebook);
            startActivity(in);
        } else if (errorcode.getErrorDescription(retCode) == Errorcode.ErrorCode.CheckVersion.name()) {
            if (isAliveTimer != null) {
                isAliveTimer.cancel();
            }

            // The update prompt reuses the no-internet dialog layout with new texts, and touching
            // outside does not close it.
            versionDialog = new Dialog(this);
            versionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            versionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            versionDialog.setContentView(R.layout.nointernet_dialog);
            versionDialog.show();
            versionDialog.setCanceledOnTouchOutside(false);

            TextView textView = (TextView) versionDialog.findViewById(R.id.title);
            textView.setText(getString(R.string.Update));
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));

            TextView message = (TextView) versionDialog.findViewById(R.id.message);
            message.setText(getString(R.string.pleaseupdate));
            message.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));

            Button okBtn = (Button) versionDialog.findViewById(R.id.okBtn);
            okBtn.setBackgroundResource(R.drawable.darkbluebutton);
            okBtn.setText(getString(R.string.ok));
            okBtn.setTextColor(Color.parseColor("#ffffff"));
            okBtn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.cancel();
                    // Goes to the home screen first, then opens this package's store page. The
                    // market URI is tried first, and the web page is the fallback when no app can
                    // open it.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

        } else {
            if (isAliveTimer != null) {
                isAliveTimer.cancel();
            }
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);

        }
    }

    @Override
    public void fire_forgotPasswordResponse(ForgotPassword forgotPassword) {

    }

    @Override
    public void fire_ErrorResponse(VolleyError error, int StatusCode, String ErrorTitle) {
        Log.i("error response in store", String.valueOf(error));
        // The alert's Retry asks again.
        ErrorResponseAlert(ErrorTitle, getString(R.string.Trylater));
    }

    private void ErrorResponseAlert(String title, String message) {
        // The Retry action sends IsAlive again.
        customAlerts.AlertWithOneButton(this, title, message, getString(R.string.Retry), Color.parseColor("#000080"), "#000080", new Runnable() {
            @Override
            public void run() {
                // Sends the current GuidValue once; the polling timer is not restarted.
                callIsAlive();
            }
        });
    }

    private void showAlertMessage(String title, String message) {
        // Each call builds a new one-button dialog from the alertdialog layout, and the field
        // keeps only the latest; OK just closes it.
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.alertdialog);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView alertTitle = (TextView) alertDialog.findViewById(R.id.title);
        alertTitle.setText(title);
        alertTitle.setTextColor(Color.parseColor("#B22222"));
        alertTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
        TextView alertMessage = (TextView) alertDialog.findViewById(R.id.message);
        alertMessage.setText(message);
        alertMessage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
        Button button = (Button) alertDialog.findViewById(R.id.button);
        button.setText(getString(R.string.ok));
        // gradientButtons writes the drawable into gradient, so it must run right before the
        // button reads that field.
        gradientButtons(10, "#000080", 5);
        button.setBackgroundDrawable(gradient);
        button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    private void LoadingAlert() {
        try {
            // A new loading dialog is built only when none is showing, so calls made while one is
            // visible do nothing.
            if (LoadingDialog == null || !LoadingDialog.isShowing()) {
                LoadingDialog = new Dialog(this);
                LoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                LoadingDialog.setContentView(R.layout.alertdialog);
                LoadingDialog.show();
                LoadingDialog.setCanceledOnTouchOutside(false);
                TextView loadingTitle = (TextView) LoadingDialog.findViewById(R.id.title);
                loadingTitle.setText(getString(R.string.pleasewait));
                loadingTitle.setTextColor(Color.parseColor("#000080"));
                loadingTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
                TextView loadingMessage = (TextView) LoadingDialog.findViewById(R.id.message);
                loadingMessage.setText(getString(R.string.loading));
                loadingMessage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
                Button button = (Button) LoadingDialog.findViewById(R.id.button);
                button.setText(getString(R.string.OK));
                gradientButtons(10, "#000080", 3);
                button.setBackgroundDrawable(gradient);
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/cooper_black.ttf"));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK sends IsAlive once more and closes the dialog.
                        callIsAlive();
                        LoadingDialog.cancel();
                    }
                });
                Handler handler = new Handler();
                // The dialog closes itself after 2000 ms; if OK already closed it, cancelling
                // again does nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancel();
                    }
                }, 2000);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void fire_ExceptionResponse() {
        // A reply that could not be read; the alert's Retry asks again.
        ErrorResponseAlert(getString(R.string.TechnicalDifficulty), getString(R.string.tryagain));

    }

    private void getPermissions() {
        // Only WRITE_EXTERNAL_STORAGE is checked; when it is granted, nothing else happens here.
        int hasWriteExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasWriteExternalStoragePermission = hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED;
        if (!hasWriteExternalStoragePermission) {
            // requestPermissions is asynchronous, so generateLog runs without waiting for the
            // answer. onCreate also calls generateLog, so a start without the permission begins
            // a second capture, which stops the first.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            generateLog();
        }

    }

    File generateLog(){
        // The log folder sits in the app's internal files directory, which the app can write
        // without storage permission.
        File logFolder = new File(getFilesDir(),"PHONEyWords");

        if (!logFolder.exists()) logFolder.mkdir();

        // The millisecond timestamp gives each capture its own file unless two start in the same
        // millisecond.
        final String filename = "Welcome_log_"+new Date().getTime()+".log";

        File logFile = new File(logFolder, filename);

        try {
            // logcat writes to the path after -f in the time format, filtered by the two tag specs
            // that follow.
            String[] cmd = {
                    "logcat",
                    "-f",
                    logFile.getAbsolutePath(),
                    "-v",
                    "time",
                    "ActivityManager:",
                    "myapp:"
            };
            // exec starts logcat as a separate process that keeps writing to the file, until the
            // next capture or onDestroy stops it; this call returns without waiting for it.
            // logFile is null only when the process could not be started.
            if (logProcess != null) {
                logProcess.destroy();
            }
            logProcess = Runtime.getRuntime().exec(cmd);
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            logFile = null;
        }

        return logFile;
    }

    public void getLocation() {
        final int LOCATION_REFRESH_TIME = 3000; // 3 seconds to update
        final int LOCATION_REFRESH_DISTANCE = 3000; // 3000 meters to update
        // GPS fixes are requested no more often than every 3000 ms and after a move of at least
        // 3000 metres.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // GPS updates need the fine location permission
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    LOCATION_REFRESH_TIME, LOCATION_REFRESH_DISTANCE, mLocationListener);
        }
    }

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {

            // Each fix calls getLocation again, which requests updates for this same listener with
            // the same settings.
            getLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

    };

}
