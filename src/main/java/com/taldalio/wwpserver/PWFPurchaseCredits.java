/*
 * Pairs a credit purchase request with its reply: the caller sets GUID and Credits for ToJSON to
 * serialize with Gson, and FromJSON reads back only retCode from the object under the
 * PWFPurchaseCredits key.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFPurchaseCredits extends ServerObject{

	private String GUID,Credits;
	private int retCode;
	
	
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public String getCredits() {
		return Credits;
	}
	
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public void setCredits(String credits) {
		Credits = credits;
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
		jobject = jobject.getAsJsonObject("PWFPurchaseCredits");
		// The local named PlayerId holds the retCode value; it is logged and then stored, and a
		// missing key throws before either happens.
		Integer PlayerId 	= jobject.get("retCode").getAsInt();
			Log.i("PWFPurchaseCredits parsed",String.valueOf(PlayerId));
			setRetCode(PlayerId);
		}
	
	
}
