/*
 * Sends a GUID, category id and player id to the server and keeps its result code. ToJSON
 * serializes the fields that have been set, and FromJSON stores the code from the reply.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SetQuestionPWF extends ServerObject{

	private String GUID;
	private int CategoryId;
	private int PlayerId;
	private int retCode;
	
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public int getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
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
		// Gson keys each value by its field name, retCode included, and leaves out a null GUID.
		json = gson.toJson(this);
		return "" + json;
	}
	
	@Override
	public void FromJSON(String strJSON) {
	JsonParser parser = new JsonParser();
	JsonElement jelement = parser.parse(strJSON);
	JsonObject  jobject = jelement.getAsJsonObject();
	// A reply of {"SetQuestionforPWF":{"retCode":1}} gives retCode 1; if the wrapper or the key is
	// absent, the reads below throw.
	jobject = jobject.getAsJsonObject("SetQuestionforPWF");
	Integer ret = jobject.get("retCode").getAsInt();
	Log.i("SetQuestionforPWF", String.valueOf(ret));
	setRetCode(ret); 
		
	}
}
