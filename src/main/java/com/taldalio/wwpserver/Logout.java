/*
 * Reads retCode from the "Logout" object of a logout reply, logs it and stores it; ToJSON returns
 * null.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Logout extends ServerObject
{
    private int retCode;

    public Logout()
    {
    }

    @Override
    public String ToJSON()
    {

        return null;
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

        // Nothing is caught here: input that is not a JSON object, or that lacks "Logout" or
        // "retCode", throws to the caller.
        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject logoutObj = jelement.getAsJsonObject().getAsJsonObject(
                "Logout");
        Integer ret = logoutObj.get("retCode").getAsInt();
        Log.i("Logout", String.valueOf(ret));
        setRetCode(ret);

    }

}
