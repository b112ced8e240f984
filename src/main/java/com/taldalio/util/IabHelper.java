/*
 * Keeps one binding to the billing service per helper and sends every billing request through it
 * in a fixed order: startSetup must report success before launchPurchaseFlow, queryInventoryAsync
 * or consumeAsync do any work, and dispose ends the binding. The string mAsyncOperation is the one
 * lock shared by all operations. flagStartAsync sets it; the purchase flow clears it in
 * handleActivityResult, while queries and consumes clear it through finishAsync on the main-thread
 * handler. A purchase passes from launchPurchaseFlow to handleActivityResult through mPurchasing,
 * mRequestCode and mPurchaseListener, so the activity that starts the flow has to hand its
 * activity results to handleActivityResult. verifyPurchase checks each purchase before it is kept,
 * and getResponseCode reads the code of each service bundle.
 */
package com.taldalio.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing helper over Google Play's billing service, version 3 of its interface.
 * startSetup binds the service and checks that in-app billing is supported. launchPurchaseFlow
 * starts the buy intent of a SKU, and handleActivityResult takes its result: a purchase counts only
 * when its signature verifies against the public key given to the constructor. Inventory queries
 * and consumes run on a worker thread and answer their listener on the main thread. One
 * asynchronous operation (purchase flow, query or consume) runs at a time.
 */
public class IabHelper {

    /** The JSON of the last purchase whose signature verified. */
    public static String PURCHASE_DATA;

    // Billing response codes, then the helper's own codes.
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * The helper codes step down by one from -1001. getResponseDesc finds a code's text at
     * HELPER_DESC[-1001 - code], so HELPER_DESC must stay in this order.
     */
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    static final int IABHELPER_USER_CANCELLED = -1005;
    static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    static final int IABHELPER_MISSING_TOKEN = -1007;

    /**
     * Indexed directly by the billing code, so it covers codes 0 to 8. Any other non-negative code
     * prints as Unknown.
     */
    private static final String[] BILLING_DESC = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item not owned"};
    private static final String[] HELPER_DESC = {"Remote exception", "Bad response received",
            "Purchase signature verification failed", "Send intent failed", "User cancelled",
            "Unknown purchase response", "Missing token"};

    /**
     * Passed to every service call, and the support check in startSetup is made for this version.
     */
    static final int API_VERSION = 3;
    /**
     * Each call uses this item type, so subscriptions are never queried, bought or consumed here.
     */
    static final String ITEM_TYPE_INAPP = "inapp";

    Context mContext;
    String mPackageName;
    String mSignatureBase64;
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * mSetupDone turns true only when isBillingSupported answers OK. mDisposed, once set, keeps
     * every later listener from being answered.
     */
    boolean mSetupDone, mDisposed;
    boolean mDebugLog;
    String mDebugTag = "IabHelper";
    /** The asynchronous operation in progress, or null. */
    String mAsyncOperation;
    /**
     * mPurchasing and mRequestCode let handleActivityResult claim only the result of the flow that
     * this helper started.
     */
    boolean mPurchasing;
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Bound to the main looper whatever thread builds the helper, so query and consume listeners
     * always run on the main thread.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    public IabHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context rather than ctx itself, so the service binding made in
        // startSetup does not hang on the caller's activity.
        mContext = ctx.getApplicationContext();
        mPackageName = mContext.getPackageName();
        mSignatureBase64 = base64PublicKey;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Thrown when an asynchronous operation starts while another one is still running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public void enableDebugLogging(boolean enable, String tag) {
        mDebugLog = enable;
        mDebugTag = tag;
    }

    private void logDebug(String message) {
        if (mDebugLog) {
            Log.d(mDebugTag, message);
        }
    }

    /**
     * Binds the billing service and checks that in-app billing is supported. When no billing
     * service resolves, setup fails at once with billing unavailable.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // A failed setup leaves mSetupDone false, so only a successful setup blocks a second call.
        if (mSetupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage makes the intent explicit. Android 5.0 and later refuse to bind a service
        // through an implicit intent.
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        // Built once because two paths use it: no matching service, and bindService refusing to
        // bind.
        IabResult unavailable = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable on device.");
        // With no service the listener is answered at once on the calling thread, and no
        // connection object is created.
        if (services == null || services.isEmpty()) {
            logDebug(unavailable.toString());
            listener.onIabSetupFinished(unavailable);
            return;
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A helper disposed before the connection arrived neither keeps the service nor
                // answers the listener.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    // A null interface is reported as billing unavailable, not as a crash. Any
                    // other code from isBillingSupported reaches the listener unchanged.
                    int response = mService == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : mService.isBillingSupported(API_VERSION, mPackageName, ITEM_TYPE_INAPP);
                    mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                    result = new IabResult(response, mSetupDone ? "Setup successful." : "Error checking for billing v3 support.");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                logDebug(result.toString());
                listener.onIabSetupFinished(result);
            }
        };
        // When bindService returns false no connection callback will come, so the listener is
        // answered here instead.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(unavailable);
        }
    }

    /** Unbinds the billing service; no listener is answered after this. */
    public void dispose() {
        // Clearing mSetupDone first makes any later launch, query or consume answer notSetUp at
        // once.
        mSetupDone = false;
        mDisposed = true;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        // mService is kept for a query or consume still running on its thread; an unbound
        // service answers it with a RemoteException, and its listener is no longer answered
        mServiceConn = null;
        // mPurchasing is left as it is. A purchase result that arrives after dispose is still
        // claimed by handleActivityResult, but no listener is answered.
        mPurchaseListener = null;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        // Example: calling consumeAsync while a query runs throws with both names, "consume" and
        // "refresh inventory", in the message.
        if (mAsyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
    }

    /** Ends the asynchronous operation on the main thread and answers its listener there. */
    private void finishAsync(final Runnable answer) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared only when the posted answer runs, and before the listener
                // runs, so a listener may start the next operation itself. The flag is cleared
                // even after dispose.
                mAsyncOperation = null;
                if (!mDisposed) {
                    answer.run();
                }
            }
        });
    }

    private static IabResult notSetUp() {
        // Uses the same code a device without billing gets, so callers need to handle only one
        // failure code for both cases.
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
    }

    /**
     * Gets the buy intent of the SKU and starts it with the request code; its result comes back
     * to handleActivityResult. Without billing the listener is answered at once with the failure.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        // Without setup no flag is set and the listener is answered synchronously, before this
        // method returns.
        if (!mSetupDone) {
            listener.onIabPurchaseFinished(notSetUp(), null);
            return;
        }
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            // extraData is sent as the developer payload of the purchase. The service puts the buy
            // intent under BUY_INTENT.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mPackageName, sku, ITEM_TYPE_INAPP, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // The state is stored before the intent starts, so it is ready for
                // handleActivityResult. mAsyncOperation stays set until that result comes back.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                mPurchasing = true;
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            result = new IabResult(response, "Unable to buy item");
        } catch (SendIntentException e) {
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Every failure path ends here. It undoes the flow state and frees the lock, then answers
        // the listener synchronously.
        mPurchasing = false;
        mPurchaseListener = null;
        mAsyncOperation = null;
        listener.onIabPurchaseFinished(result, null);
    }

    /**
     * Takes the result of the purchase flow: true when the request code is the flow's. The
     * purchase counts only when its signature verifies; its JSON is then kept in PURCHASE_DATA.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or those that come when no flow is running, return
        // false so the activity can handle them itself.
        if (!mPurchasing || requestCode != mRequestCode) {
            return false;
        }
        // The listener is copied before the state is cleared. Clearing the lock first lets the
        // listener start, for example, consumeAsync without getting IabAsyncInProgressException.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchasing = false;
        mPurchaseListener = null;
        mAsyncOperation = null;
        Purchase purchase = null;
        IabResult result;
        // Cancellation is checked before anything else, so a cancelled result is never treated as
        // a purchase.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else {
            // A missing RESPONSE_CODE extra counts as OK, so success rests on the purchase data
            // and signature being present and verified.
            int response = getResponseCode(data.getExtras());
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(response, "Problem purchasing item.");
            } else if (purchaseData == null || dataSignature == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature");
            } else if (!verifyPurchase(purchaseData, dataSignature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    // The JSON is parsed only after its signature verifies. PURCHASE_DATA changes
                    // only when both steps succeed.
                    purchase = new Purchase(purchaseData);
                    PURCHASE_DATA = purchaseData;
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        }
        logDebug("Purchase: " + result);
        // The listener is null here when dispose ran during the flow.
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
        // True even for failures, because the result belonged to this flow and has now been
        // answered.
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // A null SKU list skips the product-details query, so only owned purchases are listed.
        queryInventoryAsync(null, listener);
    }

    /**
     * Lists the owned purchases whose signatures verify and, for the given SKUs (or null), the
     * product details.
     */
    public void queryInventoryAsync(final List<String> skus, final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (!mSetupDone) {
            // This path allows a null listener, and the work still runs and frees the lock.
            if (listener != null) {
                listener.onQueryInventoryFinished(notSetUp(), null);
            }
            return;
        }
        flagStartAsync("refresh inventory");
        // The service calls block, so they run on a new thread and never on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inventory);
                    // Product details are fetched only when the owned-purchase query succeeded. A
                    // failed first step is the result the listener gets.
                    if (result.isSuccess() && skus != null) {
                        result = querySkuDetails(inventory, skus);
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // Copied to a final variable so the posted runnable can read it. The inventory is
                // passed even on failure and may hold what was read before the error.
                final IabResult queryResult = result;
                finishAsync(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onQueryInventoryFinished(queryResult, inventory);
                        }
                    }
                });
            }
        }).start();
    }

    private IabResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        // A null token asks for the first page. Each later page is requested with the token the
        // previous page returned.
        String continueToken = null;
        do {
            Bundle owned = mService.getPurchases(API_VERSION, mPackageName, ITEM_TYPE_INAPP, continueToken);
            int response = getResponseCode(owned);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists pair up by index, the i-th signature with the i-th purchase, so sizes
            // that differ reject the whole page.
            if (purchases == null || signatures == null || purchases.size() != signatures.size()) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "Bad owned items list.");
            }
            for (int i = 0; i < purchases.size(); i++) {
                // an owned item whose signature does not verify is left out
                if (verifyPurchase(purchases.get(i), signatures.get(i))) {
                    Purchase purchase = new Purchase(purchases.get(i));
                    inventory.mPurchaseMap.put(purchase.mSku, purchase);
                }
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    private IabResult querySkuDetails(Inventory inventory, List<String> skus) throws RemoteException {
        Bundle query = new Bundle();
        // The list is copied because a Bundle stores only an ArrayList of strings, and skus may be
        // any List.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
        Bundle details = mService.getSkuDetails(API_VERSION, mPackageName, ITEM_TYPE_INAPP, query);
        int response = getResponseCode(details);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying prices of items).");
        }
        ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
        if (list == null) {
            return new IabResult(IABHELPER_BAD_RESPONSE, "No product details.");
        }
        // The detail entries are stored as the raw JSON strings the service returned.
        inventory.mSkuDetails.addAll(list);
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /** Consumes an owned purchase, so that its SKU can be bought again. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        if (!mSetupDone) {
            // Answered synchronously when billing is not set up, with no flag set. Note that the
            // purchase argument comes first in this listener.
            listener.onConsumeFinished(purchase, notSetUp());
            return;
        }
        flagStartAsync("consume");
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                // A null purchase or an empty token fails without calling the service. It still
                // answers through finishAsync on the main thread.
                if (purchase == null || TextUtils.isEmpty(purchase.mToken)) {
                    result = new IabResult(IABHELPER_MISSING_TOKEN, "No owned purchase to consume.");
                } else {
                    try {
                        int response = mService.consumePurchase(API_VERSION, mPackageName, purchase.mToken);
                        // The code from consumePurchase is passed on unchanged. Example: OK with
                        // SKU "x" gives the message "Consumed x".
                        result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Consumed " : "Error consuming ") + purchase.mSku);
                    } catch (RemoteException e) {
                        result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                    }
                }
                final IabResult consumeResult = result;
                finishAsync(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, consumeResult);
                    }
                });
            }
        }).start();
    }

    /** The RESPONSE_CODE of a billing bundle: OK when absent, a bad response when not a number. */
    static int getResponseCode(Bundle bundle) {
        // A null bundle gets a non-null placeholder that is not a Number, so it yields
        // IABHELPER_BAD_RESPONSE. An Integer or a Long code is read as its int value.
        Object code = bundle == null ? "" : bundle.get("RESPONSE_CODE");
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        return code instanceof Number ? ((Number) code).intValue() : IABHELPER_BAD_RESPONSE;
    }

    /**
     * Whether the signature of the purchase JSON verifies (SHA1withRSA) against the base64 X.509
     * public key given to the constructor. Without a key nothing verifies.
     */
    boolean verifyPurchase(String purchaseData, String signature) {
        // With an empty key, empty data or an empty signature, false is returned before any
        // decoding is tried.
        if (TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded again on each call, so a wrong key shows up only at verification
            // time.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the UTF-8 bytes of the JSON exactly as received, so the string
            // must not be changed before this check.
            verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            logDebug("Signature not verified: " + e);
            return false;
        }
    }

    /** A response code with its text, e.g. "3:Billing Unavailable". */
    public static String getResponseDesc(int code) {
        if (code >= 0 && code < BILLING_DESC.length) {
            return code + ":" + BILLING_DESC[code];
        }
        // Covers -1001 down to -1007. Example: -1003 gives index -1001 - (-1003) = 2, which is
        // "-1003:Purchase signature verification failed".
        if (code <= IABHELPER_REMOTE_EXCEPTION && code > IABHELPER_REMOTE_EXCEPTION - HELPER_DESC.length) {
            return code + ":" + HELPER_DESC[IABHELPER_REMOTE_EXCEPTION - code];
        }
        return code + ":Unknown";
    }
}
