/*
 * Pairs request fields with reply parsing: the caller sets GUID and PlayerId, which ToJSON
 * serializes through Gson, while FromJSON only copies retCode from the object under the
 * PWFPlayGame key.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFPlayGame extends ServerObject{
	private String GUID;
	private int PlayerId;
    private int retCode;
	
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public int getPlayerId() {
		return PlayerId;
	}
	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}
	
	
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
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
		// If the PWFPlayGame object or its retCode key is absent, the next call throws instead of
		// leaving a default return code.
		jobject = jobject.getAsJsonObject("PWFPlayGame");
		Integer ret = jobject.get("retCode").getAsInt();
		setRetCode(ret);
		
		}
	
	
}
