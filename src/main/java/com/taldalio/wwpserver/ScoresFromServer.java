/*
 * Parses a score reply held in a GetScore object into fields for the return code, scores, round,
 * per-level scores, five question entries and the level being played. FromJSON reads every value
 * first and then calls the setters. setPlayingLevel also pushes the level into Level, and
 * PlayingLevel is static, so all instances share it. ToJSON returns null, so this type only reads
 * data.
 */
package com.taldalio.wwpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ScoresFromServer extends ServerObject{

	private int retCode;
	private String NumberOfLevel;
	private String NumberOfQuestions;
	private String Round;
	private int Totalscore;
	private String levelonescore;
	private String leveltwoscore;
	private String levelthreescore;
	private int Levelscores;
	private int m_Scores;
	/**
	 * Static, so every instance, and getPlayingLevel, see the last value set by any parse.
	 */
	public static String PlayingLevel;
	private int Level3status; 
	
	
	private String Q1;
	private String Q2;
	private String Q3;
	private String Q4;
	private String Q5;
	
	
	@Override
	public String ToJSON() {
		
		return null;
	}
	
	
	public String getNumberOfLevel() {
		return NumberOfLevel;
	}
	public void setNumberOfLevel(String numberOfLevel) {
		NumberOfLevel = numberOfLevel;
	}
	@Override
	public void FromJSON(String strJSON)
	{	
		JsonParser  parser = new JsonParser();
		JsonElement jelement= parser.parse(strJSON);
		JsonObject  jobject = jelement.getAsJsonObject();
		JsonObject  ScoreObj = jobject.getAsJsonObject("GetScore");
		// Every key read below must exist: a missing key gives null and the chained getAs call
		// throws, which stops the parse before any setter runs.
		Integer ret=ScoreObj.get("retCode").getAsInt();
		// The reply key retScores feeds m_Scores and LevelScore feeds Levelscores; the names do
		// not match one to one.
		Integer retScores =ScoreObj.get("retScores").getAsInt();
		// getAsString also accepts a JSON number, so a noQuestion of 5 is stored as the string
		// "5".
		String noQuestion =ScoreObj.get("noQuestion").getAsString();
		String noRound =ScoreObj.get("noRound").getAsString();
		Integer LevelScore =ScoreObj.get("LevelScore").getAsInt();
		Integer TotalScore =ScoreObj.get("TotalScore").getAsInt();
		String Level1Sc =ScoreObj.get("Level1Sc").getAsString();
		String Level2Sc =ScoreObj.get("Level2Sc").getAsString();
		String Level3Sc =ScoreObj.get("Level3Sc").getAsString();
		String NoofLevel =ScoreObj.get("NoofLevel").getAsString();
		String PlayingLevel =ScoreObj.get("PlayingLevel").getAsString();
		String Q1 =ScoreObj.get("Q1").getAsString();
		String Q2 =ScoreObj.get("Q2").getAsString();
		String Q3 =ScoreObj.get("Q3").getAsString();
		String Q4 =ScoreObj.get("Q4").getAsString();
		String Q5 =ScoreObj.get("Q5").getAsString();
		Integer Level3Status =ScoreObj.get("Level3Status").getAsInt();
		setScores(retScores);
		setLevelscores(LevelScore);
		setNumberOfQuestions(noQuestion);
		setRound(noRound);
		// This runs before the later setters. If PlayingLevel is not an integer string, the parse
		// stops with retCode, the total, the per-level scores and the questions not updated, while
		// scores, level score, question count and round already are.
		setPlayingLevel(PlayingLevel);
		setRetCode(ret);
		setTotalscore(TotalScore);
		setLevelonescore(Level1Sc);
		setNumberOfLevel(NoofLevel);
		setLeveltwoscore(Level2Sc);
		setLevelthreescore(Level3Sc);
		setLevel3status(Level3Status);
		setQ1(Q1);
		setQ2(Q2);
		setQ3(Q3);
		setQ4(Q4);
		setQ5(Q5);
	
	}

	public int getLevelscores() {
		return Levelscores;
	}
	public String getNumberOfQuestions() {
		return NumberOfQuestions;
	}
	public void setNumberOfQuestions(String numberOfQuestions) {
		NumberOfQuestions = numberOfQuestions;
	}
	public String getRound() {
		return Round;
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
	
	
	public String getPlayingLevel() {
		return PlayingLevel;
	}
	
	/**
	 * Stores the text and passes its integer value to Level.setLevel; for example, "2" passes 2,
	 * while "" throws NumberFormatException after PlayingLevel is stored but before Level.setLevel
	 * is called.
	 */
	public static void setPlayingLevel(String playingLevel) {
		PlayingLevel = playingLevel;
		Level.setLevel(Integer.parseInt(playingLevel));
	}
	
	
	public void setRound(String round) {
		Round = round;
	}
	public int getTotalscore() {
		return Totalscore;
	}
	public void setTotalscore(int totalscore) {
		Totalscore = totalscore;
	}
	public String getLevelonescore() {
		return levelonescore;
	}
	public void setLevelonescore(String levelonescore) {
		this.levelonescore = levelonescore;
	}
	public String getLeveltwoscore() {
		return leveltwoscore;
	}
	
	
	public String getLevelthreescore() {
		return levelthreescore;
	}

	

	public void setLevelthreescore(String levelthreescore) {
		this.levelthreescore = levelthreescore;
	}

	public void setLeveltwoscore(String leveltwoscore) {
		this.leveltwoscore = leveltwoscore;
	}


	public void setLevelscores(int levelscores) {
		Levelscores = levelscores;
	}


	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}


	public int getLevel3status() {
		return Level3status;
	}


	public void setLevel3status(int level3status) {
		Level3status = level3status;
	}


	public int getScores() {
		return m_Scores;
	}


	public void setScores(int scores) {
		this.m_Scores = scores;
	}

}
