/*
 * Token purchase message: the caller sets GUID and Credits, ToJSON sends them together with
 * retCode, and FromJSON reads retCode back from the reply.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class PurchaseTokens extends ServerObject {
	private String GUID;
	private String Credits;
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
		Gson gson = new Gson();
		String jsondata = "";
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();		
		JsonElement jelement=parser.parse(strJSON);
		// The reply must nest retCode inside a PurchaseTokens object; for example
		// {"PurchaseTokens":{"retCode":1}} sets retCode to 1, and a non-numeric value makes
		// getAsInt throw.
		Integer ret=jelement.getAsJsonObject().getAsJsonObject("PurchaseTokens").get("retCode").getAsInt();
		Log.i("PurchaseTokens parsed", String.valueOf(ret));
		int retCoderesult=ret;
		setRetCode(retCoderesult);
	}
}
