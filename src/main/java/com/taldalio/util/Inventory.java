package com.taldalio.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that billing reports as owned, by SKU.
 */
public class Inventory {

    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
