/*
 * Registration request: setRegistrationFieldsToServer or the single setters fill nickname, email,
 * verification code and password, and ToJSON sends them with name, Newuser and fb. retCode and
 * guid are static, so every instance shares one value and Gson leaves both out of ToJSON. FromJSON
 * does nothing.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class RegisterUser extends ServerObject {
	private String m_StrRegisterResult;
	private String m_nickName;
	private String m_verificationCode;
	private String m_password;
	private String m_emailId;
	public static int retCode;
	public static String guid;
	public String name;
	public String Newuser;
	public int fb;
	

	

	/**
	 * Static read of the shared guid, as last written by setGuid on any instance.
	 */
	public static String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		RegisterUser.guid = guid;
	}

	public String getName() {
		return name;
	}

	
	public String getNewuser() {
		return Newuser;
	}

	public int getFb() {
		return fb;
	}

	public void setFb(int fb) {
		this.fb = fb;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		RegisterUser.retCode = retCode;
	}

	public void setNewuser(String newuser) {
		Newuser = newuser;
	}

	public void setName(String name) {
		this.name = name;
	}


	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String jsondata = "";
		// The output holds the password and verification code as set; unset strings are left out,
		// and fb is written as 0 when never set.
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
	}

	public void setRegisterResult(String strRegisterResult) {
		m_StrRegisterResult = strRegisterResult;
	}

	public String get_nickName() {
		return m_nickName;
	}

	private void set_nickName(String m_nickName) {
		this.m_nickName = m_nickName;
	}

	public String get_verificationCode() {
		return m_verificationCode;
	}


	public String get_password() {
		return m_password;
	}

	public void set_password(String m_password) {
		this.m_password = m_password;
	}
	
	public void set_verificationCode(String m_verificationCode) {
		this.m_verificationCode = m_verificationCode;
	}

	public String get_emailId() {
		return m_emailId;
	}

	public void set_emailId(String m_emailId) {
		this.m_emailId = m_emailId;
	}

	/**
	 * Sets all four fields at once; it is the public way to set the nickname, since set_nickName
	 * is private.
	 */
	public void setRegistrationFieldsToServer(String nickName, String emailId,
			String verificationCode, String password) {
		this.m_nickName = nickName;
		this.m_emailId = emailId;
		this.m_verificationCode = verificationCode;
		this.m_password = password;

	}

	
}
