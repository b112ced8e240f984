/*
 * Reads the result code of a level purchase from the server's reply; no request is built here,
 * because ToJSON returns null.
 */
package com.taldalio.wwpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UserLevel extends ServerObject{
private int userLevel;
private int retCode;

	@Override
	public String ToJSON() {
		return null;
	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();
		JsonElement jelement = parser.parse(strJSON);
		JsonObject  jobject = jelement.getAsJsonObject();
		// Only retCode is taken from the PurchaseLevel object, so userLevel changes only through
		// setUserLevel.
		jobject = jobject.getAsJsonObject("PurchaseLevel");
		Integer ret = jobject.get("retCode").getAsInt();
		
		setRetCode(ret);
	}
	
	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}


	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
}
