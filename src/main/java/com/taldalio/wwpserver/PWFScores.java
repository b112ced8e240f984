/*
 * Carries the full score summary of a game for two sides: round scores, round counts, points,
 * totals and the winner. ToJSON serializes the whole object with Gson, using field names as keys,
 * while FromJSON fills the scores, points, totals, winner fields and return code from the object
 * under the PWFGetScore key. All values except retCode stay as strings, and all keys are read into
 * locals before any setter runs.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFScores extends ServerObject{
	private String GUID;
	private int PlayerId;
	/**
	 * Two parallel sets: round1Score to round3Score with noOfRounds, and their Player-prefixed
	 * twins read from keys with a P prefix such as PRound1Score and PNoOfRounds; only three rounds
	 * are held per side.
	 */
	private String round1Score,round2Score,round3Score,noOfRounds,PlayerRound1Score,PlayerRound2Score,PlayerRound3Score,PlayerNoOfRounds,
	UserScore,UserPoints,Score,PlayerScore,PlayerPoints;
	/**
	 * The only value read with getAsInt; a numeric string such as "0" is also accepted.
	 */
	private int retCode;
	/**
	 * Kept as text from the UserTotalScore and PlayerTotalScore keys; they are stored as sent, not
	 * summed from the round fields.
	 */
	private String UserTotalScore,PlayerTotalScore;
	/**
	 * Filled from the reply key Winername, so the key and the field name differ.
	 */
	private String Winnername;
	private String WinStatus;
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public int getPlayerId() {
		return PlayerId;
	}
	
	public int getRetCode() {
		return retCode;
	}
	public String getRound1Score() {
		return round1Score;
	}
	public void setRound1Score(String round1Score) {
		this.round1Score = round1Score;
	}
	public String getRound2Score() {
		return round2Score;
	}
	public void setRound2Score(String round2Score) {
		this.round2Score = round2Score;
	}
	public String getRound3Score() {
		return round3Score;
	}
	public void setRound3Score(String round3Score) {
		this.round3Score = round3Score;
	}
	public String getNoOfRounds() {
		return noOfRounds;
	}
	public void setNoOfRounds(String noOfRounds) {
		this.noOfRounds = noOfRounds;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	
	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}
	public String getPlayerRound1Score() {
		return PlayerRound1Score;
	}
	public void setPlayerRound1Score(String playerRound1Score) {
		PlayerRound1Score = playerRound1Score;
	}
	public String getPlayerRound2Score() {
		return PlayerRound2Score;
	}
	public void setPlayerRound2Score(String playerRound2Score) {
		PlayerRound2Score = playerRound2Score;
	}
	public String getPlayerRound3Score() {
		return PlayerRound3Score;
	}
	public void setPlayerRound3Score(String playerRound3Score) {
		PlayerRound3Score = playerRound3Score;
	}
	public String getPlayerNoOfRounds() {
		return PlayerNoOfRounds;
	}
	public void setPlayerNoOfRounds(String playerNoOfRounds) {
		PlayerNoOfRounds = playerNoOfRounds;
	}
	
	public String getPlayerPoints() {
		return PlayerPoints;
	}
	public void setPlayerPoints(String playerPoints) {
		PlayerPoints = playerPoints;
	}
	public String getUserScore() {
		return UserScore;
	}
	public void setUserScore(String userScore) {
		UserScore = userScore;
	}
	public String getUserPoints() {
		return UserPoints;
	}
	public void setUserPoints(String userPoints) {
		UserPoints = userPoints;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}
	public String getPlayerScore() {
		return PlayerScore;
	}
	public void setPlayerScore(String playerScore) {
		PlayerScore = playerScore;
	}
	public String getUserTotalScore() {
		return UserTotalScore;
	}
	public void setUserTotalScore(String userTotalScore) {
		UserTotalScore = userTotalScore;
	}
	public String getPlayerTotalScore() {
		return PlayerTotalScore;
	}
	public void setPlayerTotalScore(String playerTotalScore) {
		PlayerTotalScore = playerTotalScore;
	}
	public String getWinnername() {
		return Winnername;
	}
	public void setWinnername(String winnername) {
		Winnername = winnername;
	}
	public String getWinStatus() {
		return WinStatus;
	}
	public void setWinStatus(String winStatus) {
		WinStatus = winStatus;
	}
	/**
	 * Gson writes field names as keys, e.g. PlayerRound1Score rather than PRound1Score, with no
	 * PWFGetScore wrapper, and skips null fields by default.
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
		// Malformed text or a non-object top level throws above; a missing PWFGetScore object
		// gives null here and the first read below throws, before any field changes.
		jobject = jobject.getAsJsonObject("PWFGetScore");
		// PlayerId and GUID are never set here.
		Integer ret 	= jobject.get("retCode").getAsInt();
		String userScore   = jobject.get("UserScore").getAsString();
		String round1Score 		= jobject.get("Round1Score").getAsString();
		String round2Score 	= jobject.get("Round2Score").getAsString();
		String round3Score 	= jobject.get("Round3Score").getAsString();
		String NoOfRounds 	= jobject.get("NoOfRounds").getAsString();
		String PlayerNoOfRounds 	= jobject.get("PNoOfRounds").getAsString();
		String PRound1Score	= jobject.get("PRound1Score").getAsString();
		String PRound2Score	= jobject.get("PRound2Score").getAsString();
		String PRound3Score		= jobject.get("PRound3Score").getAsString();
		
		String UserPoints		= jobject.get("UserPoints").getAsString();
		String Score		= jobject.get("Score").getAsString();
		String PlayerPoints		= jobject.get("PlayerPoints").getAsString();
		String PlayerScore		= jobject.get("PlayerScore").getAsString();
		String UserTotalScore		= jobject.get("UserTotalScore").getAsString();
		String PlayerTotalScore		= jobject.get("PlayerTotalScore").getAsString();
		String WinStatus		= jobject.get("WinStatus").getAsString();
		String Winnername		= jobject.get("Winername").getAsString();
		// Logs return code, Score, the three unprefixed round scores and the round count, e.g.
		// 0->15->5->4->6->3.
		Log.i("PWFScores parsed",(ret+"->"+Score+"->"+round1Score+"->"+round2Score+"->"+round3Score+"->"+NoOfRounds));
		
		// Setters run only once every key has been read without error, so a reply lacking any one
		// key leaves all fields as they were.
		setRetCode(ret);
		setUserScore(userScore);
		setScore(Score);
		setRound1Score(round1Score);
		setRound2Score(round2Score);
		setRound3Score(round3Score);
		setNoOfRounds(NoOfRounds);
		setPlayerNoOfRounds(PlayerNoOfRounds);
		setPlayerRound1Score(PRound1Score);
		setPlayerRound2Score(PRound2Score);
		setPlayerRound3Score(PRound3Score);
		setUserPoints(UserPoints);
		setPlayerPoints(PlayerPoints);
		setPlayerScore(PlayerScore);
		setUserTotalScore(UserTotalScore);
		setPlayerTotalScore(PlayerTotalScore);
		setWinStatus(WinStatus);
		setWinnername(Winnername);
	}
	
}
