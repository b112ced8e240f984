/*
 * Carries an invitation acceptance to the server and reads back its result code. ToJSON is the
 * Gson form of the object's own fields, and FromJSON stores the reply's code through setRetCode
 * for getRetCode to return.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * ToJSON sends GUID, PlayerId, Name and retCode under those names. FromJSON reads only "retCode"
 * inside "InvitationAccept".
 */
public class InvitationAccept extends ServerObject
{
    private String GUID;
    private int PlayerId;
    private String Name;
    private int retCode;

    public void setGUID(String gUID)
    {
        GUID = gUID;
    }

    public void setPlayerId(int playerId)
    {
        PlayerId = playerId;
    }

    public void setName(String name)
    {
        Name = name;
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
        String json = "";
        return json + gson.toJson(this);
    }

    @Override
    public void FromJSON(String strJSON)
    {
        // Unlike CategoryList, nothing is caught here: a malformed reply or one without the
        // expected object or retCode makes the exception reach the caller, and retCode is left as
        // it was.
        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject acceptObj = jelement.getAsJsonObject().getAsJsonObject("InvitationAccept");
        Integer ret = acceptObj.get("retCode").getAsInt();
        Log.i("InvitationAccept", String.valueOf(ret));
        setRetCode(ret);
    }
}
