/*
 * Reads retCode from the "Newgame" object of a new-game reply; ToJSON returns null.
 */
package com.taldalio.wwpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NewGame extends ServerObject
{
    /**
     * Declared as Integer, so it stays null until FromJSON sets it.
     */
    private Integer retCode;
    // &{"Newgame":{"retCode":0}}
    public NewGame()
    {
    }

    @Override
    public String ToJSON()
    {
        return null;
    }

    public Integer getRetCode()
    {
        return retCode;
    }

    public void setRetCode(Integer retCode)
    {
        this.retCode = retCode;
    }

    @Override
    public void FromJSON(String strJSON)
    {

        JsonElement jelement = new JsonParser().parse(strJSON);
        // The key is case-sensitive, so "Newgame" matches while "NewGame" would give null and a
        // NullPointerException on the next line.
        JsonObject newGameObj = jelement.getAsJsonObject().getAsJsonObject(
                "Newgame");
        Integer ret = newGameObj.get("retCode").getAsInt();
        setRetCode(ret);

    }

}
