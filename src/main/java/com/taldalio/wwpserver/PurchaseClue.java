/*
 * Reads the server's return code for a clue purchase; ToJSON returns null, so this type only
 * parses replies.
 */
package com.taldalio.wwpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class PurchaseClue extends ServerObject {
	private int retCode;
	@Override
	public String ToJSON() {
		return null;		
	}

	@Override
	public void FromJSON(String strJSON) {
		JsonParser  parser = new JsonParser();
		JsonElement jelement=parser.parse(strJSON);
		// Expects {"PurchaseClue":{"retCode":n}}; a missing wrapper or key gives null, and the
		// chained call throws.
		Integer ret=jelement.getAsJsonObject().getAsJsonObject("PurchaseClue").get("retCode").getAsInt();
		int retCodeResult=ret;
		setRetCode(retCodeResult);
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

}
