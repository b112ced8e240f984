/*
 * Reads the result code of an email verification step from the server's reply; ToJSON returns
 * null, so no request body is built here.
 */
package com.taldalio.wwpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class VerificationCodeSentToEmail extends ServerObject {

	@Override
	public String ToJSON() {
		return null;

	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();

		JsonElement jelement = parser.parse(strJSON);
		JsonObject jobject = jelement.getAsJsonObject();
		jobject = jobject.getAsJsonObject("Verify");
		int retCode = jobject.get("retCode").getAsInt();
		setRetCode(retCode);

	}

	/**
	 * The field is public but setRetCode is private, so within this class only FromJSON writes it.
	 */
	public int retCode;

	private void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public int getRetCode() {
		return retCode;
	}
	
	

}
