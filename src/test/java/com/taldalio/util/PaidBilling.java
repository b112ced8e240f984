/*
 * Fakes the Play billing service in process so IabHelper can bind to it under Robolectric.
 * install() registers it as the target of the billing bind intent, and each service call is logged
 * in calls. A purchase is recorded in owned when its buy intent is asked for, reported by
 * getPurchases and removed by consumePurchase. purchase() and result() build the JSON and the
 * purchase-screen reply that tests feed back through activity results.
 */
package com.taldalio.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A paid billing service, in the tests alone: it answers as billing does for a signed-in account
 * that pays, and records the calls. Its signature is not made with any key the app holds.
 */
public class PaidBilling extends IInAppBillingService.Stub {

    public static final String SIGNATURE = Base64.encodeToString("signed by the paid billing service".getBytes(), Base64.NO_WRAP);

    /**
     * A synchronized list, so entries may be added from a thread other than the one that reads
     * them.
     */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Package-private, so tests in this package can seed or inspect owned purchases directly.
     */
    final ArrayList<String> owned = new ArrayList<String>();

    /** Installs a paid billing service as the one the billing bind intent resolves to. */
    public static PaidBilling install() {
        PaidBilling service = new PaidBilling();
        Application app = RuntimeEnvironment.getApplication();
        // The component, its BIND intent filter and the binding must all be set so the helper's
        // bind intent resolves and connects to this object.
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        return service;
    }

    /** The purchase JSON of a SKU, with its token. */
    public static String purchase(String sku, String token) {
        // A purchaseState of 0 marks the purchase as paid.
        return "{\"packageName\":\"com.taldalio.PHONEyWords\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}";
    }

    /** What the purchase screen returns for a paid SKU. */
    public static Intent result(String sku) {
        // The token "token-" + sku is the same one getBuyIntent stores, so a consume with it finds
        // the owned entry.
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase(sku, "token-" + sku))
                .putExtra("INAPP_DATA_SIGNATURE", SIGNATURE);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        calls.add("isBillingSupported");
        // Only API version 3 is supported; any other version gets 3, which getResponseDesc renders
        // as "Billing Unavailable".
        return apiVersion == 3 ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        calls.add("getSkuDetails");
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            // Prices rise with the SKU's position i: "$0.i9" and i*100000+90000 micros. For
            // example, the second SKU (i=1) costs "$0.19", which is 190000 micros.
            details.add("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"$0." + details.size() + "9\",\"price_amount_micros\":"
                    + (details.size() * 100000 + 90000) + ",\"price_currency_code\":\"USD\",\"title\":\"" + sku + "\",\"description\":\"\"}");
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        calls.add("getBuyIntent");
        // The purchase counts as owned from the moment its buy intent is issued, before any
        // purchase result comes back.
        owned.add(purchase(sku, "token-" + sku));
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return reply;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        calls.add("getPurchases");
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned));
        // One signature per owned entry, so the data and signature lists line up by index.
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(Collections.nCopies(owned.size(), SIGNATURE)));
        return reply;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        calls.add("consumePurchase");
        // Removes every owned entry containing the quoted token and returns 0, or 8 if none
        // matched. The quotes keep "token-a" from matching "token-ab".
        return owned.removeIf(json -> json.contains("\"" + purchaseToken + "\"")) ? 0 : 8;
    }
}
