/*
 * Request body holding one email address; Gson writes it under the key EmailId. FromJSON does
 * nothing.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class EmailObject extends ServerObject { 
	private String EmailId; 
	
	public String getEmailId() {
		return EmailId;
	}

	public void setEmailId(String emailId) {
		EmailId = emailId;
	}

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {
		
	}

}
