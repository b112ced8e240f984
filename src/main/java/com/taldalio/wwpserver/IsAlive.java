/*
 * Holds the fields of an "IsAlive" server reply, with a getter and setter for each. FromJSON reads
 * six values from an object nested under the key "UserGUID" and stores them through the setters.
 * ToJSON writes every field with Gson, so it also includes Version and device, which FromJSON
 * never sets.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class IsAlive extends ServerObject
{

    /**
     * Gson uses these field names unchanged as JSON keys in ToJSON, so renaming a field changes
     * the serialized output.
     */
    private String Version;
    private int retCode;
    private String Name, device, newuser;
    private String UserGUID;
    private String Guid, SrvVersion;
    private int IsFacebook;

    public IsAlive()
    {
    }

    public String getVersion()
    {
        return Version;
    }

    public void setVersion(String version)
    {
        this.Version = version;
    }

    public String getGuid()
    {
        return Guid;
    }

    public void setGuid(String guid)
    {
        Guid = guid;
    }

    public String getName()
    {
        return Name;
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

    public int getIsFacebook()
    {
        return IsFacebook;
    }

    public void setIsFacebook(int isFacebook)
    {
        IsFacebook = isFacebook;
    }

    public String getUserGUID()
    {
        return UserGUID;
    }

    public void setUserGUID(String userGUID)
    {
        UserGUID = userGUID;
    }

    public String getNewuser()
    {
        return newuser;
    }

    public void setNewuser(String newuser)
    {
        this.newuser = newuser;
    }

    public String getSrvVersion()
    {
        return SrvVersion;
    }

    public void setSrvVersion(String srvVersion)
    {
        SrvVersion = srvVersion;
    }

    public String getDevice()
    {
        return device;
    }

    public void setDevice(String device)
    {
        this.device = device;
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
        // The top-level "UserGUID" member must itself be an object. Its inner "UserGUID" string
        // goes to Guid through setGuid, so getGuid returns it, while the UserGUID field keeps
        // whatever value it had before.
        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject isaliveObj = jelement.getAsJsonObject().getAsJsonObject(
                "UserGUID");

        // All six reads happen before any setter runs, so a missing key throws a
        // NullPointerException and leaves every earlier value in place.
        String Name = isaliveObj.get("Name").getAsString();
        int ret = isaliveObj.get("retCode").getAsInt();
        String UserGuid = isaliveObj.get("UserGUID").getAsString();
        int IsFacebook = isaliveObj.get("IsFacebook").getAsInt();
        String newuser = isaliveObj.get("NewUser").getAsString();
        String srvVersion = isaliveObj.get("srvVersion").getAsString();

        setName(Name);
        setGuid(UserGuid);
        setRetCode(ret);
        setIsFacebook(IsFacebook);
        setNewuser(newuser);
        setSrvVersion(srvVersion);
    }

}
