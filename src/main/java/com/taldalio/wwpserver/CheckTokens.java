/*
 * Asks the server for a player's remaining credits and keeps the reply. ToJSON writes GUID,
 * retCode and creditsLeft under those names. FromJSON reads retCode and remCredits from the
 * "CheckTokens" object.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CheckTokens extends ServerObject{

	private String GUID; 
	private int retCode;
	private String creditsLeft;
	
	public String getGUID() {
		return GUID;
	}

	public void setGUID(String GUID) {
		this.GUID = GUID;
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
		Gson gson = new Gson();
		return gson.toJson(this).toString();
	}

	@Override
	public void FromJSON(String strJSON) {
		  JsonElement jelement = new JsonParser().parse(strJSON); 
		  JsonObject jobject = jelement.getAsJsonObject(); 
		  // Both keys are read before either setter runs, so a missing one throws and leaves both
		  // fields unchanged.
		  JsonObject creditObj = jobject.getAsJsonObject("CheckTokens");
		  Integer ret = creditObj.get("retCode").getAsInt();
		  // Stored as text: a numeric remCredits such as 12 becomes "12".
		  String remCredits = creditObj.get("remCredits").getAsString();
		  Log.i("CheckTokens parsed", String.valueOf(ret));
		  setRetCode(ret);
		  setCreditsLeft(remCredits);
	}

}
