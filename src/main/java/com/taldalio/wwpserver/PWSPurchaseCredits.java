/*
 * Holds a credit purchase: the caller sets GUID and Credits, ToJSON sends them, and FromJSON reads
 * back only the server's return code.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class PWSPurchaseCredits extends ServerObject {
	private int retCode;
	private String Credits;
	private String GUID;

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public String getCredits() {
		return Credits;
	}

	public void setCredits(String credits) {
		Credits = credits;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String jsondata = "";
		// Gson writes the instance fields under their declared names, retCode, Credits and GUID; a
		// null String is left out, and retCode is always written, as 0 when unset.
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();
		JsonElement jelement = parser.parse(strJSON);
		// The reply must nest retCode in a PWSPurchaseCredits object; if either key is missing,
		// the chained call throws.
		Integer ret = jelement.getAsJsonObject()
				.getAsJsonObject("PWSPurchaseCredits").get("retCode")
				.getAsInt();
		Log.i("PWSPurchaseCredits parsed", String.valueOf(ret));
		int retCoderesult = ret;
		setRetCode(retCoderesult);
	}

}
