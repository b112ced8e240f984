package com.taldalio.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase: its SKU, as billing reports it.
 */
public class Purchase {

    String mSku;
    String mToken;

    /** Reads productId and purchaseToken from the purchase JSON. */
    Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }
}
