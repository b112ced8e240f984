/*
 * Holds a GUID string and a question ID that callers set; ToJSON sends them with Gson, using the
 * m_ field names as keys. FromJSON reads "Clue" and "retCode" from a "PWFGetClue" object using
 * org.json. A JSONException there is caught and printed rather than thrown.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PWFClue extends ServerObject
{
    private String m_guidObject;
    private int m_questionID, retCode;
    private String m_ClueToPlay;

    public PWFClue()
    {
    }

    public String get_guidObject()
    {
        return m_guidObject;
    }

    public void set_guidObject(String m_guidObject)
    {
        this.m_guidObject = m_guidObject;
    }

    public int get_questionID()
    {
        return m_questionID;
    }

    public void set_questionID(int m_questionID)
    {
        this.m_questionID = m_questionID;
    }

    public String get_ClueToPlay()
    {
        return m_ClueToPlay;
    }

    public void set_ClueToPlay(String m_ClueToPlay)
    {
        this.m_ClueToPlay = m_ClueToPlay;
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
    public String ToJSON()
    {
        Gson gson = new Gson();
        String json = "" + gson.toJson(this);
        return json;
    }

    @Override
    public void FromJSON(String strJSON)
    {
        try
        {
            // On a JSONException, every field keeps the value it had before the failing read.
            JSONObject jsonObject = new JSONObject(strJSON);
            JSONObject ClueObject = jsonObject.getJSONObject("PWFGetClue");
            String Clue = ClueObject.getString("Clue");
            // The clue is stored before retCode is read, so a reply that has "Clue" but no
            // "retCode" updates the clue and leaves retCode unchanged.
            set_ClueToPlay(Clue);
            int ret = ClueObject.getInt("retCode");
            setRetCode(ret);
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
