/*
 * Parses the server's verdict on a submitted answer: whether it was right, the correct answer,
 * points and scores, round and question progress, and five Q entries. Only FromJSON fills it,
 * reading every value from the IsCorrectAnswer object before calling any setter; callers then use
 * the getters. ToJSON returns null.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ValidatedAnswer extends ServerObject {

	private String m_CorrectAnswer;
	private boolean m_IsValidAnswer;
	/**
	 * Filled from the reply's noRound key.
	 */
	private String NumberofRounds;
	private int Totalscore;
	private String noQuestion;
	private String CompleteRound;
	private int retCode;
	private int points;
	/**
	 * Filled from retScores and kept apart from points, which comes from retPoints.
	 */
	private int m_Scores;
	private int LevelScore;
	private String Q1;
	private String Q2;
	private String Q3;
	private String Q4;
	private String Q5;
	
	@Override
	public String ToJSON() {
		return null;
	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();

		JsonElement jelement = parser.parse(strJSON);
		JsonObject jobject = jelement.getAsJsonObject();
		JsonObject AnswerObj = jobject.getAsJsonObject("IsCorrectAnswer");

		// The key names differ from the fields: retAnswer, myBool, retPoints and retScores feed
		// the correct answer, the validity flag, points and scores. Each key is required, and a
		// missing one gives a NullPointerException.
		String retAnswer = AnswerObj.get("retAnswer").getAsString();
		Boolean myBool = AnswerObj.get("myBool").getAsBoolean();
		Integer retPoints = AnswerObj.get("retPoints").getAsInt();
		Log.d("retpoints",String.valueOf(retPoints));
		Integer ret = AnswerObj.get("retCode").getAsInt();
		Integer retScores = AnswerObj.get("retScores").getAsInt();
		// getAsString also accepts numbers, so a noQuestion of 3 becomes "3"; this local shadows
		// the field of the same name.
		String noQuestion = AnswerObj.get("noQuestion").getAsString();
		String noRound = AnswerObj.get("noRound").getAsString();
		String CompleteRound = AnswerObj.get("CompleteRound").getAsString();
		
		Integer LevelScore = AnswerObj.get("LevelScore").getAsInt();
		Integer TotalScore = AnswerObj.get("TotalScore").getAsInt();
		
		// Q1 to Q5 are read as strings whatever their JSON type, as long as each value is a
		// primitive.
		String Q1 = AnswerObj.get("Q1").getAsString();
		String Q2 = AnswerObj.get("Q2").getAsString();
		String Q3 = AnswerObj.get("Q3").getAsString();
		String Q4 = AnswerObj.get("Q4").getAsString();
		String Q5 = AnswerObj.get("Q5").getAsString();
		
		
		// All the reads above finish before this first setter, so a failure while parsing leaves
		// every field with its earlier value.
		this.setPoints(retPoints);
		this.setCorrectAnswer(retAnswer);
		this.setIsValidAnswer(myBool);
		this.set_Scores(retScores);
		// noQuestion is stored through setQuestionNo and returned by getQuestionNo.
		this.setQuestionNo(noQuestion);
		
		this.setCompleteRound(CompleteRound);
		this.setNumberofRounds(noRound);
		this.setRetCode(ret);
		this.setTotalscore(TotalScore);
		this.setLevelScore(LevelScore);
		
		this.setQ1(Q1);
		this.setQ2(Q2);
		this.setQ3(Q3);
		this.setQ4(Q4);
		this.setQ5(Q5);
		
	}

	public boolean getIsValidAnswer() {
		return m_IsValidAnswer;
	}

	/**
	 * This setter is private, like setCorrectAnswer, so the validity flag and the correct answer
	 * can be set only by FromJSON.
	 */
	private void setIsValidAnswer(boolean IsValidAnswer) {
		this.m_IsValidAnswer = IsValidAnswer;
	}

	public String getCorrectAnswer() {
		return m_CorrectAnswer;
	}

	private void setCorrectAnswer(String CorrectAnswer) {
		m_CorrectAnswer = CorrectAnswer;
	}

	public String getNumberofRounds() {
		return NumberofRounds;
	}

	public void setNumberofRounds(String noRound) {
		this.NumberofRounds = noRound;
	}

	public int getTotalscore() {
		return Totalscore;
	}

	public void setTotalscore(int totalscore) {
		Totalscore = totalscore;
	}

	public String getQuestionNo() {
		return noQuestion;
	}

	public void setQuestionNo(String noQuestion) {
		this.noQuestion = noQuestion;
	}

	public String getCompleteRound() {
		return CompleteRound;
	}

	public void setCompleteRound(String completeRound) {
		CompleteRound = completeRound;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public int get_Scores() {
		return m_Scores;
	}

	public void set_Scores(int m_Scores) {
		this.m_Scores = m_Scores;
	}

	public int getLevelScore() {
		return LevelScore;
	}

	

	
	
	public String getQ1() {
		return Q1;
	}

	public void setQ1(String q1) {
		Q1 = q1;
	}

	public String getQ2() {
		return Q2;
	}

	public void setQ2(String q2) {
		Q2 = q2;
	}

	public String getQ3() {
		return Q3;
	}

	public void setQ3(String q3) {
		Q3 = q3;
	}

	public String getQ4() {
		return Q4;
	}

	public void setQ4(String q4) {
		Q4 = q4;
	}

	public String getQ5() {
		return Q5;
	}

	public void setQ5(String q5) {
		Q5 = q5;
	}

	/**
	 * FromJSON sets this from the LevelScore key, while TotalScore goes to setTotalscore.
	 */
	public void setLevelScore(int levelScore) {
		LevelScore = levelScore;
	}
	
}
