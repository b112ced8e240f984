/*
 * Holds the request and reply for checking an answer in PWF play. A caller sets GUID, PlayerId,
 * QuestionId and Answer, then sends ToJSON, which has Gson write every field under its own name.
 * FromJSON reads the "PWFIsCoorectAnswer" object and copies answer status, correct answer, score,
 * return code and round and PWF totals into the fields. The PWF score, total and points setters
 * are private, so only FromJSON can fill them.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CheckAnswerPWF extends ServerObject {

	private String GUID;
	private int PlayerId;
	private int QuestionId;
	private String noOfRounds;
	/**
	 * The caller's submitted answer; FromJSON does not change it, since the reply's "Answer" goes
	 * to correctAns.
	 */
	private String Answer;
	private String AnswerStatus;
	private String correctAns;
	private int Score;
	private int retCode;
	/**
	 * FromJSON does not set this; it changes only through setRoundStatus.
	 */
	private int RoundStatus;
	private String noOfQuestions; 
	
	private String PWFScore;
	private String PWFTotalScore;
	private int PWFPoints;

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String GUID) {
		this.GUID = GUID;
	}

	public int getPlayerId() {
		return PlayerId;
	}

	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public String getNoOfRounds() {
		return noOfRounds;
	}

	public void setNoOfRounds(String noOfRounds) {
		this.noOfRounds = noOfRounds;
	}

	public String getAnswer() {
		return Answer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public String getAnswerStatus() {
		return AnswerStatus;
	}

	public void setAnswerStatus(String answerStatus) {
		AnswerStatus = answerStatus;
	}

	public String getCorrectAns() {
		return correctAns;
	}

	public void setCorrectAns(String correctAns) {
		this.correctAns = correctAns;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public int getRoundStatus() {
		return RoundStatus;
	}

	public void setRoundStatus(int roundStatus) {
		RoundStatus = roundStatus;
	}

	
	
	public String getNoOfQuestions() {
		return noOfQuestions;
	}

	public void setNoOfQuestions(String noOfQuestions) {
		this.noOfQuestions = noOfQuestions;
	}

	
	
	public String getPWFScore() {
		return PWFScore;
	}

	private void setPWFScore(String pWFScore) {
		PWFScore = pWFScore;
	}

	public String getPWFTotalScore() {
		return PWFTotalScore;
	}

	private void setPWFTotalScore(String pWFTotalScore) {
		PWFTotalScore = pWFTotalScore;
	}

	public int getPWFPoints() {
		return PWFPoints;
	}

	private void setPWFPoints(int pWFPoints) {
		PWFPoints = pWFPoints;
	}

	/**
	 * Gson leaves out null fields but always writes ints, so a fresh object with only GUID set
	 * serializes as GUID plus PlayerId, QuestionId, Score, retCode, RoundStatus and PWFPoints,
	 * each 0.
	 */
	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {
		 JsonElement jelement = new JsonParser().parse(strJSON); 
		  JsonObject jobject = jelement.getAsJsonObject(); 
		  // Every key read below must be present and non-null. A missing one throws before any
		  // setter runs, so a failed parse changes no field.
		  JsonObject AnsObj = jobject.getAsJsonObject("PWFIsCoorectAnswer");
		 
		  String ansStatus = AnsObj.get("AnswerStatus").getAsString();
		  Integer score = AnsObj.get("Score").getAsInt();
		  String answer = AnsObj.get("Answer").getAsString();
		  Integer ret = AnsObj.get("retCode").getAsInt();
		  
		  // The three round scores are read only for the log line and are not stored.
		  String round1Score = AnsObj.get("Round1Score").getAsString();
		  String round2Score = AnsObj.get("Round2Score").getAsString();
		  String round3Score = AnsObj.get("Round3Score").getAsString();
		  // NoOfRounds and NoOfQuestion are kept as strings; getAsString also accepts a JSON
		  // number, so 3 is stored as "3".
		  String noOfRounds  = AnsObj.get("NoOfRounds").getAsString();
		  
		  String noOfQues  = AnsObj.get("NoOfQuestion").getAsString();
		  String PWFscore  = AnsObj.get("PWFScore").getAsString();
		  String pwftotalscore  = AnsObj.get("PWFTotalScore").getAsString();
		  int pwfpoints = AnsObj.get("PWFPoints").getAsInt();
		  
		  
		  Log.i("checkanswerPWF", ansStatus + "-->" + score + "-->" + answer + "-->" + ret + "\n-->" + round1Score + "-->" + round2Score + "-->" + round3Score + "-->" + noOfRounds + "->" + noOfQues + "->" + PWFscore + "->" + pwftotalscore + "->" + pwfpoints);
		  setAnswerStatus(ansStatus);
		  setCorrectAns(answer);
		  setRetCode(ret);
		  setScore(score);
		  
		  setNoOfRounds(noOfRounds);
		  setNoOfQuestions(noOfQues);
		  setPWFScore( PWFscore);
		  setPWFTotalScore(pwftotalscore);
		 setPWFPoints(pwfpoints);
	}

}
