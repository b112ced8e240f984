/*
 * Quit request for a game: ToJSON sends GUID and PlayerId together with retCode, and FromJSON
 * reads retCode from a reply wrapped in a PWFQuit object.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class QuitGameInPWF extends ServerObject {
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
		Gson gson = new Gson();
		String jsondata = "";
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();
		JsonElement jelement = parser.parse(strJSON);
		// The wrapper key is PWFQuit, not the class name; a reply that lacks it, or lacks retCode,
		// makes the chained call throw.
		Integer ret = jelement.getAsJsonObject().getAsJsonObject("PWFQuit")
				.get("retCode").getAsInt();
		setRetCode(ret);
	}

}
