package com.taldalio.wwpserver;

import com.google.gson.Gson;

/**
 * Gson emits the raw field names m_email and m_password as keys, so renaming either field changes
 * the request body.
 */
public class User extends ServerObject{

		
	private String m_email;
	
	private String m_password;
	
	public String get_password() {
		return m_password;
	}
	public void set_password(String m_password) {
		this.m_password = m_password;
	}

	/**
	 * @param email
	 * @param password
	 */
	public User(String email, String password) {
		this.m_email = email;
		this.m_password = password;
		set_password(password);

	}
	
	
	@Override
	public String ToJSON() {


		Gson gson;
		gson = new Gson();
		String json = "";

		// convert java object to JSON format,
		// and returned as JSON formatted string
		json = gson.toJson(this);
		return "" + json;
	}

	/**
	 * Intentionally empty: no response data is copied back into this object.
	 */
	@Override
	public void FromJSON(String strJSON) {
	}

}
