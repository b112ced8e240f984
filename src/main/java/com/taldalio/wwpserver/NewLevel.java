/*
 * Holds a GUID and a level number that callers set and send through ToJSON. FromJSON reads back
 * only retCode, from a "NewLevel" object.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NewLevel extends ServerObject
{
	// &{"NewLevel":{"retCode":0}}
	private String GUID;
	/**
	 * Declared as Integer, so it is null until FromJSON runs, and Gson leaves it out of ToJSON
	 * output until then.
	 */
	private Integer retCode;
	/**
	 * Gson serializes this field under the key "Level", with a capital L.
	 */
	private int Level;

	public NewLevel()
	{
	}

	@Override
	public String ToJSON()
	{
		Gson gson = new Gson();
		String json = "" + gson.toJson(this);
		return json;
	}

	public Integer getRetCode()
	{
		return retCode;
	}

	public void setRetCode(Integer retCode)
	{
		this.retCode = retCode;
	}

	public String getGUID()
	{
		return GUID;
	}

	public int getLevel()
	{
		return Level;
	}

	public void setLevel(int level)
	{
		Level = level;
	}

	public void setGUID(String GUID)
	{
		this.GUID = GUID;

	}

	@Override
	public void FromJSON(String strJSON)
	{

		JsonElement jelement = new JsonParser().parse(strJSON);
		JsonObject newLevelObj = jelement.getAsJsonObject().getAsJsonObject(
				"NewLevel");
		Integer ret = newLevelObj.get("retCode").getAsInt();
		setRetCode(ret);

	}

}
