/*
 * Sends a GUID and player id to the server and keeps the result code of its reply. Fill the fields
 * before ToJSON, and call FromJSON on the response.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UpdateCategoryAccess extends ServerObject{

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

		Gson gson;
		gson = new Gson();
		String json = "";
		// Keys are the field names, so retCode is sent too, as 0 unless it has been set.
		json = gson.toJson(this);
		return "" + json;
	}
	
		@Override
	public void FromJSON(String strJSON) {
	JsonParser parser = new JsonParser();
	JsonElement jelement = parser.parse(strJSON);
	JsonObject  jobject = jelement.getAsJsonObject();
	// The code must sit in an UpdateUserCategoryAccess object, or the next read throws a
	// NullPointerException.
	jobject = jobject.getAsJsonObject("UpdateUserCategoryAccess");
	Integer ret = jobject.get("retCode").getAsInt();
	Log.i("UpdateUserCategoryAccess", String.valueOf(ret));
	setRetCode(ret); 
	}
}
