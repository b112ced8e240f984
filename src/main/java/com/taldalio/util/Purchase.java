package com.taldalio.util;

/**
 * One in-app purchase: its SKU, as billing reports it.
 */
public class Purchase {

    String mSku;

    public String getSku() {
        return mSku;
    }
}
