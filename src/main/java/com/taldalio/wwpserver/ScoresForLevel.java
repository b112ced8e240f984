/*
 * Outbound score request carrying GUID, level and question id; ToJSON sends them under the keys
 * GUID, m_level and m_QuestionID, and FromJSON does nothing.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class ScoresForLevel extends ServerObject {

	private String GUID;
	private int m_level;
	private int m_QuestionID;

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String jsondata = "";
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
	}

	public void setGuidObject(String guid) {
		GUID = guid;
	}

	public void setLevel(int level) {
		m_level = level;
	}

	public int get_QuestionID() {
		return m_QuestionID;
	}

	public void set_QuestionID(int m_QuestionID) {
		this.m_QuestionID = m_QuestionID;
	}

}
