/*
 * Carries a game status snapshot between two players: the caller sets GUID and PlayerId for the
 * request that ToJSON serializes with Gson, and FromJSON fills the other fields from the object
 * under the PWFStatus key. Apart from retCode, values are kept as strings exactly as the reply
 * gives them, so numeric values such as scores and counts stay text. FromJSON reads all keys into
 * locals first and only then calls the setters, so a reply that lacks any key throws before any
 * field changes.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFPlayersStatus extends ServerObject{

	/**
	 * Status fields filled from string reads; Gson's getAsString also accepts JSON numbers and
	 * booleans and returns their text, so a score of 12 arrives as "12".
	 */
	private String GUID,AnsStatus,PlayingStatus,CategoryAccess,AnsweredUserName,QuestionStatus,
	 UserName,PlayerName,UserAnsStatus,PlayerAnsStatus,OnlineStatus,UpdateCategoryStatus;
	/**
	 * Also held as text; noOfQuestions and noOfRounds are counts read from the NoOfQuestion and
	 * NoOfRounds keys, and categoryId comes from the Category key.
	 */
	private String UserScore,categoryId,PlayerScore,WinStatus,WinnerName,noOfQuestions,noOfRounds,allowToTakeQues,playerOnlineStatus,
	userOnlineStatus;
	/**
	 * The only value read as an int; getAsInt also parses a numeric string such as "1".
	 */
	private int retCode;
	private int PlayerId;
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public String getAllowToTakeQues() {
		return allowToTakeQues;
	}
	public void setAllowToTakeQues(String allowToTakeQues) {
		this.allowToTakeQues = allowToTakeQues;
	}
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public int getPlayerId() {
		return PlayerId;
	}
	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getQuestionStatus() {
		return QuestionStatus;
	}
	public void setQuestionStatus(String questionStatus) {
		QuestionStatus = questionStatus;
	}
	public String getAnsStatus() {
		return AnsStatus;
	}
	public void setAnsStatus(String ansStatus) {
		AnsStatus = ansStatus;
	}
	public String getPlayingStatus() {
		return PlayingStatus;
	}
	public void setPlayingStatus(String playingStatus) {
		PlayingStatus = playingStatus;
	}
	public String getCategoryAccess() {
		return CategoryAccess;
	}
	public void setCategoryAccess(String categoryAccess) {
		CategoryAccess = categoryAccess;
	}
	public String getAnsweredUserName() {
		return AnsweredUserName;
	}
	public void setAnsweredUserName(String answeredUserName) {
		AnsweredUserName = answeredUserName;
	}

	public String getNoOfQuestions() {
		return noOfQuestions;
	}
	

	public String getNoOfRounds() {
		return noOfRounds;
	}
	public void setNoOfRounds(String noOfRounds) {
		this.noOfRounds = noOfRounds;
	}
	public void setNoOfQuestions(String noOfQuestions) {
		this.noOfQuestions = noOfQuestions;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getPlayerName() {
		return PlayerName;
	}
	public void setPlayerName(String playerName) {
		PlayerName = playerName;
	}
	public String getUserScore() {
		return UserScore;
	}
	public void setUserScore(String userScore) {
		UserScore = userScore;
	}
	public String getPlayerScore() {
		return PlayerScore;
	}
	public void setPlayerScore(String playerScore) {
		PlayerScore = playerScore;
	}
	public String getWinStatus() {
		return WinStatus;
	}
	public void setWinStatus(String winStatus) {
		WinStatus = winStatus;
	}
	public String getWinnerName() {
		return WinnerName;
	}
	public void setWinnerName(String winnerName) {
		WinnerName = winnerName;
	}
	public String getOnlineStatus() {
		return OnlineStatus;
	}
	public String getUserAnsStatus() {
		return UserAnsStatus;
	}
	public void setUserAnsStatus(String userAnsStatus) {
		UserAnsStatus = userAnsStatus;
	}
	public String getPlayerAnsStatus() {
		return PlayerAnsStatus;
	}
	public void setPlayerAnsStatus(String playerAnsStatus) {
		PlayerAnsStatus = playerAnsStatus;
	}
	public void setOnlineStatus(String onlineStatus) {
		OnlineStatus = onlineStatus;
	}
	
	
	public String getPlayerOnlineStatus() {
		return playerOnlineStatus;
	}
	public void setPlayerOnlineStatus(String playerOnlineStatus) {
		this.playerOnlineStatus = playerOnlineStatus;
	}
	public String getUserOnlineStatus() {
		return userOnlineStatus;
	}
	public void setUserOnlineStatus(String userOnlineStatus) {
		this.userOnlineStatus = userOnlineStatus;
	}
	public String getUpdateCategoryStatus() {
		return UpdateCategoryStatus;
	}
	public void setUpdateCategoryStatus(String updateCategoryStatus) {
		UpdateCategoryStatus = updateCategoryStatus;
	}
	/**
	 * Gson names each key after the field, e.g. categoryId and UserName, adds no PWFStatus wrapper
	 * and by default leaves out null fields, so the output differs in shape from the reply that
	 * FromJSON reads.
	 */
	@Override
	public String ToJSON() {
		Gson gson= new Gson();
		return (""+gson.toJson(this));
	}
	/***
	 * Parsing string JSON and fill object 
	 * */
	@Override
	public void FromJSON(String strJSON) {

		
		JsonElement jelement = new JsonParser().parse(strJSON);
		JsonObject  jobject = jelement.getAsJsonObject();
		// Malformed text or a non-object top level throws above; a reply with no PWFStatus object
		// yields null here, and the reads below then throw.
		jobject = jobject.getAsJsonObject("PWFStatus");
		// The PlayerId field is never set here.
		Integer ret 	= jobject.get("retCode").getAsInt();
		// Several reply keys differ from the field names: Category, Username, Playername,
		// Winername, NoOfQuestion and AllowToTakeQuestion feed categoryId, UserName, PlayerName,
		// WinnerName, noOfQuestions and allowToTakeQues, so renaming a field does not change which
		// key is read.
		String categoryId 	= jobject.get("Category").getAsString();
		String QuestionStatus   = jobject.get("QuestionStatus").getAsString();
		String AnsStatus 		= jobject.get("AnsStatus").getAsString();
		String PlayingStatus 	= jobject.get("PlayingStatus").getAsString();
		String CategoryAccess 	= jobject.get("CategoryAccess").getAsString();
		String AnsweredUserName = jobject.get("AnsweredUserName").getAsString();
		String UserName			= jobject.get("Username").getAsString();
		String PlayerName		= jobject.get("Playername").getAsString();
		String UserScore		= jobject.get("UserScore").getAsString();
		String PlayerScore		= jobject.get("PlayerScore").getAsString();
		String WinStatus		= jobject.get("WinStatus").getAsString();
		String WinnerName		= jobject.get("Winername").getAsString();
		String OnlineStatus		= jobject.get("OnlineStatus").getAsString();
		String noOfQuestions		= jobject.get("NoOfQuestion").getAsString();
		String noOfRounds		= jobject.get("NoOfRounds").getAsString();
		String UserAnsStatus		= jobject.get("UserAnsStatus").getAsString();
		String PlayerAnsStatus		= jobject.get("PlayerAnsStatus").getAsString();
		String allowToTakeQues		= jobject.get("AllowToTakeQuestion").getAsString();
		String playerOnlineStatus		= jobject.get("PlayerOnlineStatus").getAsString();
		String userOnlineStatus		= jobject.get("UserOnlineStatus").getAsString();
		String UpdateCategoryStatus		= jobject.get("UpdateCategoryStatus").getAsString();
		// Setters run only after every key has been read, so a missing or JSON-null key throws
		// before this point and leaves all previous values in place; any new key read must stay
		// above this line to keep that.
		setRetCode(ret);
		setCategoryId(categoryId);
		setQuestionStatus(QuestionStatus);
		setAnsStatus(AnsStatus);
		setPlayingStatus(PlayingStatus);
		setCategoryAccess(CategoryAccess);
		setAnsweredUserName(AnsweredUserName);
		setUserName(UserName);
		setPlayerName(PlayerName);
		setUserScore(UserScore);
		setPlayerScore(PlayerScore);
		setWinStatus(WinStatus);
		setWinnerName(WinnerName);
		setOnlineStatus(OnlineStatus);
		setNoOfQuestions(noOfQuestions);
		setNoOfRounds(noOfRounds);
		setUserAnsStatus(UserAnsStatus);
		setPlayerAnsStatus(PlayerAnsStatus);
		setAllowToTakeQues(allowToTakeQues);
		setPlayerOnlineStatus(playerOnlineStatus);
		setUserOnlineStatus(userOnlineStatus);
		setUpdateCategoryStatus(UpdateCategoryStatus);
		// Logs the return code and question count, e.g. 0-->10 for retCode 0 and NoOfQuestion
		// "10".
		Log.i("parsed response for playerstatus",String.valueOf(ret)+"-->"+noOfQuestions);
		}
	
}
