/*
 * Holds a GUID that callers set and send through ToJSON with Gson. FromJSON reads "retCode" and
 * "remCredits" from a "PWFCheckCredits" object and stores them as the return code and remaining
 * credits. GUID is not changed by a parse.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PWFCheckCredits extends ServerObject
{
    private String GUID;
    private int retCode;
    private String creditsLeft;

    public PWFCheckCredits()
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

    public int getRetCode()
    {
        return retCode;
    }

    public void setRetCode(int retCode)
    {
        this.retCode = retCode;
    }

    public String getCreditsLeft()
    {
        return creditsLeft;
    }

    public void setCreditsLeft(String creditsLeft)
    {
        this.creditsLeft = creditsLeft;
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

        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject creditObj = jelement.getAsJsonObject().getAsJsonObject(
                "PWFCheckCredits");
        Integer ret = creditObj.get("retCode").getAsInt();
        // The credits are kept as text. getAsString also accepts a JSON number, so 25 is stored as
        // "25".
        String remCredits = creditObj.get("remCredits").getAsString();
        Log.i("PWFPurchaseCredits parsed", String.valueOf(ret));
        // Both setters run only after both reads succeed, so a missing key throws and leaves the
        // earlier values in place.
        setRetCode(ret);
        setCreditsLeft(remCredits);
    }
}
