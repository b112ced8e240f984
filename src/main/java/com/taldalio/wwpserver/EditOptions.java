/*
 * Sends an edit request and reads its reply. ToJSON writes GUID, m_name and retCode under those
 * names. FromJSON takes Name and retCode from the "Edit" object.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class EditOptions extends ServerObject {
	private String GUID;
	private String m_name;
	private int retCode; 
	
	public String getGuid() {
		return GUID;
	}

	public void setGuid(String guid) {
		this.GUID = guid;
	}
	
	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	} 
	
	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	
	
	@Override
	public void FromJSON(String strJSON) {
		  JsonElement jelement = new JsonParser().parse(strJSON); 
		  JsonObject jobject = jelement.getAsJsonObject(); 
		  JsonObject EditObject = jobject.getAsJsonObject("Edit");
		 
		  String name = EditObject.get("Name").getAsString();
		  // Name is stored before retCode is read, so a missing retCode throws after the name has
		  // already changed.
		  set_name(name); 
		  
		  
		  Integer ret = EditObject.get("retCode").getAsInt();
		  setRetCode(ret);
		
	}

	public String get_name() {
		return m_name;
	}

	public void set_name(String m_name) {
		this.m_name = m_name;
	}

}
