/*
 * Parses a JSON array of store product details and keeps the price text of five known product ids
 * in static fields, shared by every instance and read through static getters. FromJSON walks the
 * array, puts each productId and price into PriceList, and matches its keys against the id fields.
 * It writes the five statics only after the whole loop. ToJSON returns null, so this type only
 * reads data.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsPriceDetails extends ServerObject {

	/**
	 * Static and reassigned during FromJSON, so every caller of getPriceList sees the map from the
	 * latest parse.
	 */
	public static HashMap<String, String> PriceList;
	/**
	 * These ids are compared with each parsed productId by exact, case-sensitive string equality.
	 */
	String tenTokensId = "com.taldalio.phoneywords.10_tokens";
	String twentyTokensId = "com.taldalio.phoneywords.20_tokens";
	String thirtyTokensId = "com.taldalio.phoneywords.30_tokens";
	String level3Id = "com.taldalio.phoneywords.level3";
	String level3Id2 = "com.taldalio.phoneywords.level3.2";

	/**
	 * Null until a parse finds the matching id; a later parse that lacks the id writes null back
	 * over an earlier value.
	 */
	static String TenTokensValue;
	static String TwentyTokensValue;
	static String ThirtyTokensValue;
	static String LevelThreeValue;
	static String LevelThreeValue2;

	@Override
	public String ToJSON() {
		return null;
	}

	@Override
	public void FromJSON(String strJSON) {

		// Matches are collected in locals, so the statics change only once the whole array has
		// parsed.
		String TenTokensVal = null;
		String TwentyTokensVal = null;
		String ThirtyTokensVal = null;
		String LevelThreeVal = null;
		String LevelThreeVal2 = null;

		try {
			JSONArray jsonarray = new JSONArray(strJSON);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				// Each getString or getInt throws JSONException when its key is absent, so every
				// element must carry all seven keys, or the whole parse stops.
				String productId = jsonobject.getString("productId");
				String type = jsonobject.getString("type");
				String price = jsonobject.getString("price");
				Integer price_amount_micros = jsonobject
						.getInt("price_amount_micros");
				String price_currency_code = jsonobject
						.getString("price_currency_code");
				String title = jsonobject.getString("title");
				String description = jsonobject.getString("description");
				Log.i("Parsed Json response", productId + "-->" + price);
				PriceList = new HashMap<String, String>();
				PriceList.put(productId, price);

				for (Map.Entry mEntry : PriceList.entrySet()) {
					Log.i("ProductId:", mEntry.getKey() + "--> Price:"
							+ mEntry.getValue());
				}
				Log.i("Pricelist", PriceList.toString());
				for (Map.Entry<String, String> e : PriceList.entrySet()) {

					if (e.getKey().equals(tenTokensId)) {
						TenTokensVal = e.getValue();
						Log.i("TenTokensValue", TenTokensVal);
					}
					if (e.getKey().equals(twentyTokensId)) {
						TwentyTokensVal = e.getValue();
						Log.i("TwentyTokensValue", TwentyTokensVal);
					}
					if (e.getKey().equals(thirtyTokensId)) {
						ThirtyTokensVal = e.getValue();
						Log.i("ThirtyTokensValue", ThirtyTokensVal);
					}
					if (e.getKey().equals(level3Id)) {
						LevelThreeVal = e.getValue();
						Log.i("LevelThreeVal", LevelThreeVal);
					}
					if (e.getKey().equals(level3Id2)) {
						LevelThreeVal2 = e.getValue();
						Log.i("LevelThreeVal2", LevelThreeVal2);
					}

				}// end for

			}// end for

			// Reached only when the loop ends without an exception; an empty array reaches it with
			// every local still null, so all five values become null.
			setTenTokensValue(TenTokensVal);
			setTwentyTokensValue(TwentyTokensVal);
			setThirtyTokensValue(ThirtyTokensVal);
			setLevelThreeValue(LevelThreeVal);
			setLevelThreeValue2(LevelThreeVal2);

		} catch (JSONException e) {
			e.printStackTrace();

		}

	}

	public static HashMap<String, String> getPriceList() {
		return PriceList;
	}

	public static void setPriceList(HashMap<String, String> priceList) {
		PriceList = priceList;
	}

	public static String getTenTokensValue() {
		return TenTokensValue;
	}

	public static void setTenTokensValue(String tenTokensValue) {
		TenTokensValue = tenTokensValue;
	}

	public static String getTwentyTokensValue() {
		return TwentyTokensValue;
	}

	public static void setTwentyTokensValue(String twentyTokensValue) {
		TwentyTokensValue = twentyTokensValue;
	}

	public static String getThirtyTokensValue() {
		return ThirtyTokensValue;
	}

	public static void setThirtyTokensValue(String thirtyTokensValue) {
		ThirtyTokensValue = thirtyTokensValue;
	}

	public static String getLevelThreeValue() {
		return LevelThreeValue;
	}

	public static void setLevelThreeValue(String levelThreeValue) {
		LevelThreeValue = levelThreeValue;
	}

	public static String getLevelThreeValue2() {
		return LevelThreeValue2;
	}

	public static void setLevelThreeValue2(String levelThreeValue2) {
		LevelThreeValue2 = levelThreeValue2;
	}
}
