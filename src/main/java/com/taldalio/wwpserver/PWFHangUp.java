/*
 * Holds a GUID, player ID, question ID and answer that callers set, and ToJSON sends every field
 * with Gson. FromJSON reads from a "PWFHangup" object: Score and retCode as ints, and the three
 * round scores, the round count and the question count as text. FromJSON does not change
 * roundStatus, GUID, PlayerId, QuestionId or Answer.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFHangUp extends ServerObject {
    /**
     * The round scores and counts are kept as text exactly as received; getAsString also turns
     * JSON numbers into strings.
     */
    private String GUID, Answer, round1Score, round2Score, round3Score, noOfQuestions, noOfRounds;
    private int Score, retCode, PlayerId, QuestionId, roundStatus;

    public PWFHangUp() {
    }

    public String getGUID() {
        return GUID;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(String noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public int getRoundStatus() {
        return roundStatus;
    }

    public void setRoundStatus(int roundStatus) {
        this.roundStatus = roundStatus;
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

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public int getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(int playerId) {
        this.PlayerId = playerId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        this.QuestionId = questionId;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        this.Answer = answer;
    }

    @Override
    public String ToJSON() {
        // The output also includes score fields left from the last parse; Gson omits fields that
        // are still null.
        Gson gson = new Gson();
        String json = "" + gson.toJson(this);
        return json;
    }

    @Override
    public void FromJSON(String strJSON) {

        JsonElement jelement = new JsonParser().parse(strJSON);
        // The key is "PWFHangup" with a lowercase u and must match exactly, or hangUpObj is null.
        JsonObject hangUpObj = jelement.getAsJsonObject().getAsJsonObject("PWFHangup");

        // getAsInt also parses a numeric string such as "12", but a non-numeric value throws
        // NumberFormatException.
        Integer score = hangUpObj.get("Score").getAsInt();

        Integer ret = hangUpObj.get("retCode").getAsInt();
        String round1Score = hangUpObj.get("Round1Score").getAsString();
        String round2Score = hangUpObj.get("Round2Score").getAsString();
        String round3Score = hangUpObj.get("Round3Score").getAsString();
        String noOfRounds = hangUpObj.get("NoOfRounds").getAsString();
        // The reply key "NoOfQuestion" (singular) is stored in the noOfQuestions field.
        String noOfQues = hangUpObj.get("NoOfQuestion").getAsString();

        Log.i("PWFhangup response parsed", score + "-->" + ret + "-->->" + round1Score + "->"
                + round2Score + "->" + round3Score + "->" + noOfRounds + "->" + noOfQues);

        // Every read happens before any setter runs, so a missing key throws and leaves all
        // earlier values unchanged.
        setRetCode(ret);
        setScore(score);
        setRound1Score(round1Score);
        setRound2Score(round2Score);
        setRound3Score(round3Score);
        setNoOfRounds(noOfRounds);
        setNoOfQuestions(noOfQues);

    }

}
