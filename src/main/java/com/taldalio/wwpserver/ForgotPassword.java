/*
 * Request and reply holder for a forgot-password call: ToJSON sends emailId and retCode through
 * Gson, and FromJSON takes retCode from the ForgotPassword object of the reply and logs it.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends ServerObject {
       private String emailId;
       private int retCode;

        @Override
        public String ToJSON() {
            Gson gson = new Gson();
            String json = "";
            return json+gson.toJson(this);
        }
         public String getEmailId() {
         	return emailId;
         }
         public void setEmailId(String emailId) {
         	this.emailId = emailId;		
        }
         public int getRetCode() {
         	return retCode;
         }
         public void setRetCode(int retCode) {
         	this.retCode = retCode;
         }

	@Override
	public void FromJSON(String strJSON) {
        // Starts at 0, so malformed JSON or a missing ForgotPassword or retCode key still ends
        // with retCode set to 0 instead of keeping an earlier value.
        int ret=0;
		try {
			JSONObject replyObject = new JSONObject(strJSON);
			 JSONObject forgotPasswordObject= replyObject.getJSONObject("ForgotPassword");
			 ret= forgotPasswordObject.getInt("retCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        setRetCode(ret);
        Log.d("forgot parsed", String.valueOf(ret));
	}
}
