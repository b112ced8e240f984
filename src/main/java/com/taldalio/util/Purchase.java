package com.taldalio.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase: its SKU, as billing reports it.
 */
public class Purchase {

    String mSku;
    String mToken;
    /** The purchase JSON as billing sent it, and its signature. */
    String mOriginalJson;
    String mSignature;

    /** Reads productId and purchaseToken from the purchase JSON. */
    Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
    }

    public String getSku() {
        return mSku;
    }
}
