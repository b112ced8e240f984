/*
 * Client side of the game server's HTTP protocol, built on Volley: each call sends one request
 * object and later hands the parsed reply to a registered listener. Screens register listeners
 * through the setters into static fields, so all instances share them and the latest registration
 * wins. Most calls go through createRequestToServer, which serializes the object, POSTs it as form
 * field jsonStr to the base URL plus the enum constant's name, and routes the cleaned reply
 * through fire_Result by that constant. Failures pass through CheckVolleyErrors to
 * phoneyServerEvents.fire_ErrorResponse. Since replies arrive later, the values the interface
 * methods return are new empty objects, not results.
 */
package com.taldalio.wwpserver;

import android.annotation.SuppressLint;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.taldalio.EventListeners.PhoneyServerEvents;
import com.taldalio.EventListeners.PhoneyServerFriendsListEvents;
import com.taldalio.EventListeners.PhoneyServerLevelEvents;
import com.taldalio.EventListeners.PhoneyServerLoginEvents;
import com.taldalio.EventListeners.PhoneyServerMenuEvents;
import com.taldalio.EventListeners.PhoneyServerPlayWithFriendsEvents;
import com.taldalio.EventListeners.PhoneyServerPlayWithSysEvents;
import com.taldalio.EventListeners.PhoneyServerProfileEvents;
import com.taldalio.EventListeners.PhoneyServerPurchaseEvents;
import com.taldalio.EventListeners.PhoneyServerRegistrationEvents;
import com.taldalio.EventListeners.PhoneyServerScoreEvents;
import com.taldalio.EventListeners.PlayWithOptionsServerEvents;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * An instance holds only the timeout, the last HTTP status code and the last error title;
 * listeners and the login GUID are static, so they are shared even when several WWPServer objects
 * exist.
 */
public class WWPServer implements IServer {

    // the game server's address; the system property wwpserver.url points it elsewhere
    public static final String url = System.getProperty("wwpserver.url", "http://203.0.113.10:8088/WWP2/");
    /**
     * Holds the GUIDObject from the last Login or Facebook-login reply that parsed without an
     * exception, and stays null until then; getGUIDObject reads it. IsAlive replies are parsed
     * into a separate object and never replace it.
     */
    private static GUIDObject m_guidObject = null;
    /**
     * General listener set by Init. Every error callback and every catch block in fire_Result and
     * loginFacebook calls it, so Init has to run before the first reply or error can arrive.
     */
    private static PhoneyServerEvents phoneyServerEvents = null;
    /**
     * Each listener field below is static and is called only from its cases in fire_Result (the
     * login listener also from loginFacebook). If a field is still null when its reply arrives,
     * the call throws inside the try and the catch turns it into
     * phoneyServerEvents.fire_ExceptionResponse; the Login case checks for null first and reaches
     * the same result.
     */
    private static PhoneyServerProfileEvents serverProfileEvents = null;
    private static PhoneyServerFriendsListEvents phoneyServerFriendsListEvents = null;
    private static PhoneyServerPlayWithSysEvents phoneyServerPlayWithSysEvents = null;
    private static PhoneyServerLevelEvents phoneyServerLevelEvents = null;
    private static PhoneyServerLoginEvents phoneyServerLoginEvents = null;
    private static PhoneyServerPlayWithFriendsEvents phoneyServerPlayWithFriendsEvents = null;
    private static PlayWithOptionsServerEvents playWithOptionsServerEvents=null;
    private static PhoneyServerRegistrationEvents phoneyServerRegistrationEvents = null;
    private static PhoneyServerScoreEvents phoneyServerScoreEvents = null;
    private static PhoneyServerMenuEvents phoneyServerMenuEvents = null;
    private static PhoneyServerPurchaseEvents phoneyServerPurchaseEvents=null;
    /**
     * Read each time a request is built, so a change affects only later requests. It is used by
     * createRequestToServer and IsAliveUser(String) with zero retries, giving one attempt of at
     * most 20000 ms; loginFacebook and the JSON-body methods do not use it.
     */
    public int MY_SOCKET_TIMEOUT_MS = 20000;
    /**
     * Written by parseNetworkResponse and read by the success listener in createRequestToServer.
     * It is one field for every request from this instance, so it holds the code of the most
     * recently parsed reply, and stays 0 until a reply has been parsed.
     */
    public int mStatusCode = 0;
    /**
     * Set by CheckVolleyErrors and read right after it by each error listener, which passes it to
     * fire_ErrorResponse. It is null until the first error and then keeps the last title.
     */
    String ErrorTitle = null;


    /**
     * Stores the general listener in the static field, replacing any earlier one for every
     * instance; a null argument is stored as is.
     */
    @Override
    public void Init(PhoneyServerEvents phoneyServerEventsObj) {
        Log.d("WWPServer", "set PhoneyServerEvents : Start of Function");
        phoneyServerEvents = phoneyServerEventsObj;
        Log.d("WWPServer", "set PhoneyServerEvents : End of Function");
    }

    /**
     * Registers the listener for the ChangePassword and UserEdit cases of fire_Result. Like every
     * setter here it only overwrites one static field and logs, so the last caller on any instance
     * receives those replies.
     */
    public void setServerProfileEvents(PhoneyServerProfileEvents phoneyServerProfileEventsObj) {
        Log.d("WWPServer", " setServerProfileEvents : Start of Function");
        serverProfileEvents = phoneyServerProfileEventsObj;
        Log.d("WWPServer", " setServerProfileEvents : End of Function");
    }

    /**
     * Registers the listener for OnlineUsers, InviteUsers, InvitationAccept, InvitationReject,
     * PWFCancelInvitation and PWFPlayGame replies.
     */
    public void setPhoneyServerFriendsListEvents(PhoneyServerFriendsListEvents phoneyServerFriendsListEventsObj) {
        Log.d("WWPServer", " setPhoneyServerFriendsListEvents : Start of Function");
        phoneyServerFriendsListEvents = phoneyServerFriendsListEventsObj;
        Log.d("WWPServer", " setPhoneyServerFriendsListEvents : End of Function");
    }

    /**
     * Registers the listener for GetListOfCategories, GetQuestion, IsCorrectAnswer, GetHint,
     * GetClue, PurchaseClue, HangUp, FreeHint and GetTimer replies.
     */
    public void setPhoneyServerPlayWithSysEvents(PhoneyServerPlayWithSysEvents phoneyServerPlayWithSysEventsObj) {
        Log.d("WWPServer", " setGameScreenServerEvents : Start of Function");
        phoneyServerPlayWithSysEvents =  phoneyServerPlayWithSysEventsObj;
        Log.d("WWPServer", " setGameScreenServerEvents : End of Function");
    }

    /**
     * Registers the listener for GameStatus and NewLevel replies.
     */
    public void setPhoneyServerLevelEvents(PhoneyServerLevelEvents phoneyServerLevelEventsObj){
        Log.d("WWPServer", " setLevelsScreenServerEvents : Start of Function");
        phoneyServerLevelEvents = phoneyServerLevelEventsObj;
        Log.d("WWPServer", " setLevelsScreenServerEvents : End of Function");
    }

    /**
     * Registers the listener for Login, IsAlive and ForgotPassword replies and for the reply to
     * loginFacebook.
     */
    public void setPhoneyServerLoginEvents(PhoneyServerLoginEvents phoneyServerLoginEventsObj){
        Log.d("WWPServer", " setLoginServerEvents : Start of Function");
        phoneyServerLoginEvents = phoneyServerLoginEventsObj;
        Log.d("WWPServer", " setLoginServerEvents : End of Function");
    }

    /**
     * Registers the listener for GetVerify and GetRegister replies.
     */
    public void setPhoneyServerRegistrationEvents(PhoneyServerRegistrationEvents phoneyServerRegistrationEventsObj) {
        Log.d("WWPServer", " PhoneyServerRegistrationEvents : Start of Function");
        phoneyServerRegistrationEvents = phoneyServerRegistrationEventsObj;
        Log.d("WWPServer", " PhoneyServerRegistrationEvents : End of Function");
    }

    /**
     * Registers the listener for GetScore and Reset replies.
     */
    public void setPhoneyServerScoreEvents(PhoneyServerScoreEvents phoneyServerScoreEventsObj) {
        Log.d("WWPServer", " PhoneyServerScoreEvents : Start of Function");
        phoneyServerScoreEvents = phoneyServerScoreEventsObj;
        Log.d("WWPServer", " PhoneyServerScoreEvents : End of Function");
    }

    /**
     * Registers the listener for PurchaseLevel, PurchaseTokens and ValidateInAppPurchase replies.
     */
    public void setPhoneyServerPurchaseEvents(PhoneyServerPurchaseEvents phoneyServerPurchaseEventsObj) {
        Log.d("WWPServer", " PhoneyServerPurchaseEvents : Start of Function");
        phoneyServerPurchaseEvents = phoneyServerPurchaseEventsObj;
        Log.d("WWPServer", " PhoneyServerPurchaseEvents : End of Function");
    }

    /**
     * Registers the listener for Logout and CheckTokens replies.
     */
    public void setPhoneyServerMenuEvents(PhoneyServerMenuEvents phoneyServerMenuEventsObj) {
        Log.d("WWPServer", " PhoneyServerMenuEvents : Start of Function");
        phoneyServerMenuEvents = phoneyServerMenuEventsObj;
        Log.d("WWPServer", " PhoneyServerMenuEvents : End of Function");
    }

    /**
     * Registers the listener for NewGame replies, which both newGameOrContinueGame requests
     * produce.
     */
    public void setPlayWithOptionsServerEvents(PlayWithOptionsServerEvents playWithOptionsServerEventsObj){
        Log.d("WWPServer", " setPlayWithOptionsServerEvents : Start of Function");
        playWithOptionsServerEvents = playWithOptionsServerEventsObj;
        Log.d("WWPServer", " setPlayWithOptionsServerEvents : End of Function");
    }

    /**
     * Registers the listener for the play-with-friends game replies: UserCategoryAccessPWF,
     * SetQuestionforPWF, GetQuestionForPWF, UpdateUserCategoryAccess, PWFIsCoorectAnswer,
     * PWFHangup, PWFGetScore, PWFRoundScore, PWFStatus, PWFGetHint, PWFGetClue and PWFQuit.
     * PWFPlayGame and PWFCancelInvitation go to the friends-list listener instead.
     */
    public void setPhoneyServerPlayWithFriendsEvents(PhoneyServerPlayWithFriendsEvents phoneyServerPlayWithFriendsEventsObj){
        Log.d("WWPServer", " setScoreBoardServerEvents : Start of Function");
        phoneyServerPlayWithFriendsEvents = phoneyServerPlayWithFriendsEventsObj;
        Log.d("WWPServer", " setScoreBoardServerEvents : End of Function");
    }

    /**
     * Common path for nearly every request: serialize, build a POST to the method's URL, queue it
     * and return at once. The same enum constant picks both the URL and, later, the fire_Result
     * case that parses the reply, so the request and reply types must match.
     */
    public void createRequestToServer(ServerObject srvObj, final ServerMethodNames servermethodname) {

        ServerInput serverInputObj = new ServerInput(srvObj);
        // The JSON string is built once here, before queueing, so changes made to srvObj after
        // this call do not reach the request body.
        String jsonRequest = serverInputObj.ToJSON();

        // The shared queue from VolleySingleton is used as it is; this method does not start it,
        // unlike IsAliveUser(String).
        RequestQueue mRequestQueue = VolleySingleton.getInstance().getRequestQueue();
        // The constant's name() is the last path segment, so renaming a constant changes the
        // endpoint it calls.
        String methodName = servermethodname.name();
        final String myUrl = getUrl(methodName);
        // the request data (passwords included) goes in the POST body, so only the method is logged
        Log.i("URL:", methodName);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, myUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley calls parseNetworkResponse before this listener, so the logged
                        // code normally belongs to this reply unless another request from the same
                        // instance was parsed in between.
                        Log.i("mStatuscodeonresponse", String.valueOf(mStatusCode));

                        // The raw reply passes through JSONCleaner.clean and only the cleaned
                        // string is logged and parsed.
                        String retCodeJSON = JSONCleaner.clean( response );
                        Log.d("server response", retCodeJSON);
                        fire_Result(servermethodname, retCodeJSON);
                        Log.d("response", retCodeJSON);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Must run before the next call, because the third argument of
                        // fire_ErrorResponse reads ErrorTitle, which this call sets.
                        CheckVolleyErrors(error);
                        Log.i("exception", String.valueOf(error));
                        // The status code is 0 when no HTTP response arrived; for example, a
                        // timeout carries no networkResponse, so the listener gets 0 with the
                        // title Slow Internet Connection, while a 500 reply passes 500.
                        phoneyServerEvents.fire_ErrorResponse(error, error.networkResponse == null ? 0 : error.networkResponse.statusCode, ErrorTitle);
                    }
                }
        ){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body and form-encodes the map, so the
                // server receives one field named jsonStr whose value is the serialized object.
                return Collections.singletonMap("jsonStr", jsonRequest);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Records the status code before the body is decoded; a null response leaves the
                // previous value in place and only logs it.
                if (response != null){
                    mStatusCode = response.statusCode;
                    Log.i("mStatuscode:", String.valueOf(mStatusCode));
                }
                else{
                    Log.i("mStatuscodenull:", String.valueOf(mStatusCode));
                }

                // The default StringRequest decoding turns the body into the String handed to
                // onResponse.
                return super.parseNetworkResponse(response);
            }
        };
        // Zero retries means one attempt: if no reply comes within MY_SOCKET_TIMEOUT_MS (20000
        // ms), Volley reports a TimeoutError, and the backoff multiplier has no effect because no
        // retry follows.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // the data is in the body, so one method's requests share a URL: none is cached
        stringRequest.setShouldCache(false);
        // Queueing returns immediately; the result reaches the caller only through fire_Result or
        // the error listener.
        mRequestQueue.add(stringRequest);
    }

    /**
     * The method's address; the request data goes in the POST body as the form field jsonStr.
     */
    public String getUrl(String methodName){
        // The name is appended with nothing in between; for example getUrl("GetTimer") yields the
        // base followed by GetTimer, so the base, the default or one set through the property,
        // needs its trailing slash.
        String Url = url + methodName;
        Log.i("WWP Url", url + methodName);
        return Url;
    }

    /**
     * Maps the Volley error type to a short title. The title is both returned and stored in
     * ErrorTitle; the callers ignore the return value and read the field, so the field write is
     * what matters.
     */
    @SuppressLint("LongLogTag")
    private String CheckVolleyErrors(VolleyError error) {

        Log.i("VolleyError in wwpserver", String.valueOf(error));

        // Tests run in this order and the first match wins, so an error is classed by its most
        // specific listed type.
        if( error instanceof TimeoutError ){

            ErrorTitle = "Slow Internet Connection";
            Log.i("Title", ErrorTitle);
        }
        else if (error instanceof ServerError){
            // Volley reports an HTTP error status as ServerError, so here networkResponse is
            // normally present and a non-zero status code goes with the title.
            ErrorTitle = "Server Down";
            Log.i("Title", ErrorTitle);

        }
        else if (error instanceof ParseError){
            ErrorTitle = "Parse Error";
            Log.i("Title", ErrorTitle);
        }
        else if ( error instanceof NetworkError){
            // NetworkError also covers its subclasses, such as Volley's NoConnectionError when no
            // connection can be opened.
            ErrorTitle = "Network not Available";
            Log.i("Title", ErrorTitle);
        }
        else{
            // Any other VolleyError, for example an authentication failure, gets this generic
            // title.
            ErrorTitle = "Technical Difficulty";
            Log.i("Title", ErrorTitle);
        }
        return ErrorTitle;
    }

    /**
     * Parses the cleaned reply into the type that belongs to the method and passes it to that
     * method's listener. It is called from the success listeners of createRequestToServer and
     * IsAliveUser(String). In every case, an exception from FromJSON skips the listener and calls
     * phoneyServerEvents.fire_ExceptionResponse instead; an exception thrown by the listener
     * itself ends the same way.
     */
    public void fire_Result(ServerMethodNames servermethodname, String retCodeJSON) {
        Log.d("servermethodname", String.valueOf(servermethodname));

        // Each case builds a new object, fills it with FromJSON and hands it on; constants with no
        // case here fall to default and the reply is only logged.
        switch (servermethodname) {
            case Login: {
                GUIDObject guidObject = new GUIDObject();
                try{
                    // Only this case checks for a null listener first; when it is null the reply
                    // is not parsed and m_guidObject keeps its old value.
                    if(phoneyServerLoginEvents !=null){
                        guidObject.FromJSON(retCodeJSON);
                        // Stored before the listener runs, so getGUIDObject already returns the
                        // new GUID inside fire_LoginResponse.
                        m_guidObject = guidObject;
                        phoneyServerLoginEvents.fire_LoginResponse(guidObject);
                    }
                    else{
                        Log.e(servermethodname.name(), "Null pointer Exception");
                        phoneyServerEvents.fire_ExceptionResponse();
                    }
                }
                catch(Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetVerify: {
                // The GetVerify reply goes to the registration listener, as does GetRegister.
                VerificationCodeSentToEmail verify = new VerificationCodeSentToEmail();
                try{
                    verify.FromJSON(retCodeJSON);
                    phoneyServerRegistrationEvents.fire_GetVerificationCodeResponse(verify);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetListOfCategories: {
                CategoryList categoryList = new CategoryList();
                try {
                    categoryList.FromJSON(retCodeJSON);
                    // The filled list goes to the play-with-system listener; the CategoryList
                    // returned by getListOfCategories stays empty.
                    phoneyServerPlayWithSysEvents.fire_GetCategoryListResponse(categoryList);
                } catch (Exception e) {
                    Log.i("exception for category", String.valueOf(e));
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetRegister: {
                RegistrationResult registrationResult = new RegistrationResult();
                try {
                    registrationResult.FromJSON(retCodeJSON);
                    phoneyServerRegistrationEvents.fire_RegistrationResponse(registrationResult);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetQuestion: {
                QuestionToPlay questionToPlay = new QuestionToPlay();
                try {
                    questionToPlay.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_GetQuestionResponse(questionToPlay);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case IsCorrectAnswer: {
                ValidatedAnswer validatedAnswer = new ValidatedAnswer();
                try {
                    validatedAnswer.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_AnswerValidationResponse(validatedAnswer);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetScore: {
                ScoresFromServer scoresFromServer = new ScoresFromServer();
                try {
                    scoresFromServer.FromJSON(retCodeJSON);
                    phoneyServerScoreEvents.fire_GetScoreResponse(scoresFromServer);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            // No method in this class sends HintAccess; its reply would be dropped here without
            // logging. hintToAccess sends FreeHint, whose reply is parsed as a HintAccess further
            // down.
            case HintAccess:
                break;
            case GetHint: {
                HintToPlay hintToPlay = new HintToPlay();
                try {
                    hintToPlay.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_GetHintResponse(hintToPlay);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetClue: {
                ClueToPlay clueToPlay = new ClueToPlay();
                try {
                    clueToPlay.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_GetClue(clueToPlay);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PurchaseClue: {
                PurchaseClue purchaseClue = new PurchaseClue();
                try {
                    purchaseClue.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_getPurchaseClueResponse(purchaseClue);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case HangUp:{
                HangUp hangUp = new HangUp();
                try {
                    hangUp.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_GetHangUpResponse(hangUp);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case IsAlive: {
                // Replies from both IsAliveUser overloads end here; the parsed GUIDObject goes to
                // the login listener but never replaces m_guidObject.
                GUIDObject guidObj = new GUIDObject();
                try {
                    Log.i("isAlive result", retCodeJSON);
                    guidObj.FromJSON(retCodeJSON);
                    phoneyServerLoginEvents.fire_IsAliveResponse(guidObj);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case Logout: {
                Logout logout = new Logout();
                try {
                    logout.FromJSON(retCodeJSON);
                    Log.i("logout ", retCodeJSON);
                    // The logout reply goes to the menu listener, not the login listener.
                    phoneyServerMenuEvents.fire_LogoutResponse(logout);
                } catch (Exception e) {
                    Log.i("logout ex", String.valueOf(e));
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case ChangePassword: {
                ChangePassword changePassword = new ChangePassword();
                try{
                    changePassword.FromJSON(retCodeJSON);
                    serverProfileEvents.fire_ChangePasswordResponse(changePassword);
                }
                catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case UserEdit: {
                EditOptions editOptions = new EditOptions();
                try{
                    editOptions.FromJSON(retCodeJSON);
                    serverProfileEvents.fire_EditResponse(editOptions);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GameStatus: {
                Level level = new Level();
                try{
                    level.FromJSON(retCodeJSON);
                    Log.i("gamestatus ", retCodeJSON);
                    // GameStatus and NewLevel replies both go to the level listener.
                    phoneyServerLevelEvents.fire_getGameStatusResponse(level);
                }
                catch (Exception e){
                    Log.i("gamestatus ex ", retCodeJSON);
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case NewGame: {
                NewGame newGame = new NewGame();
                try {
                    newGame.FromJSON(retCodeJSON);
                    // Only this case uses playWithOptionsServerEvents, so that listener is needed
                    // before the reply to newGameOrContinueGame arrives.
                    playWithOptionsServerEvents.fire_GetNewGameResponse(newGame);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case NewLevel: {
                NewLevel newLevel = new NewLevel();
                try{
                    newLevel.FromJSON(retCodeJSON);
                    phoneyServerLevelEvents.fire_getNewLevelResponse(newLevel);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PurchaseLevel: {
                UserLevel userLevel = new UserLevel();
                try{
                    userLevel.FromJSON(retCodeJSON);
                    // A PurchaseLevel reply is parsed as a UserLevel and goes to the purchase
                    // listener.
                    phoneyServerPurchaseEvents.fire_getPurchaseLevelResponse(userLevel);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case ForgotPassword: {
                ForgotPassword forgotPassword = new ForgotPassword();
                try{
                    forgotPassword.FromJSON(retCodeJSON);
                    phoneyServerLoginEvents.fire_forgotPasswordResponse(forgotPassword);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case Reset: {
                // The Reset reply has the same shape as a NewGame reply and is parsed with the
                // same type, but goes to the score listener; the log line runs only if the
                // listener returns normally.
                NewGame nGame = new NewGame();
                try{
                    nGame.FromJSON(retCodeJSON);
                    phoneyServerScoreEvents.fire_GetResetResponse(nGame);
                    Log.i("reset case", retCodeJSON);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case OnlineUsers: {
                OnlinePlayers onlinePlayers = new OnlinePlayers();
                try{
                    onlinePlayers.FromJSON(retCodeJSON);
                    phoneyServerFriendsListEvents.fire_GetOnlinePlayersResponse(onlinePlayers);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case FreeHint: {
                // Sent by hintToAccess; the reply is parsed as HintAccess and goes to the
                // play-with-system listener.
                HintAccess hintAccess = new HintAccess();
                try{
                    hintAccess.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_GetHintAcessResponse(hintAccess);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case InviteUsers: {
                InvitedFriend invitedFriend = new InvitedFriend();
                try {
                    invitedFriend.FromJSON(retCodeJSON);
                    phoneyServerFriendsListEvents.fire_InviteFriendsToPlayResponse(invitedFriend);
                } catch (Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case InvitationAccept: {
                InvitationAccept invitationAccept = new InvitationAccept();
                try{
                    // The log call has an empty message and only marks that this case was reached.
                    Log.i("invitationAccept case","");
                    invitationAccept.FromJSON(retCodeJSON);
                    phoneyServerFriendsListEvents.fire_InvitationAcceptServerResponse(invitationAccept);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case InvitationReject:{
                InvitationReject invitationReject = new InvitationReject();
                try{
                    invitationReject.FromJSON(retCodeJSON);
                    phoneyServerFriendsListEvents.fire_InvitationRejectServerResponse(invitationReject);
                } catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFCancelInvitation:{
                PWFCancelInvitation pwfCancelInvitation = new PWFCancelInvitation();
                try{
                    pwfCancelInvitation.FromJSON(retCodeJSON);
                    phoneyServerFriendsListEvents.fire_CancelInvitationResponse(pwfCancelInvitation);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case UserCategoryAccessPWF:{
                CategoryListAccess categoryListAccess = new CategoryListAccess();
                try {
                    categoryListAccess.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_CategoryListAccessServerResponse(categoryListAccess);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;

            case SetQuestionforPWF:{
                SetQuestionPWF setQuestionPWF = new SetQuestionPWF();
                try{
                    setQuestionPWF.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_SetQuestionPWFServerResponse(setQuestionPWF);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;

            case GetQuestionForPWF:{
                GetQuestionPWF getQuestionPWF = new GetQuestionPWF();
                try {
                    getQuestionPWF.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_GetQuestionPWFServerResponse(getQuestionPWF);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case UpdateUserCategoryAccess:{
                UpdateCategoryAccess updateCategoryAccess = new UpdateCategoryAccess();
                try{
                    updateCategoryAccess.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_UpdateCategoryAccessResponse(updateCategoryAccess);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFIsCoorectAnswer:{
                CheckAnswerPWF checkAnswerPWF= new CheckAnswerPWF();
                try {
                    checkAnswerPWF.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_CheckAnswerPWFServerResponse(checkAnswerPWF);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFHangup:{
                PWFHangUp PWFHangUpObj= new PWFHangUp();
                try {
                    PWFHangUpObj.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_HangUpPWFServerResponse(PWFHangUpObj);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFGetScore:{
                PWFScores PWFScoresObj= new PWFScores();
                try {
                    PWFScoresObj.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_ScoresPWFServerResponse(PWFScoresObj);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFRoundScore:{
                PWFRoundScore PWFRoundScoreObj= new PWFRoundScore();
                try {
                    PWFRoundScoreObj.FromJSON(retCodeJSON);
                    Log.i("retcodejson for round", retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_RoundScorePWFServerResponse(PWFRoundScoreObj);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFStatus:{
                PWFPlayersStatus playersStatus= new PWFPlayersStatus();
                try {
                    playersStatus.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_PlayerStatusPWFServerResponse(playersStatus);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFPlayGame:{
                PWFPlayGame pwfPlayGame= new PWFPlayGame();
                try {
                    pwfPlayGame.FromJSON(retCodeJSON);
                    // PWFPlayGame is a play-with-friends constant but its reply goes to the
                    // friends-list listener.
                    phoneyServerFriendsListEvents.fire_PWFPlayGameServerResponse(pwfPlayGame);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFGetHint:{
                PWFHint PWFHintObj= new PWFHint();
                try {
                    PWFHintObj.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_GetHintPWFServerResponse(PWFHintObj);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFGetClue:{
                PWFClue PWFClueObj= new PWFClue();
                try {
                    PWFClueObj.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_GetCluePWFServerResponse(PWFClueObj);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PurchaseTokens:{
                PurchaseTokens purchaseTokens = new PurchaseTokens();
                try {
                    purchaseTokens.FromJSON(retCodeJSON);
                    phoneyServerPurchaseEvents.fire_PurchaseTokensResponse(purchaseTokens);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case CheckTokens:{
                CheckTokens checkTokens = new CheckTokens();
                try{
                    checkTokens.FromJSON(retCodeJSON);
                    // CheckTokens replies go to the menu listener, while PurchaseTokens replies go
                    // to the purchase listener.
                    phoneyServerMenuEvents.fire_CheckTokensResponse(checkTokens);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case PWFQuit:{
                QuitGameInPWF quitGameInPWF=new QuitGameInPWF();
                try{
                    quitGameInPWF.FromJSON(retCodeJSON);
                    phoneyServerPlayWithFriendsEvents.fire_QuitGamePWFServerResponse(quitGameInPWF);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case ValidateInAppPurchase:{
                ValidateInAppPurchase validateInAppPurchase=new ValidateInAppPurchase();
                try{
                    validateInAppPurchase.FromJSON(retCodeJSON);
                    phoneyServerPurchaseEvents.fire_ValidateInAppPurchaseResponse(validateInAppPurchase);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;
            case GetTimer:{
                GetTimer getTimerObj= new GetTimer();
                try {
                    getTimerObj.FromJSON(retCodeJSON);
                    phoneyServerPlayWithSysEvents.fire_GetTimerResponse(getTimerObj);
                }catch (Exception e){
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
            break;


            // Reached by LoginFacebook, PWFPurchaseCredits, PWFCheckCredits, PWSPurchaseCredits
            // and PWSCheckCredits; no listener is called and no exception response is fired.
            default:
                Log.i("No", "Methods");
                break;
        }
    }

    /**
     * Names the server methods: name() becomes the URL path segment and the constant picks the
     * case in fire_Result. Switches match by constant, so reordering is harmless, but renaming one
     * changes the URL it calls.
     */
    public enum ServerMethodNames {
        LoginFacebook,
        GetListOfCategories,
        GetQuestion,
        IsCorrectAnswer,
        GetHint,
        GetClue,
        GetVerify,
        GetRegister,
        Login,
        IsAlive,
        Logout,
        UserEdit,
        ChangePassword,
        GetScore,
        HangUp,
        NewGame,
        HintAccess,
        GameStatus,
        NewLevel,
        OnlineUsers,
        InviteUsers,
        PurchaseClue,
        Reset,
        PurchaseLevel,
        ForgotPassword,
        FreeHint,
        InvitationAccept,
        InvitationReject,
        UserCategoryAccessPWF,
        SetQuestionforPWF,
        GetQuestionForPWF,
        PWFIsCoorectAnswer,
        PWFGetScore,
        UpdateUserCategoryAccess,
        PWFRoundScore,
        PWFHangup,
        PWFStatus,
        PWFPlayGame,
        PWFCancelInvitation,
        PWFPurchaseCredits,
        PWFCheckCredits,
        PWFGetHint,
        PWFGetClue,
        PWFQuit,
        PWSPurchaseCredits,
        PWSCheckCredits,
        PurchaseTokens,
        CheckTokens,
        ValidateInAppPurchase,
        GetTimer
    }

    /**
     * Static, so it returns the GUID from the last successful login whichever instance made it, or
     * null if no login reply has been parsed.
     */
    public static GUIDObject getGUIDObject() {
        return m_guidObject;
    }

    /**
     * Posts the Facebook user as jsonStr on a private queue created for this one call instead of
     * the shared one, and keeps Volley's default retry policy rather than the 20-second
     * single-attempt policy. The reply is parsed as a GUIDObject like a Login reply and also
     * updates m_guidObject.
     */
    @Override
    public void loginFacebook(FacebookUser facebookUser) {

        // Serialized before the queue is built, so changes made to facebookUser afterwards do not
        // reach the body.
        final String jsonRequest = facebookUser.ToJSON();

        Cache cache = new DiskBasedCache(FacebookSdk.getCacheDir(), 1024 * 1024); // 1MB cap
        Network network = new BasicNetwork(new HurlStack());
        // The queue is new for each call and is not running until start, which is why start comes
        // before add.
        final RequestQueue mRequestQueue = new RequestQueue(cache, network);
        mRequestQueue.start();

        // The local name hides the static field, so the log line below reaches the field through
        // the class name; both give the same address.
        String url = getUrl("LoginFacebook");
        Log.d("Url", WWPServer.url + "LoginFacebook");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response) {
                // Stopping in both the success and the error listener ends this call's queue once
                // its single request is answered.
                mRequestQueue.stop();
                String retCodeJSON = JSONCleaner.clean( response );
                Log.d("server response for fb login", retCodeJSON);

                GUIDObject guidObject = new GUIDObject();
                try{

                    guidObject.FromJSON(retCodeJSON);
                    m_guidObject = guidObject;
                    // There is no null check on the login listener here; if it is null the call
                    // throws and the catch turns it into an exception response, after m_guidObject
                    // has already been updated.
                    phoneyServerLoginEvents.fire_LoginResponse(guidObject);
                }
                catch(Exception e) {
                    phoneyServerEvents.fire_ExceptionResponse();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestQueue.stop();
                // Sets ErrorTitle, which the fire_ErrorResponse call two lines down passes on.
                CheckVolleyErrors(error);
                Log.d("exception", error.getLocalizedMessage() == null ? "" : error.getLocalizedMessage());
                phoneyServerEvents.fire_ErrorResponse(error, error.networkResponse == null ? 0 : error.networkResponse.statusCode, ErrorTitle);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The same single jsonStr form field as createRequestToServer, so the server reads
                // both login paths the same way.
                return Collections.singletonMap("jsonStr", jsonRequest);
            }
        };
        // the data is in the body, so one method's requests share a URL: none is cached
        stringRequest.setShouldCache(false);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Every interface method of this form queues the request and returns a new empty object at
     * once; the filled result arrives later through the matching listener, so callers must not
     * read the returned value as the answer.
     */
    @Override
    public CategoryList getListOfCategories(GUIDObject guidObject) {
    createRequestToServer(guidObject,ServerMethodNames.GetListOfCategories);
        return new CategoryList();
    }

    @Override
    public GUIDObject loginNoFacebook(User user) {
        createRequestToServer(user, ServerMethodNames.Login);
        return new GUIDObject();
    }

    /**
     * Sends no request and calls no listener; it only returns a new UserLevel.
     */
    @Override
    public UserLevel getUserLevel(GUIDObject guidObject) {
        return new UserLevel();
    }

    @Override
    public RegistrationResult setUserDetailsParameters(UserDetails userDetails) {
        createRequestToServer(userDetails, ServerMethodNames.GetRegister);
        return new RegistrationResult();
    }

    @Override
    public VerificationCodeSentToEmail getVerificationCode(EmailObject emailObject) {
        createRequestToServer(emailObject, ServerMethodNames.GetVerify);
        return new VerificationCodeSentToEmail();
    }

    @Override
    public HintAccess hintToAccess(HintAccessQuestionID hintAccessQuestionID) {
        createRequestToServer(hintAccessQuestionID, ServerMethodNames.FreeHint);
        return new HintAccess();
    }

    @Override
    public ClueToPlay getClue(ClueForQuestionID clueForQuestionID) {
        createRequestToServer(clueForQuestionID, ServerMethodNames.GetClue);
        return new ClueToPlay();
    }

    @Override
    public PurchaseClue purchaseClue(ClueForQuestionID clueForQuestionID) {
        createRequestToServer(clueForQuestionID, ServerMethodNames.PurchaseClue);
        return new PurchaseClue();
    }
    @Override
    public HangUp hangUp(ScoresForLevel scoresForLevel) {
        createRequestToServer(scoresForLevel, ServerMethodNames.HangUp);
        return new HangUp();
    }

    /**
     * Sends the GUID string itself as jsonStr rather than a serialized request object, using the
     * shared queue and the same 20000 ms single-attempt policy as createRequestToServer.
     */
    @Override
    public void IsAliveUser(String userGuid) {
        // Removes every double quote; for example a GUID passed as "\"12ab\"" is sent as 12ab, and
        // a string without quotes is sent unchanged.
        final String json = userGuid.replace("\"","");

        RequestQueue mRequestQueue = VolleySingleton.getInstance().getRequestQueue();

        // Unlike createRequestToServer, this path starts the shared queue before adding to it.
        mRequestQueue.start();

        final String myUrl = getUrl("IsAlive");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, myUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        String retCodeJSON = JSONCleaner.clean( response );
                        Log.i("responseforisalive",retCodeJSON);
                        // Passes the constant directly, so the reply takes the same IsAlive case
                        // as the other overload.
                        fire_Result(ServerMethodNames.IsAlive, retCodeJSON);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckVolleyErrors(error);
                        Log.d("exception", error.getLocalizedMessage() == null ? "" : error.getLocalizedMessage());
                        // The status code is 0 when no HTTP response arrived, as in
                        // createRequestToServer.
                        phoneyServerEvents.fire_ErrorResponse(error, error.networkResponse == null ? 0 : error.networkResponse.statusCode, ErrorTitle);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                return Collections.singletonMap("jsonStr", json);
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // the data is in the body, so one method's requests share a URL: none is cached
        stringRequest.setShouldCache(false);
        mRequestQueue.add(stringRequest);

    }

    /**
     * Serializes an IsAlive object through createRequestToServer; both overloads call the same
     * endpoint and share one reply path.
     */
    @Override
    public void IsAliveUser(IsAlive isAliveObj) {
        createRequestToServer(isAliveObj, ServerMethodNames.IsAlive);
    }

    /**
     * The returned Logout is empty; the parsed one reaches the menu listener.
     */
    @Override
    public Logout logout(GUIDObject guidObj) {
        createRequestToServer(guidObj, ServerMethodNames.Logout);
        return new Logout();
    }

    @Override
    public ChangePassword changepassword(ChangePassword changePassword) {
        createRequestToServer(changePassword, ServerMethodNames.ChangePassword);
        return new ChangePassword();
    }

    @Override
    public EditOptions editOptions(EditOptions editOptions) {
        createRequestToServer(editOptions, ServerMethodNames.UserEdit);
        return new EditOptions();
    }


    /**
     * Reply arrives at the level listener as a Level parsed by the GameStatus case.
     */
    @Override
    public void GameStatus(Level level) {
        createRequestToServer(level, ServerMethodNames.GameStatus);
    }

    /**
     * Sends the scores under NewGame; the reply goes to playWithOptionsServerEvents.
     */
    @Override
    public void newGameOrContinueGame(ScoresForLevel scoresForLevel) {
        createRequestToServer(scoresForLevel, ServerMethodNames.NewGame);
    }

    @Override
    public void newLevel(NewLevel newLevel) {
        createRequestToServer(newLevel, ServerMethodNames.NewLevel);
    }

    @Override
    public void getPurchaseLevel(GUIDObject guidObject) {
        createRequestToServer(guidObject, ServerMethodNames.PurchaseLevel);
    }

    /**
     * Reply goes to the login listener through the ForgotPassword case.
     */
    @Override
    public void setForgotPassword(ForgotPassword forgotPassword) {
        createRequestToServer(forgotPassword, ServerMethodNames.ForgotPassword);
    }

    /**
     * Sends under Reset; the reply is parsed as NewGame and goes to the score listener.
     */
    @Override
    public void getResetScores(GUIDObject guidObject) {
        createRequestToServer(guidObject, ServerMethodNames.Reset);
    }

    /**
     * This overload uses createRequestToServer; the PlayerObject overload further down sends JSON
     * to a fixed address and returns a fixed list instead.
     */
    @Override
    public void inviteFriendToPlay(InvitedFriend invitedFriend) {
        createRequestToServer(invitedFriend, ServerMethodNames.InviteUsers);
    }

    @Override
    public void invitationAccept(InvitationAccept invitationAccept) {
        createRequestToServer(invitationAccept, ServerMethodNames.InvitationAccept);
    }

    @Override
    public void invitationReject(InvitationReject invitationReject) {
        createRequestToServer(invitationReject, ServerMethodNames.InvitationReject);
    }

    @Override
    public void cancelInvitation(PWFCancelInvitation CancelInvitationObj) {
        // The reply to a cancelled invitation goes to the friends-list listener, not the
        // play-with-friends listener.
        createRequestToServer(CancelInvitationObj, ServerMethodNames.PWFCancelInvitation);
    }

    @Override
    public void categoryAccess(CategoryListAccess categoryListAccess) {
        createRequestToServer(categoryListAccess, ServerMethodNames.UserCategoryAccessPWF);
    }

    @Override
    public void setQuestionPWF(SetQuestionPWF setQuestionPWF) {
        createRequestToServer(setQuestionPWF, ServerMethodNames.SetQuestionforPWF);
    }

    @Override
    public void getQuestionPWF(GetQuestionPWF getQuestionPWF) {
        createRequestToServer(getQuestionPWF, ServerMethodNames.GetQuestionForPWF);
    }

    @Override
    public void updateCategoryAccess(UpdateCategoryAccess updateCategoryAccess) {
        createRequestToServer(updateCategoryAccess, ServerMethodNames.UpdateUserCategoryAccess);
    }

    @Override
    public void checkAnswerPWF(CheckAnswerPWF CheckAnswerObj) {
        // The constant name is sent as it is spelt, so it must match the server's method name
        // exactly.
        createRequestToServer(CheckAnswerObj, ServerMethodNames.PWFIsCoorectAnswer);
    }

    @Override
    public void hangupForPWF(PWFHangUp PWFHangUpObj) {
        createRequestToServer(PWFHangUpObj, ServerMethodNames.PWFHangup);
    }

    @Override
    public void getScoreForPWF(PWFScores PWFScoresObj) {
        createRequestToServer(PWFScoresObj, ServerMethodNames.PWFGetScore);
    }

    @Override
    public void getRoundScoresForPWF(PWFRoundScore PWFRoundScoreObj) {
        createRequestToServer(PWFRoundScoreObj, ServerMethodNames.PWFRoundScore);
        // Runs right after queueing, before any reply, and logs only the request object's string
        // form.
        Log.i("this is request", String.valueOf(PWFRoundScoreObj));
    }

    @Override
    public void playerStatusForPWF(PWFPlayersStatus PWFPlayersStatusObj) {
        createRequestToServer(PWFPlayersStatusObj, ServerMethodNames.PWFStatus);
    }

    @Override
    public void playGameInPWF(PWFPlayGame PWFPlayGameObj) {
        createRequestToServer(PWFPlayGameObj, ServerMethodNames.PWFPlayGame);
        // As in getRoundScoresForPWF, this logs the request object after queueing; the reply goes
        // to the friends-list listener.
        Log.i("this is requesttoplay", String.valueOf(PWFPlayGameObj));
    }

    @Override
    public void purchaseTokens(PurchaseTokens purchaseTokensObj) {
        createRequestToServer(purchaseTokensObj, ServerMethodNames.PurchaseTokens);
    }

    @Override
    public void checkTokens(CheckTokens checkTokensObj) {
        createRequestToServer(checkTokensObj, ServerMethodNames.CheckTokens);
    }

    @Override
    public void getHintForPWF(PWFHint PWFHintObj) {
        createRequestToServer(PWFHintObj, ServerMethodNames.PWFGetHint);
    }

    @Override
    public void getClueForPWF(PWFClue PWFClueObj) {
        createRequestToServer(PWFClueObj, ServerMethodNames.PWFGetClue);
    }

    @Override
    public void quitGameinPWF(QuitGameInPWF QuitGameInPWFObj) {
        createRequestToServer(QuitGameInPWFObj, ServerMethodNames.PWFQuit);
    }

    @Override
    public void validateInAppPurchase(ValidateInAppPurchase validateInAppPurchase) {
        // Reply goes to the purchase listener through the ValidateInAppPurchase case.
        createRequestToServer(validateInAppPurchase, ServerMethodNames.ValidateInAppPurchase);
    }

    @Override
    public void getTimer(GetTimer getTimerObj) {
        // Reply goes to the play-with-system listener through the GetTimer case.
        createRequestToServer(getTimerObj, ServerMethodNames.GetTimer);
    }

    @Override
    public QuestionToPlay getQuestion(QuestionForCategory questionForCategory) {
        // The returned QuestionToPlay is empty; the parsed question reaches the play-with-system
        // listener.
        createRequestToServer(questionForCategory, ServerMethodNames.GetQuestion);
        return new QuestionToPlay();
    }

    @Override
    public HintToPlay getHint(HintForQuestionID hintForQuestionID) {
        createRequestToServer(hintForQuestionID, ServerMethodNames.GetHint);
        return new HintToPlay();
    }

    @Override
    public ValidatedAnswer isCorrectAnswer(QuestionAnswerIdToValidate questionAnswerIdToValidate) {
        createRequestToServer(questionAnswerIdToValidate, ServerMethodNames.IsCorrectAnswer);
        return new ValidatedAnswer();
    }

    @Override
    public ScoresFromServer getScores(ScoresForLevel scoresForLevel) {
        // Sends GetScore; the reply goes to the score listener, and the returned object stays
        // empty.
        createRequestToServer(scoresForLevel, ServerMethodNames.GetScore);
        return new ScoresFromServer();
    }

    @Override
    public OnlinePlayers getOnlinePlayers(GUIDObject guidObject) {
        // The returned OnlinePlayers is empty and the log runs right after queueing; the parsed
        // list reaches the friends-list listener.
        createRequestToServer(guidObject, ServerMethodNames.OnlineUsers);
        Log.i("get online players", "");
        return new OnlinePlayers();
    }

    /**
     * Sends the player as a JSON request body rather than as the jsonStr form field, and calls no
     * listener. The value it returns does not depend on the server or on the request's outcome.
     */
    @Override
    public InvitedFriend inviteFriendToPlay(PlayerObject playerObject) {

        String jsonString = playerObject.ToJSON();
        JSONObject jsonObject = null;
        try {
            // If the serialized player is not valid JSON, the exception is only printed,
            // jsonObject stays null and the request is still queued.
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = VolleySingleton.getInstance().getRequestQueue();
        // A fixed address is used here instead of getUrl, so the wwpserver.url property does not
        // redirect this request and no method name is appended.
        String url = "http://203.0.113.20/MVCWWP/WWP2/";

        // JsonObjectRequest sends the JSONObject itself as the body and expects a JSON object in
        // reply, and no custom retry policy is set.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply is only logged; it is not parsed or passed to any listener.
                        String retCodeJSON =  response.toString();
                        Log.d("WWPServer","StrResponse = "+retCodeJSON );
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("WWPServer","VolleyError = "+error.getMessage() );
            }
        });

        queue.add(jsObjRequest);

        // the server reply is not used; a fixed list is returned instead
        String retCodeJSON = "{\"InvitedFriendList\": [ {\"Name\":\"Alma\", \"PlayerID\":\"60\"} , {\"Name\":\"Greta\", \"PlayerID\":\"45\"} ] }";
        InvitedFriend invitedFriend = new InvitedFriend();
        // Parsed from a constant, so every call returns an InvitedFriend with the same entries.
        invitedFriend.FromJSON(retCodeJSON);
        return invitedFriend;
    }

    /**
     * Same pattern as the PlayerObject overload of inviteFriendToPlay: the GUID is sent as a JSON
     * body, the callbacks are empty, and the returned status comes from a constant.
     */
    @Override
    public InvitedStatus getInvitedStatus(GUIDObject guidObject) {

        String jsonString = guidObject.ToJSON();
        JSONObject jsonObject = null;
        try {
            // A JSONException is only printed; the request is then queued with a null body.
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = VolleySingleton.getInstance().getRequestQueue();
        String url = "Server URL goes here";

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // Queued and not awaited; nothing handles the reply or an error.
        queue.add(jsObjRequest);

        String retCodeJSON = "{\"InvitedStatus\": [ {\"Name\":\"Greta\", \"PlayerID\":\"45\" , \"PlayerHasAcceptedMyInvite\":\"true\"} ] }";
        InvitedStatus invitedStatus = new InvitedStatus();
        // Parsed from a constant, so the result is the same on every call and whatever the server
        // answers.
        invitedStatus.FromJSON(retCodeJSON);
        return invitedStatus;
    }

    /**
     * Same pattern again: the GUID goes out as a JSON body, and the returned invitations are
     * parsed from a constant, not from the reply.
     */
    @Override
    public InvitiationReceivedFromPlayers getPlayersThatHaveInvitedMe(GUIDObject guidObject) {

        String jsonString = guidObject.ToJSON();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = VolleySingleton.getInstance().getRequestQueue();
        String url = "Server URL goes here";

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // Nothing reads this request's outcome; its callbacks are empty.
        queue.add(jsObjRequest);

        String retCodeJSON = "{\"ReceivedInvitiationFromPlayers\": [ {\"Name\":\"Nora\", \"PlayerID\":\"45\" } , {\"Name\":\"Ivy\", \"PlayerID\":\"30\"} ] }";
        InvitiationReceivedFromPlayers invitiationReceivedFromPlayers = new InvitiationReceivedFromPlayers();
        // The returned object is always the same list of inviting players.
        invitiationReceivedFromPlayers.FromJSON(retCodeJSON);
        return invitiationReceivedFromPlayers;
    }

    /**
     * Same pattern: the received invitations are sent as a JSON body, and the accept results
     * returned are parsed from a constant, one entry accepted and one not.
     */
    @Override
    public AcceptedInvitiation acceptInvitationOfAPlayer (InvitiationReceivedFromPlayers invitiationReceived)
    {
        String jsonString = invitiationReceived.ToJSON();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = VolleySingleton.getInstance().getRequestQueue();
        String url = "Server URL goes here";

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // The reply is discarded, since both callbacks are empty.
        queue.add(jsObjRequest);

        String retCodeJSON = "{\"AcceptTheInvitiationOfPlayers\": [ {\"Name\":\"Nora\", \"PlayerID\":\"45\", \"IsAcceptedTheInviteOfPlayers\":\"true\" } , {\"Name\":\"Ivy\", \"PlayerID\":\"30\", \"IsAcceptedTheInviteOfPlayers\":\"false\"} ] }";
        AcceptedInvitiation acceptedInvitiation = new AcceptedInvitiation ();
        // Every call returns the same two entries, whatever was sent.
        acceptedInvitiation.FromJSON(retCodeJSON);
        return acceptedInvitiation;
    }
}
