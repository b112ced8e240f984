package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.util.Log;

import com.taldalio.util.IabHelper;
import com.taldalio.util.IabHelper.IabAsyncInProgressException;
import com.taldalio.util.IabResult;
import com.taldalio.util.Inventory;
import com.taldalio.wwpserver.ProductsPriceDetails;

import java.util.Arrays;
import java.util.List;

/**
 * Fetches the prices of the products at start-up: billing is set up and asked the details of the
 * five product ids, which go to ProductsPriceDetails. Without billing nothing is fetched, and the
 * screens show the prices they name themselves.
 */
public class InAppBilling {

	/** The product ids whose prices ProductsPriceDetails keeps. */
	static final List<String> PRODUCT_IDS = Arrays.asList("com.taldalio.phoneywords.10_tokens",
			"com.taldalio.phoneywords.20_tokens", "com.taldalio.phoneywords.30_tokens",
			"com.taldalio.phoneywords.level3", "com.taldalio.phoneywords.level3.2");

	IabHelper mHelper;

	/**************************************************************************************
	 ID-Public  Void InAppBilling()
	 Description:
	
	Sets up billing and asks the details of the products; the reply goes to ProductsPriceDetails
	Members:
	activity
	Return: void
	 **************************************************************************************/
	public void InAppBilling(Activity activity) {
		mHelper = new IabHelper(activity, activity.getString(R.string.LicenseKey));
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d("IAB", "In-app Billing setup failed: " + result);
					mHelper.dispose();
					return;
				}
				try {
					mHelper.queryInventoryAsync(PRODUCT_IDS, new IabHelper.QueryInventoryFinishedListener() {
						public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
							if (result.isSuccess()) {
								new ProductsPriceDetails().FromJSON(inventory.getSkuDetails());
							} else {
								Log.d("IAB", "Product details failed: " + result);
							}
							mHelper.dispose();
						}
					});
				} catch (IabAsyncInProgressException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
