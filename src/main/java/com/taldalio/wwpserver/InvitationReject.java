/*
 * Request and reply holder for rejecting an invitation. Callers fill GUID, PlayerId and Name for
 * ToJSON, and FromJSON reads back only retCode from the reply's InvitationReject object and logs
 * it under the InvitationReject tag.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class InvitationReject extends ServerObject {

      private String  GUID;
      private int PlayerId;
       private String Name;
    private int retCode;
        public String getGUID() {
        	return GUID;
        }
         public void setGUID(String gUID) {
        	GUID = gUID;
        }
         public String getName() {
 		return Name;
         }
 	  public void setName(String name) {
       Name = name;
          }
         public int getPlayerId() {
        	return PlayerId;
         }
         public int getRetCode() {
             return retCode;
         }
         public void setRetCode(int retCode) {
             this.retCode = retCode;
         }
 		public void setPlayerId(int  playerId) {
        	PlayerId = playerId;
         }
         @Override
    	public String ToJSON() {
        	 // Gson writes GUID, PlayerId, Name and retCode under those exact field names, so the
        	 // outgoing request also carries whatever retCode is currently held.
        	 Gson gson = new Gson();
      		String json = "";
      		return json+gson.toJson(this);
    		
    	}
         
    	@Override
    	public void FromJSON(String strJSON) {
           
    		// Nothing is caught: a malformed reply or a missing InvitationReject or retCode key
    		// throws to the caller and leaves retCode unchanged.
    		JsonParser parser = new JsonParser();
    		JsonElement jelement = parser.parse(strJSON);
    		JsonObject rejectObj = jelement.getAsJsonObject().getAsJsonObject("InvitationReject");
    		Integer ret = rejectObj.get("retCode").getAsInt();
          
            Log.i("InvitationReject", String.valueOf(ret));
            setRetCode(ret);
    	}

}
