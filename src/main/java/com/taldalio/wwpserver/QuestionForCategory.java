/*
 * Outbound request naming a category, level and object GUID; ToJSON sends the fields and FromJSON
 * does nothing.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

public class QuestionForCategory  extends ServerObject {
	private int m_CategoryID ;
	private String m_CategoryName;
	private String m_GUIDObject;
	private int m_level;
	
	
	
	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		String jsondata ="";
		// The output keys are m_CategoryID, m_CategoryName, m_GUIDObject and m_level; the two ints
		// are always present, as 0 when unset.
		jsondata += gson.toJson(this);
		return jsondata;
	}

	@Override
	public void FromJSON(String strJSON) {
	}
	
	
	
	public void setLevel(int level){
		m_level = level;
	}
	
	public int get_CategoryID() {
		return m_CategoryID;
	}

	public void set_CategoryID(int m_CategoryID) {
		this.m_CategoryID = m_CategoryID;
	}

	public void setCategoryName(String CategoryName){
		m_CategoryName = CategoryName;
	}

	public void setGUIDObject(String guid){
		m_GUIDObject = guid;
	}
	


}
