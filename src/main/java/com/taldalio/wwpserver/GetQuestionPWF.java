/*
 * Request and reply holder for the PWF question call. ToJSON sends all six fields through Gson
 * under their field names. FromJSON reads the GetQuestionForPWF reply and keeps its retCode plus
 * the ID, Question and Level of one entry from its Question array.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetQuestionPWF extends ServerObject {
      private String GUID;
       private int PlayerId;
       private int retCode;
       private int questionId;
       private String question;
       private int Level;
        
        public String getGUID() {
        	return GUID;
        }
         public void setGUID(String gUID) {
        	GUID = gUID;
        }
         public int getPlayerId() {
        	return PlayerId;
         }
         public void setPlayerId(int  playerId) {
        	PlayerId = playerId;
         }
         
         public int getRetCode() {
        	return retCode;
         }
         public void setRetCode(int retCode) {
        	this.retCode = retCode;
         }
         
         public int getQuestionId() {
        	return questionId;
         }
         public void setQuestionId(int  questionId) {
        	this.questionId = questionId;
         }
         
        public String getQuestion() {
        	return question;
        }
         public void setQuestion(String  question) {
        	this.question = question;
         }
         public int getLevel() {
 			return Level;
 		}
 	
 		public void setLevel(int level) {
 			this.Level = level;
 		}
        
         @Override
    	public String ToJSON() {
        	 Gson gson = new Gson();
      		String json = "";
      		return json+gson.toJson(this);
    		
    	}
         
    	@Override
    	public void FromJSON(String strJSON) {
    	try {
			JSONObject replyObject = new JSONObject(strJSON);
			JSONObject questionForPWFObject= replyObject.getJSONObject("GetQuestionForPWF");
			// This local shadows the retCode field, which changes only through setRetCode at the
			// end. A JSONException anywhere therefore leaves retCode as it was, while the loop may
			// already have overwritten some question fields.
			Integer retCode= questionForPWFObject.getInt("retCode");
			JSONArray QuestionList= questionForPWFObject.getJSONArray("Question");
			// Each pass overwrites the same three fields, so the last array entry wins: entries
			// with ID 4 then ID 9 leave questionId at 9. An empty array leaves the earlier values
			// in place.
			for ( int i = 0; i < QuestionList.length() ; i++){
				JSONObject questionObj = QuestionList.getJSONObject(i);
				questionId = questionObj.getInt("ID");
				question= questionObj.getString("Question");
				Level= questionObj.getInt("Level");
				
			}
			Log.i("GetQuestionPWF response",retCode+"-->"+questionId+"-->"+question+"-->"+Level);
            setQuestionId(questionId);
            setQuestion(question);
            setLevel(Level);
            setRetCode(retCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	}

}
