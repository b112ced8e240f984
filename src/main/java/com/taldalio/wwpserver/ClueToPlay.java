/*
 * Reads a clue reply: FromJSON takes Clue and retCode from the "CLUE" object. ToJSON produces no
 * request body.
 */
package com.taldalio.wwpserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ClueToPlay extends ServerObject {
	private String m_ClueToPlay;	
	private int retCode;
	
	
	public String get_ClueToPlay() {
		return m_ClueToPlay;
	}
	public void set_ClueToPlay(String m_ClueToPlay) {
		this.m_ClueToPlay = m_ClueToPlay;
	}
	
	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	
	
	
	@Override
	public String ToJSON() {
		return null;
	}	

	
	@Override
	public void FromJSON(String strJSON){
		JSONObject ClueObject;
		
		try {
			ClueObject = new JSONObject(strJSON);
			ClueObject = ClueObject.getJSONObject("CLUE");
			String Clue = ClueObject.getString("Clue");
			// The clue is stored before retCode is read, so a reply with a clue but no retCode
			// keeps the clue and the old retCode.
			set_ClueToPlay(Clue);
			
			int ret = ClueObject.getInt("retCode");
			setRetCode(ret);
			
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		
	}

}
