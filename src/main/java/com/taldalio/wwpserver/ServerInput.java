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
		String jsondata = "";
		jsondata += gson.toJson(this);
		// Every backslash-quote pair is removed from the nested object's JSON. Then each space
		// becomes %20, as in URL encoding.
		jsondata =jsondata.replace("\\\"", "");
		// the payload may carry credentials, so it is not logged
		String json = jsondata.replaceAll(" ", "%20");
		return json ;



    }

	@Override
	public void FromJSON(String strJSON) {
	}

}
