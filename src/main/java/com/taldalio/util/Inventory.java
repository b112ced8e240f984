package com.taldalio.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases that billing reports as owned, by SKU, and the product details asked for.
 */
public class Inventory {

    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();
    List<String> mSkuDetails = new ArrayList<String>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /** The product details billing gave, as one JSON array of its product JSONs. */
    public String getSkuDetails() {
        return "[" + android.text.TextUtils.join(",", mSkuDetails) + "]";
    }
}
