/*
 * Holds the login reply. FromJSON reads the UserGUID object and passes its values to setters,
 * which put the GUID, Name and newUser into static fields shared by every instance, while retCode
 * and Facebook stay per instance. Gson skips static fields, so ToJSON emits only GUID, retCode and
 * Facebook. getGUID, getName and getNewUser are static and return whatever the latest successful
 * parse stored.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GUIDObject extends ServerObject {
	public String GUID;
	public int  retCode;
	public static String m_GUID;
	public static String Name;
	public static String newUser;
	public int Facebook;
	public int getFacebook() {
		Log.i("faccbkk",String.valueOf(Facebook));
		return Facebook;
	}
	public void setFacebook(int facebook) {
		Facebook = facebook;
	}
	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String json = "";
		return json+gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {
		try
		{
		JsonParser parser = new JsonParser();
		JsonElement jelement = parser.parse(strJSON);
		JsonObject UserGUIDObj = jelement.getAsJsonObject().getAsJsonObject("UserGUID");
		// All five values are read before any setter runs, so a missing key or a wrong value type
		// fails here and the catch below only logs, leaving every field unchanged.
		String GUID =  UserGUIDObj.get("UserGUID").getAsString();
		Integer retCode = UserGUIDObj.get("retCode").getAsInt();
		String names=UserGUIDObj.get("Name").getAsString();
		Integer fb=UserGUIDObj.get("IsFacebook").getAsInt();
		String newuser=UserGUIDObj.get("NewUser").getAsString();
		
	
	
					    this.setGUID(GUID);
					    this.setRetCode(retCode);
					    this.setName(names);
					    this.setFacebook(fb);
					    this.setNewUser(newuser);
					    
		}catch(Exception ex)
		{
			// Logs the name of the InvalidValue constant as both tag and message.
			String error = Errorcode.ErrorCode.InvalidValue.name();
			Log.d(error,error);
		}
		
		}

	/**
	 * Writes the static m_GUID that getGUID returns; the instance field GUID changes only through
	 * setGuid.
	 */
	private void setGUID(String guid) {
		GUIDObject.m_GUID = guid;
	}
	public static String getName() {
		return Name;
	}
	public static void setName(String name) {
		Name = name;
	}
	public void setGuid(String guid) {
		GUID = guid;
	}
	public static String getNewUser() {
		return newUser;
	}
	public static void setNewUser(String newUser) {
		GUIDObject.newUser = newUser;
	}
	
	public static String getGUID() {
		return m_GUID;
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	
		
}
