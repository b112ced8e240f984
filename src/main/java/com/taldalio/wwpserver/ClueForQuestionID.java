/*
 * Request body naming a question whose clue is wanted. Gson writes the keys m_guidObject and
 * m_questionID. FromJSON leaves the object unchanged.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class ClueForQuestionID extends ServerObject 
{
    private String 	m_guidObject; 
    private int 	m_questionID;
	
    public String get_guidObject() {
		return m_guidObject;
	}
	public void setGuidObject(String guid) {
		this.m_guidObject = guid;
	}
	public int get_questionID() {
		return m_questionID;
	}
	public void set_questionID(int m_questionID) {
		this.m_questionID = m_questionID;
	}


	@Override
	public void FromJSON(String strJSON) {
		
	}

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
		
	} 

}
