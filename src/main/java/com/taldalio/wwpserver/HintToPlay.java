/*
 * Reply holder for a hint: FromJSON pulls Hint, retCode and HintPlace from the HINT object of the
 * reply and always passes them to the setters; ToJSON returns null.
 */
package com.taldalio.wwpserver;

import org.json.JSONException;
import org.json.JSONObject;

public class HintToPlay extends ServerObject
{
	private String m_HintToPlay;
	private int retCode;
	private int Hintplace;

	@Override
	public String ToJSON() {
		return null;
	}

	@Override
	public void FromJSON(String strJSON) {
		String Hint="";
		int ret=0;
        int HintPlace=0;
		try {
			// Keys are read in the order Hint, retCode, HintPlace. If only HintPlace is missing,
			// the hint text and retCode are stored and Hintplace becomes 0.
			JSONObject replyObject = new JSONObject(strJSON);
			 	JSONObject hintObject= replyObject.getJSONObject("HINT");
            Hint=hintObject.getString("Hint");
			ret=hintObject.getInt("retCode");
            HintPlace=hintObject.getInt("HintPlace");
		} catch (JSONException e) {
			// on a parse error the values read so far (or the defaults) are kept
		}
		setHintToPlay(Hint);
		setRetCode(ret);
        setHintplace(HintPlace);
	}
	public String getHintToPlay() {
		return m_HintToPlay;
		}

	public int getRetCode() {
		return retCode;
	}
	
	public int getHintplace() {
		return Hintplace;
	}
	
	public void setHintplace(int hintplace) {
		Hintplace=hintplace;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setHintToPlay(String hintToPlay) {
		this.m_HintToPlay = hintToPlay;
	}
	
}
