/*
 * Carries per-round scores for one game: GUID and PlayerId are set for the request that ToJSON
 * serializes with Gson, and FromJSON fills the return code, three round scores, round count, round
 * status and present round from the object under the PWFRoundScore key. All keys are read before
 * any setter runs, so a reply missing one throws and leaves earlier values untouched. winnerName
 * and WinStatus change only through their setters.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFRoundScore extends ServerObject{
	private String GUID;
	private int PlayerId;
	/**
	 * Scores and round counts stay text as the reply gives them; there are exactly three round
	 * slots, so a round count above 3 has no score field here.
	 */
	private String round1Score,round2Score,round3Score,noOfRounds,winnerName,presentRound;
	/**
	 * Both are read with getAsInt, which also accepts numeric strings such as "2".
	 */
	private int roundStatus,retCode;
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
	public void setPlayerId(int playerId) {
		PlayerId = playerId;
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
	public int getRoundStatus() {
		return roundStatus;
	}
	public void setRoundStatus(int roundStatus) {
		this.roundStatus = roundStatus;
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public String getPresentRound() {
		return presentRound;
	}
	public void setPresentRound(String presentRound) {
		this.presentRound = presentRound;
	}
	public String getWinnerName() {
		return winnerName;
	}
	public void setWinnerName(String winnerName) {
		this.winnerName = winnerName;
	}
	public String getWinStatus() {
		return WinStatus;
	}
	public void setWinStatus(String winStatus) {
		WinStatus = winStatus;
	}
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
		jobject = jobject.getAsJsonObject("PWFRoundScore");
		Integer ret 	= jobject.get("retCode").getAsInt();
		String round1Score   = jobject.get("Round1Score").getAsString();
		String round2Score 		= jobject.get("Round2Score").getAsString();
		String round3Score 	= jobject.get("Round3Score").getAsString();
		String NoOfRounds 	= jobject.get("NoOfRounds").getAsString();
		Integer RoundStatus = jobject.get("RoundStatus").getAsInt();
		String presentRound	= jobject.get("PresentRound").getAsString();
		// Logs e.g. 0->1->2 for retCode 0, RoundStatus 1 and PresentRound "2".
		Log.i("parse response of rounds",(ret+"->"+RoundStatus+"->"+presentRound));
		
		setRetCode(ret);
		setRound1Score(round1Score);
		setRound2Score(round2Score);
		setRound3Score(round3Score);
		setNoOfRounds(NoOfRounds);
		setRoundStatus(RoundStatus);
		setPresentRound(presentRound);
	}
	
}
