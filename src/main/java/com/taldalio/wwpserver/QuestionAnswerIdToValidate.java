/*
 * Outbound answer for the server to check: the setters fill category, question, answer, object
 * GUID and question id, and ToJSON sends them; FromJSON does nothing.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class QuestionAnswerIdToValidate  extends ServerObject{
	private String m_CategoryName;
	private String m_Question;
	private String m_Answer;
	private String m_guidObject;
	private int m_QuestionID;
	
	public void setQuestion(String question){
		m_Question = question;
	}
	
	public void setAnswer(String answer){
		m_Answer = answer;
	}

	public void setCategoryName(String CategoryName){
		m_CategoryName = CategoryName;
	}

	public void setGuidObject(String guid){
		m_guidObject = guid;
	}
	
	public int get_QuestionID() {
		return m_QuestionID;
	}

	public void set_QuestionID(int m_QuestionID) {
		this.m_QuestionID = m_QuestionID;
	}

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String jsondata ="";
		// The keys are the field names, such as m_Answer and m_QuestionID; unset strings are left
		// out, and m_QuestionID is written as 0 if never set.
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
	}

}
