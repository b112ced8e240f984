package com.taldalio.CustomUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.taldalio.PHONEyWords.R;
import com.taldalio.wwpserver.ProductsPriceDetails;

public class IABPriceDetails {

	/**
	 * Each IABPriceDetails has its own CustomAlerts, so the single-alert guard does not cover
	 * alerts opened through other instances.
	 */
	private CustomAlerts customAlerts = new CustomAlerts();
	/**
	 * Only logs the price strings returned by ProductsPriceDetails; nothing is stored or returned.
	 */
	public void FetchIABPrice() {

		String tenTokens = ProductsPriceDetails.getTenTokensValue();
		Log.i("tenTokens", tenTokens);
		String twentyTokens = ProductsPriceDetails.getTwentyTokensValue();
		Log.i("twentyTokens", twentyTokens);
		String thirtyTokens = ProductsPriceDetails.getThirtyTokensValue();
		Log.i("thirtyTokens", thirtyTokens);
		String Level3price = ProductsPriceDetails.getLevelThreeValue();
		Log.i("Level3price", Level3price);
		String Level3price2 = ProductsPriceDetails.getLevelThreeValue2();
		Log.i("Level3price2", Level3price2);
	}
	
		/**
		 * The OK button always tries to open Gmail after the alert. If another one-button alert
		 * from this instance is already showing, nothing is shown and nothing is launched.
		 */
		public void AlertForGoogleSigIn(final Activity parentActivity){
		String title = parentActivity.getString(R.string.GoogleSignin);
		String message = parentActivity.getString(R.string.PurchaseFromPlaystore);
		customAlerts.AlertWithOneButton(parentActivity, title, message, "OK",  Color.parseColor("#B22222"), "#000080", new Runnable() {
			@Override
			public void run() {
				Intent intent = parentActivity.getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
				// Gmail may not be installed
				if (intent != null) {
					parentActivity.startActivity(intent);
				}
			}
		});
	}
	
}
