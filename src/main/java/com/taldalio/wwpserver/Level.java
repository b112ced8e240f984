/*
 * Carries a GUID, a return code and a level number. The level is stored per instance in m_level
 * and also in the static m_Level, which every instance shares and getLevel reads without an
 * instance. setM_level writes both copies, while setLevel writes only the static one. FromJSON
 * reads only retCode, from a "GameStatus" object.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Level extends ServerObject
{
    private String GUID;
    private int retCode;
    public int m_level;
    /**
     * The last write from setM_level or setLevel on any instance wins. Gson skips static fields by
     * default, so ToJSON never writes this value.
     */
    public static int m_Level;

    public Level()
    {
    }

    public String getGUID()
    {
        return GUID;
    }

    public void setGUID(String GUID)
    {
        this.GUID = GUID;
    }

    static public int getLevel()
    {

        Log.d("in get level", String.valueOf(m_Level));
        return m_Level;
    }

    public static void setLevel(int m_level)
    {
        Log.d("m_level", String.valueOf(m_level));
        m_Level = m_level;
        Log.d("in set level", String.valueOf(m_Level));
    }

    public int getM_level()
    {
        Log.d("get level", String.valueOf(m_level));
        return m_level;

    }

    public void setM_level(int m_level)
    {
        Log.d("set level", String.valueOf(m_level));
        this.m_level = m_level;
        // Copying the value into the static field lets getLevel return it without a reference to
        // this object.
        m_Level = this.m_level;
    }

    @Override
    public String ToJSON()
    {
        Gson gson = new Gson();
        String json = "" + gson.toJson(this);
        return json;
    }

    public int getRetCode()
    {
        return retCode;
    }

    public void setRetCode(int retCode)
    {
        this.retCode = retCode;
    }

    @Override
    public void FromJSON(String strJSON)
    {
        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject gameStatusObj = jelement.getAsJsonObject().getAsJsonObject(
                "GameStatus");

        // A missing "GameStatus" object or "retCode" key throws a NullPointerException, and
        // retCode keeps its previous value.
        Integer ret = gameStatusObj.get("retCode").getAsInt();

        setRetCode(ret);
    }

}
