/*
 * Exercises Store purchases and the start-up price lookup, with billing supplied by IabHelper and
 * PaidBilling and token or level changes checked on the shared game server's player records. Each
 * purchase test signs in a new player and opens Store with the extras a caller would send; the
 * consumption paths are driven by setting IabHelper.PURCHASE_DATA and calling onConsumeSuccess
 * directly. Static state touched here, namely PURCHASE_DATA, SideBarMenu.creditsTextView,
 * GUIDObject.m_GUID and the product prices, is put back in tearDown so later tests start from the
 * same values.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taldalio.util.IabHelper;
import com.taldalio.util.PaidBilling;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.ProductsPriceDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.GameServer;

/**
 * J17: buying tokens or level 3 in the Store; J18: the prices at start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Product IDs the purchases are made for.
     */
    private static final String TEN_TOKENS = "com.taldalio.phoneywords.10_tokens";
    private static final String LEVEL3 = "com.taldalio.phoneywords.level3";

    private ActivityController<Store> controller;
    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can put
     * the earlier GUID back.
     */
    private final String signedInGuid = GUIDObject.m_GUID;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        IabHelper.PURCHASE_DATA = null;
        SideBarMenu.creditsTextView = null;
        GUIDObject.m_GUID = signedInGuid;
        // An empty price list is loaded so prices read in one test do not carry into the next.
        new ProductsPriceDetails().FromJSON("[]");
    }

    /** Store as a screen opens it, with the extras it reads. */
    private Store open(String from, String guid, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Store.class)
                .putExtra("FROM_ACTIVITY", from).putExtra("GUID", guid).putExtra("isFacebook", 13);
        // extras come in name, value pairs, for example "price", "$0.99".
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        controller = Robolectric.buildActivity(Store.class, intent).setup();
        return controller.get();
    }

    private Store tenTokensStore(String guid) {
        return open("SideBarMenu", guid, "purchase tokens", "10 Tokens", "price", "$0.99", "credits", "10");
    }

    private static String latestTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been shown yet, so waits can poll it before any alert
        // exists.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    private static GameServer.Player player(String guid) {
        synchronized (StandIn.SERVER) {
            // Looks up by GUID; gives null when no player holds it.
            for (GameServer.Player player : StandIn.SERVER.players) {
                if (guid.equals(player.guid)) {
                    return player;
                }
            }
        }
        return null;
    }

    @Test
    public void buyWithTheBillingStandInEndsInTheGoogleSignInAlert() {
        String guid = StandIn.signedIn("store1@example.com", "secret", "Sam");
        Store store = tenTokensStore(guid);
        // With no billing installed the click ends in the GoogleSignin alert; nothing is recorded
        // and the player keeps the 5 tokens a new account has.
        store.payBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.getString(R.string.GoogleSignin), latestTitle());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(IabHelper.PURCHASE_DATA);
        assertEquals(5, player(guid).tokens);
    }

    @Test
    public void paidBillingWithoutAKeyIsRefusedByTheSignatureCheck() {
        // Installed before Store opens so that Store's billing setup uses it.
        PaidBilling billing = PaidBilling.install();
        String guid = StandIn.signedIn("store2@example.com", "secret", "Sue");
        Store store = tenTokensStore(guid);
        // while setup's inventory query runs, Buy is refused: it is pressed again, as a user would
        StandIn.await(() -> {
            // Clicks only until getBuyIntent appears among the recorded calls, so Buy is not
            // pressed again once the request is out.
            if (!billing.calls.contains("getBuyIntent")) {
                store.payBtn.performClick();
            }
            return billing.calls.contains("getBuyIntent");
        });
        // 10001 is the request code the buy flow's intent sender was started with; the result
        // below is returned under it.
        assertEquals(10001, shadowOf(store).getLastIntentSenderRequest().requestCode);

        // A ten-token purchase result without a valid signature is refused: Buy is enabled again,
        // nothing is consumed and the tokens stay at 5.
        store.onActivityResult(10001, Activity.RESULT_OK, PaidBilling.result(TEN_TOKENS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.payBtn.isEnabled());
        assertFalse(billing.calls.contains("consumePurchase"));
        assertNull(IabHelper.PURCHASE_DATA);
        assertEquals(5, player(guid).tokens);
    }

    @Test
    public void consumedTenTokensAreAddedAndTheSuccessAlertShows() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the token sound plays
        String guid = StandIn.signedIn("store3@example.com", "secret", "Sid");
        Store store = tenTokensStore(guid);
        // A plain TextView takes the place of the menu's credits view so the new count has
        // somewhere to go.
        SideBarMenu.creditsTextView = new TextView(store);
        // Consumption starts from a prepared purchase, bypassing the buy flow.
        IabHelper.PURCHASE_DATA = PaidBilling.purchase(TEN_TOKENS, "token-1");
        store.onConsumeSuccess();
        // 5 + 10 = 15 must show on the credits view and on the server.
        StandIn.await(() -> "15".equals(SideBarMenu.creditsTextView.getText().toString()));
        assertEquals(15, player(guid).tokens);
        assertEquals(store.getString(R.string.Success), latestTitle());
    }

    @Test
    public void consumedLevelThreeOpensItOnceAndThenGameScreen() {
        String guid = StandIn.signedIn("store4@example.com", "secret", "Sol");
        GUIDObject.m_GUID = guid; // as the sign-in reply leaves it: the PurchaseLevel request carries it
        // Level 3 is bought from LevelsInGame, with ITEM_SKU naming the product.
        Store store = open("LevelsInGame", guid, "purchase level", "Level 3", "price", "$1.99", "ITEM_SKU", LEVEL3);
        IabHelper.PURCHASE_DATA = PaidBilling.purchase(LEVEL3, "token-2");
        store.onConsumeSuccess();
        Intent next = StandIn.nextScreen(store);
        assertEquals(GameScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(guid, next.getStringExtra("GUID"));
        assertTrue(player(guid).level3Bought);

        // Consuming the same purchase a second time is refused with AlreadyPurchasedLevel.
        store.onConsumeSuccess();
        StandIn.await(() -> store.getString(R.string.AlreadyPurchasedLevel).equals(latestTitle()));
    }

    @Test
    public void aPurchaseWithoutItsTokenFailsValidation() {
        String guid = StandIn.signedIn("store5@example.com", "secret", "Sia");
        Store store = tenTokensStore(guid);
        // The purchase has no token, so validation fails with the title Purchase Failed and no
        // tokens are added.
        IabHelper.PURCHASE_DATA = PaidBilling.purchase(TEN_TOKENS, "");
        store.onConsumeSuccess();
        StandIn.await(() -> "Purchase Failed".equals(latestTitle()));
        assertEquals(5, player(guid).tokens);
    }

    @Test
    public void pricesComeFromBillingAtStartUp() {
        PaidBilling.install();
        // A bare activity is enough as the context InAppBilling is given.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new InAppBilling().InAppBilling(activity);
        // The level-three price is waited for as the sign that the price reply has been handled;
        // both prices come from PaidBilling.
        StandIn.await(() -> ProductsPriceDetails.getLevelThreeValue2() != null);
        assertEquals("$0.09", ProductsPriceDetails.getTenTokensValue());
        assertEquals("$0.49", ProductsPriceDetails.getLevelThreeValue2());
    }
}
