/*
 * Pairs a credits check request with its reply: the caller sets GUID for the request that ToJSON
 * serializes with Gson, and FromJSON reads retCode and remCredits from the object under the
 * PWSCheckCredits key into retCode and creditsLeft.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWSCheckCredits extends ServerObject{
	private String GUID;
	private int retCode;
	/**
	 * Held as text from the remCredits key, e.g. "25" whether the reply sends 25 or "25".
	 */
	private String creditsLeft;
	
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public String getCreditsLeft() {
		return creditsLeft;
	}
	public void setCreditsLeft(String creditsLeft) {
		this.creditsLeft = creditsLeft;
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

		
		JsonElement jelement = new JsonParser().parse(strJSON);
		JsonObject  jobject = jelement.getAsJsonObject();
		jobject = jobject.getAsJsonObject("PWSCheckCredits");
		// Both keys are read before either setter runs; the local named PlayerId carries the
		// return code.
		Integer PlayerId 	= jobject.get("retCode").getAsInt();
		String creditsLeft 	= jobject.get("remCredits").getAsString();
			Log.i("PWSCheckCredits parsed",String.valueOf(PlayerId));
			setRetCode(PlayerId);
			setCreditsLeft(creditsLeft);
		}
	
	
}
