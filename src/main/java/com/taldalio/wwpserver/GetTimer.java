/*
 * Holder for the timer call: ToJSON sends Guid, retCode and Time through Gson, and FromJSON copies
 * retCode and the Timer string from the reply's GetTimer object, leaving Guid as the caller set
 * it.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GetTimer extends ServerObject {
      private String Guid;
       private int retCode;
       private String Time;
        
        public String getGuid() {
        	return Guid;
        }
         public void setGuid(String guid) {
        	 Guid = guid;
        }
         
         public int getRetCode() {
        	return retCode;
         }
         public void setRetCode(int retCode) {
        	this.retCode = retCode;
         }
         
        public String getTime() {
        	return Time;
        }
         public void setTime(String  time) {
        	Time = time;
         }
         
         @Override
    	public String ToJSON() {
        	 Gson gson = new Gson();
      		String json = "";
      		return json+gson.toJson(this);
    		
    	}
         
    	@Override
    	public void FromJSON(String strJSON) {
          
    		// Nothing is caught here. Malformed JSON throws a Gson parse exception, and a missing
    		// GetTimer, retCode or Timer key yields null from Gson and then a
    		// NullPointerException; either one reaches the caller before a setter runs.
    		JsonParser parser = new JsonParser();
    		JsonElement jelement = parser.parse(strJSON);
            
    		JsonObject timerObj = jelement.getAsJsonObject().getAsJsonObject("GetTimer");
    		Integer retcode = timerObj.get("retCode").getAsInt();
    		String Time = timerObj.get("Timer").getAsString();

    		setRetCode(retcode);
    		setTime(Time);
         }

}
