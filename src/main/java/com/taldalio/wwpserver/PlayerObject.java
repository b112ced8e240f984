/*
 * Carries a player id to the server; ToJSON sends it and FromJSON ignores any reply.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class PlayerObject extends ServerObject {
	private String m_strPlayerID;

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String jsondata = "";
		// A player id of "p1" gives {"m_strPlayerID":"p1"}; the nested enum adds no key.
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
	}

	public String getStrPlayerID() {
		return m_strPlayerID;
	}

	public void setStrPlayerID(String strPlayerID) {
		m_strPlayerID = strPlayerID;
	}

	private enum statusRequest {
		INVITE, ACCEPT, PENDING, ACCEPTED
	}

}
