/*
 * Holds the nickname, email, verification code and password for registration and serializes them
 * for the server; nothing is read back, because FromJSON is empty.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class UserDetails extends ServerObject{

	private String m_emailId;
	private String m_nickName;
	private String m_verificationCode;
	private String m_password;
	
	@Override
	public String ToJSON() {

		Gson gson;
		gson = new Gson();
		String json = "";
		// Fields that were never set stay null, and Gson omits them from the output.
		json = gson.toJson(this);
		return "" + json;
	}

	@Override
	public void FromJSON(String strJSON) {
	}
	
	
	public void setRegistrationFieldsToServer(String nickName,String emailId,String verificationCode,String password)
	{
		m_nickName = nickName;
		m_emailId = emailId;
		m_verificationCode = verificationCode;
		m_password = password;
		
	}
	
	
}
