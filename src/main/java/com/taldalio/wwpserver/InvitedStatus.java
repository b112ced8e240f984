/*
 * Turns a server reply that holds an "InvitedStatus" array into a list of entries, each with a
 * player's name, player ID and whether that player accepted the invite. FromJSON walks the array
 * with org.json and reads each element's fields through Gson. It builds a new list on every call,
 * and getInvitationAcceptedFriendList exposes that list. The list stays null until the first parse
 * runs.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitedStatus extends ServerObject
{
    /**
     * Null until FromJSON runs, and replaced rather than appended to by each parse;
     * setInvitationAcceptedFriendList can also swap it for any list, including null.
     */
    private ArrayList<PlayerNameAndStatusAcceptedList> m_InvitationAcceptedFriendList = null;

    public InvitedStatus()
    {
    }

    @Override
    public String ToJSON()
    {
        return null;
    }

    @Override
    public void FromJSON(String strJSON)
    {

        String strInvitedName, strPlayerID;
        boolean boolIsAccepted;

        try
        {

            JSONObject jsonObject = new JSONObject(strJSON);
            JSONArray jsonChildObj = jsonObject.getJSONArray("InvitedStatus");
            JSONObject jsonFinalObject;
            // The new list is stored in the field before the loop, so if a JSONException stops the
            // loop partway, the field keeps the entries added up to that point.
            m_InvitationAcceptedFriendList = new ArrayList<PlayerNameAndStatusAcceptedList>();

            for (int i = 0; i < jsonChildObj.length(); i++)
            {
                jsonFinalObject = jsonChildObj.getJSONObject(i);
                // Each element is turned back into text and parsed again by Gson. A missing
                // "Name", "PlayerID" or "PlayerHasAcceptedMyInvite" key makes get return null, and
                // the following getAs call throws a NullPointerException that the JSONException
                // handler does not catch.
                String strInvitedPlayer = jsonFinalObject.toString();
                Gson gson = new Gson();
                JsonObject result = gson.fromJson(strInvitedPlayer,
                        JsonElement.class).getAsJsonObject();
                
               
                strInvitedName = result.get("Name").getAsString();
                strPlayerID = result.get("PlayerID").getAsString();
                boolIsAccepted = result.get("PlayerHasAcceptedMyInvite").getAsBoolean();


                PlayerNameAndStatusAcceptedList playerNameAndStatus = new
                        PlayerNameAndStatusAcceptedList(strInvitedName,  strPlayerID,
                        boolIsAccepted);
                m_InvitationAcceptedFriendList.add(playerNameAndStatus);
            }
            // Stores the same list object that the field already holds, so the field is unchanged.
            setInvitationAcceptedFriendList(m_InvitationAcceptedFriendList);
            Log.d("InvitiationAccpeted", "List = "
                    + m_InvitationAcceptedFriendList);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public ArrayList<PlayerNameAndStatusAcceptedList> getInvitationAcceptedFriendList()
    {
        return m_InvitationAcceptedFriendList;
    }

    public void setInvitationAcceptedFriendList(ArrayList<PlayerNameAndStatusAcceptedList> invitationAcceptedFriendList)
    {
        this.m_InvitationAcceptedFriendList = invitationAcceptedFriendList;
    }
    


    /**
     * A non-static inner class, so each entry belongs to an enclosing InvitedStatus. Its fields
     * are set only in the constructor and are never changed afterwards.
     */
    public class PlayerNameAndStatusAcceptedList
    {
        private String m_PlayerName, m_PlayerId;

        private boolean m_isAcceptedTheRequest;

        public PlayerNameAndStatusAcceptedList(String playerName, 
                String playerId
        , boolean boolIsAccepted)
        {
            
            m_PlayerName = playerName;
            m_PlayerId = playerId;
            m_isAcceptedTheRequest = boolIsAccepted;
        }

        public String getPlayerName()
        {
            return m_PlayerName;
        }
        
        public String getPlayerId()
        {
            return m_PlayerId;
        }
        public boolean isAcceptedTheRequest()
        {
            return m_isAcceptedTheRequest;
        }
    }
}
