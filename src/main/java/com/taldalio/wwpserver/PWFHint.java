/*
 * Carries a hint exchange with the server: setters fill the request fields that ToJSON serializes
 * with Gson, and FromJSON reads the reply under the PWFGetHint key into m_HintToPlay, retCode and
 * Hintplace, leaving m_Hint untouched.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PWFHint extends ServerObject {

	private String 	m_guidObject,m_Hint,m_HintToPlay;
	private int 	m_questionID,retCode,Hintplace; 

	public String get_guidObject() {
		return m_guidObject;
	}
	public void set_guidObject(String m_guidObject) {
		this.m_guidObject = m_guidObject;
	}
	public String get_Hint() {
		return m_Hint;
	}
	public void set_Hint(String m_Hint) {
		this.m_Hint = m_Hint;
	}
	public int get_questionID() {
		return m_questionID;
	}
	public void set_questionID(int m_questionID) {
		this.m_questionID = m_questionID;
	}
	
	public String get_HintToPlay() {
		return m_HintToPlay;
	}
	public void set_HintToPlay(String m_HintToPlay) {
		this.m_HintToPlay = m_HintToPlay;
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public int getHintplace() {
		return Hintplace;
	}
	public void setHintplace(int hintplace) {
		Hintplace = hintplace;
	}
	@Override
	public String ToJSON() {
		Gson gson= new Gson();
		return (""+gson.toJson(this));
	}
	/***
	 * Parsing string JSON and fill object 
	 * */
	@Override
	public void FromJSON(String strJSON) {

		String Hint ="";
		int ret = 0,HintPlace=0;
		// Keys are read in order and a JSONException skips the rest, which keep their defaults of
		// empty string and 0; a reply with Hint and retCode but no HintPlace still sets both, with
		// Hintplace 0.
		try {
			
			JSONObject HintObject = new JSONObject(strJSON);
			HintObject = HintObject.getJSONObject("PWFGetHint");
			 Hint = HintObject.getString("Hint");
			 ret = HintObject.getInt("retCode");
			 HintPlace = HintObject.getInt("HintPlace");
		}
		catch (JSONException e) {
		}
		
		set_HintToPlay(Hint);
		setRetCode(ret);
		setHintplace(HintPlace);
		}
	

}
