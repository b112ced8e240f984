/*
 * Builds an invitation request carrying a GUID and a PlayerId and keeps the server's result code.
 * The request body is the Gson form of the fields, and FromJSON takes the code from the
 * InviteUsers reply.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * ToJSON writes GUID, PlayerId and retCode under their field names. FromJSON reads only "retCode"
 * inside "InviteUsers".
 */
public class InvitedFriend extends ServerObject
{
    private String GUID;
    private int PlayerId;
    private int retCode;

    public InvitedFriend()
    {
    }

    public void setGUID(String GUID)
    {
        this.GUID = GUID;
    }

    public void setPlayerId(int playerId)
    {
        this.PlayerId = playerId;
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
        // The reply must be a JSON object holding an InviteUsers object with an integer retCode;
        // otherwise the parse or lookup throws to the caller and the previous retCode stays.
        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject inviteObj = jelement.getAsJsonObject().getAsJsonObject("InviteUsers");
        Integer ret = inviteObj.get("retCode").getAsInt();
        Log.i("InviteUsers", String.valueOf(ret));
        setRetCode(ret);
    }
}
