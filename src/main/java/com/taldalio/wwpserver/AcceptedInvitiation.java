/*
 * Turns a server reply listing players and whether each accepted an invitation into a list of
 * AcceptedInvitiationList entries. FromJSON reads the "AcceptTheInvitiationOfPlayers" array with
 * org.json, hands each element to Gson as text, and pulls Name, PlayerID and
 * IsAcceptedTheInviteOfPlayers from it. Callers must run FromJSON before
 * getAcceptedInvitiationList, which returns null until a reply has been parsed. ToJSON produces no
 * request body, so this type is only read from replies.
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

public class AcceptedInvitiation extends ServerObject {

    /**
     * Starts null and is replaced by a new list on each FromJSON call that finds the array.
     */
    private ArrayList<AcceptedInvitiationList> m_AcceptedInvitiationList = null;
    
	@Override
	public String ToJSON() {
		return null;
		
	}

	@Override
	public void FromJSON(String strJSON) {
		JSONArray jsonArray;
		
		try {
			
			JSONObject replyObject = new JSONObject(strJSON);
			jsonArray = replyObject.getJSONArray( "AcceptTheInvitiationOfPlayers" );
			// The new list is stored before the loop, so if a later element throws JSONException,
			// the getter returns the entries parsed before it.
			m_AcceptedInvitiationList = new ArrayList<AcceptedInvitiationList>();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject jsonFinalObject = jsonArray.getJSONObject(i);
				String strInvitedFri = jsonFinalObject.toString();
				Gson gson = new Gson();
		
				JsonElement result = gson.fromJson(strInvitedFri, JsonElement.class);
				JsonObject friendObject = result.getAsJsonObject();
				// A missing key makes get return null and the call throws; that is not a
				// JSONException, so the catch below does not stop it.
				String strName	    = friendObject.get("Name").getAsString();
				String strPlayerID	    = friendObject.get("PlayerID").getAsString();
				// Needs a JSON boolean; for example, "IsAcceptedTheInviteOfPlayers": true gives an
				// entry whose getIsInviteAccepted is true.
				boolean boolIsInviteAccepted	    = friendObject.get("IsAcceptedTheInviteOfPlayers").getAsBoolean();
				AcceptedInvitiationList acceptedInvitiation = new AcceptedInvitiationList(strName, strPlayerID, boolIsInviteAccepted);
			
				m_AcceptedInvitiationList.add(acceptedInvitiation);
				
			}
		
			setAcceptedInvitiationList(m_AcceptedInvitiationList);
			Log.d("Received Invitiation", "From Players List = "+m_AcceptedInvitiationList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public ArrayList<AcceptedInvitiationList> getAcceptedInvitiationList(){
		return m_AcceptedInvitiationList;
	}
	
	private void setAcceptedInvitiationList(ArrayList<AcceptedInvitiationList> invitiationAcceptedList){
		
		m_AcceptedInvitiationList = invitiationAcceptedList;
	}
	
	/**
	 * An inner, non-static class, so each entry needs an enclosing AcceptedInvitiation; FromJSON
	 * supplies it implicitly.
	 */
	public class AcceptedInvitiationList {
		
		
		private String m_PlayerName;
		private String m_PlayerId;
		private boolean m_IsInviteAccepted;
		
		
		public AcceptedInvitiationList(String playerName, String playerId, boolean isInviteAccepted) {
		  
			m_PlayerName = playerName;
			m_PlayerId = playerId;
			m_IsInviteAccepted = isInviteAccepted;
		}

		
		public String getPlayerName(){
			return m_PlayerName;
		}
		
		public String getPlayerId(){
			return m_PlayerId;
		}
		public boolean getIsInviteAccepted(){
			return m_IsInviteAccepted;
		}
		
	}


}
