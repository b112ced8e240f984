package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class ServerInput extends ServerObject  {

	public ServerInput(ServerObject svrObject)
	{
		m_svrObject =svrObject;
	}
	public ServerObject m_svrObject;
	@Override
	public String ToJSON() {

		Gson gson = new Gson();
		String jsondata = gson.toJson(this);
		// the nested object's JSON goes as it is; WWPServer form-encodes it in the POST body.
		// The payload may carry credentials, so it is not logged
		return jsondata;



    }

	@Override
	public void FromJSON(String strJSON) {
	}

}
