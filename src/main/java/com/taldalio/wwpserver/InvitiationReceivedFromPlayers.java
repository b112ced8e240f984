/*
 * Turns a server reply with a "ReceivedInvitiationFromPlayers" array into a list of name and
 * player-ID pairs. FromJSON builds a new list on each call, and getInvitiationReceivedFromPlayers
 * returns it. The list is null until the first parse. ToJSON serializes the whole object with
 * Gson, so its output reflects the list from the last parse.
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

public class InvitiationReceivedFromPlayers extends ServerObject
{
    /**
     * Null until FromJSON runs, and replaced on each parse; only FromJSON assigns it, through the
     * private setter.
     */
    private ArrayList<ReceivedInvitiationFromPlayerList> m_InvitiationReceivedFromPlayers = null;

    public InvitiationReceivedFromPlayers()
    {

    }

    @Override
    public String ToJSON()
    {
        Gson gson = new Gson();
        // Gson omits null fields by default, so before any parse the output has no list member.
        String json = "" + gson.toJson(this);
        return json;
    }

    @Override
    public void FromJSON(String strJSON)
    {

        String strInvitedFri, strPlayerID;

        try
        {
            JSONObject jsonObject = new JSONObject(strJSON);
            JSONArray jsonChildObj = jsonObject
                    .getJSONArray("ReceivedInvitiationFromPlayers");
            JSONObject jsonFinalObject;
            // The list is in the field before any entry is read, so a JSONException partway
            // through leaves the entries read so far.
            m_InvitiationReceivedFromPlayers = new ArrayList<ReceivedInvitiationFromPlayerList>();

            for (int i = 0; i < jsonChildObj.length(); i++)
            {
                jsonFinalObject = jsonChildObj.getJSONObject(i);
                // strInvitedFri first holds the whole element's JSON text for the Gson parse, then
                // is reused for the name. A missing "Name" or "PlayerID" key throws a
                // NullPointerException that is not caught here.
                strInvitedFri = jsonFinalObject.toString();
                Gson gson = new Gson();
                JsonObject result = gson.fromJson(strInvitedFri,
                        JsonElement.class).getAsJsonObject();

                strInvitedFri = result.get("Name").getAsString();
                strPlayerID = result.get("PlayerID").getAsString();

                ReceivedInvitiationFromPlayerList receivedInvitiationFromPlayerList = new
                        ReceivedInvitiationFromPlayerList(strInvitedFri,  strPlayerID);
                m_InvitiationReceivedFromPlayers
                        .add(receivedInvitiationFromPlayerList);
            }
            setInvitiationReceivedFromPlayers(m_InvitiationReceivedFromPlayers);
            Log.d("Received Invitiation", "From Players List = "
                    + m_InvitiationReceivedFromPlayers);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public ArrayList<ReceivedInvitiationFromPlayerList> getInvitiationReceivedFromPlayers()
    {
        return m_InvitiationReceivedFromPlayers;
    }

    /**
     * Private, so the list can only change through FromJSON.
     */
    private void setInvitiationReceivedFromPlayers(ArrayList<ReceivedInvitiationFromPlayerList> invitiationReceivedList)
    {
        this.m_InvitiationReceivedFromPlayers = invitiationReceivedList;
    }

    public class ReceivedInvitiationFromPlayerList
    {
        private String m_PlayerName, m_PlayerId;

        public ReceivedInvitiationFromPlayerList(String playerName, 
                String playerId)
        {

            m_PlayerName = playerName;
            m_PlayerId = playerId;
        }

        public String getPlayerName()
        {
            return m_PlayerName;
        }

        public String getPlayerId()
        {
            return m_PlayerId;
        }
    }

}
