/*
 * Reply holder for the hang-up call, filled only by FromJSON; ToJSON returns null. FromJSON reads
 * the HangUp object of the reply and copies its fields in through their setters. These cover the
 * returned answer, the question and round counters, a completion flag string, five per-question
 * strings Q1 to Q5 and three scores. The getters then expose the stored result.
 */
package com.taldalio.wwpserver;

import org.json.JSONException;
import org.json.JSONObject;

public class HangUp extends ServerObject {
    private String CorrectAnswer;
    private String Completed;
    private String QuestionNo;
    private String RoundNo;
    private String Q1;
    private String Q2;
    private String Q3;
    private String Q4;
    private String Q5;
    private int retCode;
    private int Scores;
    private int TotalScore;
    private int LevelScore;
    @Override
    public String ToJSON() {
        return null;
    }
    public String getCorrectAnswer() {
        return CorrectAnswer;
    }
   public void setCorrectAnswer(String correctAnswer) {
        CorrectAnswer = correctAnswer;
    }

    public int getRetCode() {
        return retCode;
    }
    public String getCompleted() {
        return Completed;
    }
    public String getQuestionNo() {
        return QuestionNo;
    }
    public void setQuestionNo(String questionNo) {
        QuestionNo = questionNo;
    }
    public void setCompleted(String completed) {
        Completed = completed;
    }
    public String getRoundNo() {
        return RoundNo;
    }
    public void setRoundNo(String roundNo) {
        RoundNo = roundNo;
    }
    public int getScores() {
        return Scores;
    }
    public void setScores(int scores) {
        Scores = scores;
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

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public int getLevelScore() {
        return LevelScore;
    }

    public void setLevelScore(int levelScore) {
        LevelScore = levelScore;
    }

    @Override
    public void FromJSON(String strJSON) {

        try {
            // Every key is read before the first setter, so a single missing key or a value of the
            // wrong type throws JSONException and leaves all fields as they were. This holds for
            // retPoints and myBool too: they must be present even though no field keeps their
            // values.
            JSONObject jsonObject = new JSONObject(strJSON);
            JSONObject hangObject = jsonObject.getJSONObject("HangUp");
            int ret = hangObject.getInt("retCode");
            // Reply keys differ from the field names: retScores feeds Scores, noQuestion feeds
            // QuestionNo, noRound feeds RoundNo, CompleteRound feeds Completed and retAnswer feeds
            // CorrectAnswer.
            int retScores= hangObject.getInt("retScores");
            String noQuestion=hangObject.getString("noQuestion");
            String noRound=hangObject.getString("noRound");
            // The local LevelScore shadows the field of the same name; the field changes only at
            // setLevelScore below, together with TotalScore from the TotalScore key.
            int LevelScore=hangObject.getInt("LevelScore");
            int Totalscore=hangObject.getInt("TotalScore");
            int noPoints=hangObject.getInt("retPoints");
            String CompleteRound=hangObject.getString("CompleteRound");
            String retAnswer = hangObject.getString("retAnswer");
            boolean myBool = hangObject.getBoolean("myBool");
            String Q1 = hangObject.getString("Q1");
            String Q2= hangObject.getString("Q2");
            String Q3=hangObject.getString("Q3");
            String Q4=hangObject.getString("Q4");
            String Q5=hangObject.getString("Q5");
            setCorrectAnswer(retAnswer);
            setRetCode(ret);
            setCompleted(CompleteRound);
            setQuestionNo(noQuestion);
            setRoundNo(noRound);
            setQ1(Q1);
            setQ2(Q2);
            setQ3(Q3);
            setQ4(Q4);
            setQ5(Q5);
            setTotalScore(Totalscore);
            setLevelScore(LevelScore);
            setScores(retScores);
        } catch (JSONException e) {
            e.printStackTrace();
        }
      
    }

}
