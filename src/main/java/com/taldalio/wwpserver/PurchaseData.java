package com.taldalio.wwpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The purchase data that billing returns with a purchase (IabHelper.PURCHASE_DATA). FromJSON reads
 * packageName, productId and purchaseToken; Store sends them on with ValidateInAppPurchase.
 */
public class PurchaseData extends ServerObject
{
    private String packageName;
    private String productId;
    private String purchaseToken;

    public String getPackageName()
    {
        return packageName;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getPurchaseToken()
    {
        return purchaseToken;
    }

    @Override
    public String ToJSON()
    {
        return "";
    }

    @Override
    public void FromJSON(String strJSON)
    {
        JsonElement jelement = new JsonParser().parse(strJSON);
        JsonObject purchaseObj = jelement.getAsJsonObject();
        packageName = purchaseObj.get("packageName").getAsString();
        productId = purchaseObj.get("productId").getAsString();
        purchaseToken = purchaseObj.get("purchaseToken").getAsString();
    }
}
