/*
 * Request payload for fetching a hint: callers set a GUID, hint text, question id and level, and
 * ToJSON serializes them with Gson.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class HintForQuestionID extends ServerObject {

	private String m_guidObject;
	private  String m_Hint;
	private int m_questionID;
	private String m_Level;

	@Override
	public String ToJSON() {
		// Keys are the raw field names m_guidObject, m_Hint, m_questionID and m_Level. Unset
		// strings are omitted, while m_questionID is always written and is 0 when unset.
		Gson gson = new Gson();
		String json = "";
		return json+gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {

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

	public String get_Level() {
		return m_Level;
	}

	public void set_Level(String m_Level) {
		this.m_Level = m_Level;
	}
}
