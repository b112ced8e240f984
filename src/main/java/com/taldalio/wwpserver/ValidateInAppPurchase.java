/*
 * Carries an in-app purchase to the server for validation, given by GUID, device type, package
 * name, product id and purchase token. FromJSON then fills retCode and purchaseType from the
 * reply.
 */
package com.taldalio.wwpserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ValidateInAppPurchase extends ServerObject{

	private String Guid;
	private String DeviceType;
	private String PackageName;
	private String ProductId;
	private String PurchaseToken;
	private int retCode;
	private String purchaseType;
	
	
	
	@Override
	public String ToJSON() {

		Gson gson;
		gson = new Gson();
		String json = "";
		// Fields go out under their own names; retCode is always included, and purchaseType only
		// once it is set.
		json = gson.toJson(this);
		return "" + json;
	}



	public String getGuid() {
		return Guid;
	}



	public void setGuid(String guid) {
		Guid = guid;
	}



	public String getDeviceType() {
		return DeviceType;
	}



	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}



	public String getPackageName() {
		return PackageName;
	}



	public void setPackageName(String packageName) {
		PackageName = packageName;
	}



	public String getProductId() {
		return ProductId;
	}



	public void setProductId(String productId) {
		ProductId = productId;
	}



	public String getPurchaseToken() {
		return PurchaseToken;
	}



	public void setPurchaseToken(String purchaseToken) {
		PurchaseToken = purchaseToken;
	}
	
	
	
	
	
	public int getRetCode() {
		return retCode;
	}



	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}



	public String getPurchaseType() {
		return purchaseType;
	}



	public void setPurchaseType(String purchaseType) {
		this.purchaseType = purchaseType;
	}



	@Override
	public void FromJSON(String strJSON) {
		JsonParser parser = new JsonParser();
		JsonElement jelement = parser.parse(strJSON);
		JsonObject  jobject = jelement.getAsJsonObject();
		// For {"ValidateInAppPurchase":{"Retcode":0,"purchaseType":"x"}} this gives retCode 0 and
		// purchaseType x. Both keys are required, and the code key is read as Retcode here.
		jobject = jobject.getAsJsonObject("ValidateInAppPurchase");
		Integer ret = jobject.get("Retcode").getAsInt();
		
		String type = jobject.get("purchaseType").getAsString();
		
		// Both values are read before either setter runs, so a throw leaves the earlier values in
		// place.
		setRetCode(ret);
		setPurchaseType(type);
	}

}
