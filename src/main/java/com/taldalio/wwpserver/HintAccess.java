/*
 * Reply holder for hint access: ToJSON returns null, and FromJSON keeps only retCode from the
 * HintAccess object.
 */
package com.taldalio.wwpserver;

import org.json.JSONException;
import org.json.JSONObject;

public class HintAccess extends ServerObject {
      private int retCode;
         @Override
        public String ToJSON() {
      		return null;
        }

         public int getRetCode() {
        	return retCode;
         }
         public void setRetCode(int retCode) {
        	this.retCode = retCode;
         }
         
         
    	@Override
    	public void FromJSON(String strJSON) {
        // Defaults to 0, so a malformed reply or a missing key sets retCode to 0 instead of
        // keeping a previous value.
        int ret=0;
		try {
			JSONObject replyObject = new JSONObject(strJSON);
			 JSONObject hintAccessObject= replyObject.getJSONObject("HintAccess");
			 ret= hintAccessObject.getInt("retCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        setRetCode(ret);
    	}

}
