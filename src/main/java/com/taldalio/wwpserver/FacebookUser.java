/*
 * Carries a Facebook access token for the server layer. ToJSON serializes it with Gson, and
 * FromJSON reads the fields of a nested UserGUID object in the reply.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FacebookUser extends ServerObject{

    private String m_accessToken;
    public void setAccessToken(String token)
    {
        m_accessToken=token;
    }
    public String getAccessToken()
    {
        return m_accessToken;
    }

    @Override
    public String ToJSON() {
        // Gson names each JSON key after a field, so the output holds m_accessToken plus any
        // serializable fields inherited from ServerObject; renaming the field changes the key.
        Gson gson = new Gson();
        String json="";
        return json+gson.toJson(this);
    }

    @Override
    public void FromJSON(String strJSON) {
        JsonParser parser = new JsonParser();
        JsonElement jelement = parser.parse(strJSON);
        // Gson's get returns null for an absent key, so a reply lacking UserGUID or any of the
        // five keys below throws NullPointerException, which is not caught here.
        JsonObject UserGUIDObj = jelement.getAsJsonObject().getAsJsonObject("UserGUID");
        String GUID =  UserGUIDObj.get("UserGUID").toString();
        Integer retCode = UserGUIDObj.get("retCode").getAsInt();
        String names=UserGUIDObj.get("Name").toString();
        Integer fb=UserGUIDObj.get("IsFacebook").getAsInt();
        String newuser=UserGUIDObj.get("NewUser").toString();
    }

}
