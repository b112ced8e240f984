/*
 * Request payload for hint access, carrying a GUID, hint, answer, question id and level that
 * callers set before ToJSON serializes them with Gson.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class HintAccessQuestionID extends ServerObject {

	private String m_guidObject;
	private  String m_Hint;
	private  String m_Answer;
	private int m_questionID;
	private String m_Level;

	@Override
	public String ToJSON() {
		// Gson uses the field names as keys (m_guidObject, m_Hint, m_Answer, m_questionID,
		// m_Level), so renaming a field changes what the server receives; null strings are left
		// out under Gson's default settings.
		Gson gson = new Gson();
		String json = "";
		return json+gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {

	}

	public String get_Level() {
		return m_Level;
	}

	public void set_Level(String m_Level) {
		this.m_Level = m_Level;
	}

	public String get_Answer() {
		return m_Answer;
	}

	public void set_Answer(String m_Answer) {
		this.m_Answer = m_Answer;
	}

	public int get_questionID() {
		return m_questionID;
	}
	public void set_questionID(int m_questionID) {
		this.m_questionID = m_questionID;
	}

	public String get_Hint() {
		return m_Hint;
	}
	public void set_Hint(String m_Hint) {
		this.m_Hint = m_Hint;
	}
	
	public void setGuidObject(String guid) {
		this.m_guidObject = guid;
	}


}
