/*
 * Parses a registration reply held in a Register object and spreads it over instance fields,
 * static fields and the static GUID and Name of GUIDObject. Guid and name are static, so the last
 * parse is visible to every caller.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class RegistrationResult extends ServerObject{

	public int retCode;
	public static String Guid;
	public static String name;
	public String newUser;
	public int fb;
	@Override
	public String ToJSON() {
		return null;
	}
	@Override
	public void FromJSON(String strJSON) {
		JsonParser  parser = new JsonParser();
		JsonElement jsonElement= parser.parse(strJSON);
		JsonObject  RegisterObj =jsonElement.getAsJsonObject().getAsJsonObject("Register");
		// toString gives the element's JSON text, so the number 1 parses to 1, but a quoted "1"
		// keeps its quotes and parseInt throws; IsFacebook is read the same way.
		Integer retCode =Integer.parseInt(RegisterObj.get("retCode").toString());
		String guid =RegisterObj.get("Guid").getAsString();
		String name =RegisterObj.get("Name").getAsString();	
		int fb =Integer.parseInt(RegisterObj.get("IsFacebook").toString());
		String Newuser =RegisterObj.get("NewUser").getAsString();
		setRetCode(retCode);
		setGuid(guid);
		setName(name);
		setFb(fb);
		setnewUser(Newuser);	
		// setGuid has already written this same value to GUIDObject.m_GUID.
		GUIDObject.m_GUID=guid;
		
	}
	public static String getGuid() {
		Log.d("this is registration guid", String.valueOf(Guid));
		return Guid;
	}
	public void setGuid(String guid) {
		GUIDObject.m_GUID=guid;
		Guid = GUIDObject.getGUID();
	}
	public String getnewUser() {
		return newUser;
	}
	public void setnewUser(String newUser) {
		this.newUser = newUser;
	}
	public int getFb() {
		return fb;
	}
	public static String getName() {
		return name;
	}
	
	public static void setName(String name) {
		RegistrationResult.name=name;
		GUIDObject.Name=name;
	}
	public void setFb(int fb) {
		this.fb = fb;
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
}
