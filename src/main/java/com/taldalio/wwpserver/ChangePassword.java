/*
 * Sends a password change and reads back its result code. ToJSON writes retCode, GUID, NewPassword
 * and Password under those names. FromJSON takes retCode from the "ChangePassword" object and logs
 * on any failure.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ChangePassword extends ServerObject {

	private int retCode;
	private String GUID;
	private String NewPassword;
	private String Password;
	
	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getPassword() {
		return Password;
	}

	
	public String getGUID() {
		return GUID;
	}

	public void setGUID(String GUID) {
		this.GUID = GUID;
	}

	public String getNewPassword() {
		return NewPassword;
	}

	public void setNewPassword(String newPassword) {
		NewPassword = newPassword;
	}

	public void setPassword(String password) {
		Password = password;
	}

	@Override
	public String ToJSON() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public void FromJSON(String strJSON) {
		try {
			JSONObject replyObject = new JSONObject(strJSON);
		JSONObject 	changeobj = replyObject.getJSONObject("ChangePassword");
			// A missing "Status" throws and leaves retCode unchanged; its value is not used.
			changeobj.get("Status");
			
			// Accepts the code as a JSON string or a JSON integer: "3" and 3 both set retCode to
			// 3. Any other type leaves retCode as it was.
			Object ret = changeobj.get("retCode");
			if(ret instanceof String){
		setRetCode(Integer.parseInt(ret.toString()));
			}else if (ret instanceof Integer){
				setRetCode((Integer) ret); 
			}
	} catch (Exception e)
		{
		
		// Every exception, including a non-numeric string such as "x", ends here and is only
		// logged, so retCode keeps its previous value.
		String error =Errorcode.ErrorCode.InvalidValue.name();
		Log.d(error,error);
		}
        
	}

}
