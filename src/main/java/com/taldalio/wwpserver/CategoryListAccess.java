/*
 * Carries a category-access request and its reply. ToJSON has Gson write retCode, PlayerId and
 * GUID under those field names. FromJSON reads the reply's "UserCategoryAccessPWF" object and
 * stores only its retCode.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CategoryListAccess extends ServerObject
{
	private int retCode;
	private int PlayerId;
	private String GUID;
	
		public String getGUID() {
		return GUID;
	}

	public void setGUID(String GUID) {
		this.GUID = GUID;
	}

	public int getPlayerId() {
		return PlayerId;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setPlayerId(int playerId) {
		PlayerId = playerId;
	}
	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {
		 // A missing "UserCategoryAccessPWF" object or retCode makes this method throw; on success
		 // only retCode changes.
		 JsonElement jelement = new JsonParser().parse(strJSON); 
		  JsonObject jobject = jelement.getAsJsonObject(); 
		  JsonObject result = jobject.getAsJsonObject("UserCategoryAccessPWF");
		  Integer ret = result.get("retCode").getAsInt();
		  Log.i("UserCategoryAccessPWF", String.valueOf(ret));
		  setRetCode(ret);
	}

}
