/*
 * Holds a purchase-data string; the setter stores IabHelper.PURCHASE_DATA into it.
 */
package com.taldalio.util;

public class GetPurchaseData {
	public String purchaseData;

	public String getPurchaseData() {
		return purchaseData;
	}

	public void setPurchaseData(String purchaseData) {
		this.purchaseData = IabHelper.PURCHASE_DATA;
	}
}
