/*
 * Runs IabHelper against the PaidBilling service bound in Robolectric and checks the behaviour
 * Store relies on. The tests cover setup, only one async operation running at a time, a cancelled
 * purchase result and the text of response codes. Listener results collect in shared lists that
 * the checks read by position.
 */
package com.taldalio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The IabHelper branches Store's flow rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    private final List<IabResult> results = new ArrayList<IabResult>();
    private final List<Purchase> purchases = new ArrayList<Purchase>();

    @After
    public void tearDown() {
        // PURCHASE_DATA is static, so it is cleared after each test to keep one test's purchase
        // from being seen by the next.
        IabHelper.PURCHASE_DATA = null;
    }

    /**
     * Helper callbacks arrive on the main looper, so this idles it repeatedly until count results
     * have arrived or 10 seconds pass. It then asserts the exact count, so an extra result fails
     * the test as surely as a missing one.
     */
    private void awaitResults(int count) {
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void oneAsyncOperationAtATimeAndACancelledPurchaseFails() throws Exception {
        PaidBilling.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IabHelper helper = new IabHelper(activity, "no-license-key-here");
        helper.startSetup(results::add);
        awaitResults(1);
        assertTrue(results.get(0).isSuccess());

        IabHelper.OnIabPurchaseFinishedListener purchased = (result, purchase) -> {
            results.add(result);
            purchases.add(purchase);
        };
        helper.queryInventoryAsync((result, inventory) -> results.add(result));
        // The inventory query started above is still running, so a purchase launched now is
        // refused with an exception instead of queued.
        assertThrows(IabHelper.IabAsyncInProgressException.class,
                () -> helper.launchPurchaseFlow(activity, "com.taldalio.phoneywords.10_tokens", 7, purchased, ""));
        awaitResults(2);

        // Request code 7 must match the one passed to handleActivityResult below, or the helper
        // would not claim that result.
        helper.launchPurchaseFlow(activity, "com.taldalio.phoneywords.10_tokens", 7, purchased, "");
        assertTrue(helper.handleActivityResult(7, Activity.RESULT_CANCELED, null));
        assertEquals(IabHelper.IABHELPER_USER_CANCELLED, results.get(2).getResponse());
        // The cancelled flow hands the listener a null purchase and leaves PURCHASE_DATA unset.
        assertNull(purchases.get(0));
        assertNull(IabHelper.PURCHASE_DATA);
    }

    @Test
    public void responseDescriptions() {
        // Descriptions read "code:text", and a code without text gets "Unknown", as 42 shows.
        assertEquals("3:Billing Unavailable", IabHelper.getResponseDesc(3));
        assertEquals("-1003:Purchase signature verification failed", IabHelper.getResponseDesc(-1003));
        assertEquals("42:Unknown", IabHelper.getResponseDesc(42));
    }
}
