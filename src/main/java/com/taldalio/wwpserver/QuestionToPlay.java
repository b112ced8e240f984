/*
 * Reads the first question from a server reply into ID, retCode and the question text; ToJSON
 * returns null.
 */
package com.taldalio.wwpserver;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionToPlay extends ServerObject {
public Integer retCode;
public Integer ID;
private String m_question;

	@Override
	public String ToJSON() {
		
		return null;
	}
	

	@Override
	public void FromJSON(String strJSON) {
		try {
			JSONObject jobject = new JSONObject(strJSON);
			// Only element 0 of m_QuestionList is read; an empty or missing list throws
			// JSONException, which is caught and leaves all fields as they were.
			JSONObject questionobj=jobject.getJSONArray("m_QuestionList").getJSONObject(0);	
			ID = questionobj.getInt("ID");				
			Object Question = questionobj.get("Question");
			
			// only a string question is taken over
			if(Question instanceof String)
					{
				setQuestion(String.valueOf(Question));
			}
			
			// This local shadows the field. If retCode is missing, the catch runs after ID was
			// already assigned, so ID changes while retCode does not.
			Integer retCode = jobject.getInt("retCode");
				setRetCode(retCode);
				setID(ID);
				
			
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		
		}	
	}
	public String getQuestion() {
		return m_question;
	}

	private void setQuestion(String question) {
		this.m_question = question;
	}
	
	
	public Integer getID() {
		return ID;
	}
	

	public Integer getRetCode() {
		return retCode;
	}

	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}

	public void setID(Integer iD) {
		ID = iD;
	}



}
