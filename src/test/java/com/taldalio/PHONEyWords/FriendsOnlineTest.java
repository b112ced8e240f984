/*
 * Drives the FriendsOnline screen under Robolectric for a signed-in player, while a second player
 * acts by posting HTTP requests straight to the server at the wwpserver.url property. Each test
 * signs players into StandIn.SERVER, opens the screen, and reads a listed player's row after
 * forcing a layout pass, judging its state by the drawable resource behind the row's status
 * button. nextRefresh moves the paused main looper on by one refresh interval so the screen polls
 * again, and alerts are read and closed through the latest dialog. Tests that trim the server's
 * player list put it back in a finally block.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.OnlinePlayers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.GameServer;

/**
 * J19: the players with their status; invitations sent, cancelled, declined and accepted, with a
 * second player (the friend) acting on the stand-in server as its own app would.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsOnlineTest {

    private static int players;
    private ActivityController<FriendsOnline> controller;
    private FriendsOnline screen;

    @After
    public void tearDown() {
        // Null when a test failed before open, so there is no activity to close.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static GameServer.Player signIn(String name) {
        String guid = StandIn.signedIn(name + (++players) + "@friends.example", "secret", name + players);
        // The server's player list is read under its lock, the same lock the tests take when they
        // trim or restore it.
        synchronized (StandIn.SERVER) {
            for (GameServer.Player player : StandIn.SERVER.players) {
                if (guid.equals(player.guid)) {
                    return player;
                }
            }
        }
        // Reached only if the new GUID matches no player on the server; the GUID is the message.
        throw new IllegalStateException(guid);
    }

    /** The screen as the player's app opens it, signed in (the IsAlive reply read) first. */
    private FriendsOnline open(GameServer.Player me) {
        // Reading the server's sign-in reply sets the static GUID that the next line puts into the
        // intent, so this step must come first.
        new GUIDObject().FromJSON(StandIn.SERVER.userGuid(me, GameServer.SUCCESS));
        Intent intent = new Intent().putExtra("GUID", GUIDObject.getGUID()).putExtra("isFacebook", me.isFacebook);
        controller = Robolectric.buildActivity(FriendsOnline.class, intent).setup();
        screen = controller.get();
        return screen;
    }

    /** What the friend's own app sends: {"m_svrObject":{"GUID":..,"PlayerId":..}}; the retCode. */
    private static int friendSends(String method, GameServer.Player from, GameServer.Player to) throws IOException {
        String json = "{\"m_svrObject\":{\"GUID\":\"" + from.guid + "\",\"PlayerId\":" + to.id + "}}";
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("wwpserver.url") + method + "?jsonStr=" + json).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Keeps only the digits after "retCode":, so {"InviteUsers":{"retCode":1}} yields 1; a
            // reply without a retCode is left whole and parseInt throws.
            return Integer.parseInt(reply.replaceAll(".*\"retCode\":(\\d+).*", "$1"));
        }
    }

    /** The rows bound after a layout pass. */
    private List<View> rows() {
        View decor = screen.getWindow().getDecorView();
        // An exact 480 by 20000 pixel pass makes the RecyclerView lay out and bind a row for each
        // listed player; its children exist only after layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 20000);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.friendsRecyclerView);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private View row(GameServer.Player player) {
        for (View row : rows()) {
            // Rows are matched by their shown name, which signIn's counter keeps unique.
            if (((TextView) row.findViewById(R.id.friend_name)).getText().toString().equals(player.name)) {
                return row;
            }
        }
        return null;
    }

    /** The drawable the player's Status button shows, 0 while the player is not listed. */
    private int status(GameServer.Player player) {
        View row = row(player);
        // getCreatedFromResId returns the drawable resource id the background was inflated from,
        // which the tests compare with R.drawable values.
        return row == null ? 0 : shadowOf(row.findViewById(R.id.status).getBackground()).getCreatedFromResId();
    }

    private void awaitStatus(GameServer.Player player, int drawable) {
        StandIn.await(() -> status(player) == drawable);
    }

    private void tapStatus(GameServer.Player player) {
        row(player).findViewById(R.id.status).performClick();
    }

    /** The screen's next refresh. */
    private static void nextRefresh() {
        // Advances the paused main looper's clock by REFRESH_INTERVAL_MS and runs the tasks that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FriendsOnline.REFRESH_INTERVAL_MS));
    }

    private static void tapInDialog(int button) {
        ((Button) ShadowDialog.getLatestDialog().findViewById(button)).performClick();
    }

    private static String alertMessage() {
        // Waits until the latest dialog is showing and holds a message view, so a dialog without
        // one is not taken for the alert; tapping its button then closes it.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(R.id.message)).getText().toString();
        tapInDialog(R.id.button);
        return message;
    }

    @Test
    public void j19InviteCancelDeclineAcceptAndPlay() throws IOException {
        GameServer.Player me = signIn("Mia"), friend = signIn("Finn");
        open(me);
        // The friend starts as invitable and shown online.
        awaitStatus(friend, R.drawable.invitestate);
        assertEquals(R.drawable.online, shadowOf(row(friend).findViewById(R.id.onlineStatus).getBackground()).getCreatedFromResId());

        // A first tap sends an invitation; a second tap asks to cancel it, and Yes cancels, back
        // to invitable.
        tapStatus(friend);
        awaitStatus(friend, R.drawable.pendingstate);
        tapStatus(friend);
        tapInDialog(R.id.buttonYes);
        awaitStatus(friend, R.drawable.invitestate);

        // The friend invites this player; after one refresh the row offers the received
        // invitation, and No declines it.
        assertEquals(1, friendSends("InviteUsers", friend, me));
        nextRefresh();
        awaitStatus(friend, R.drawable.invitation_button);
        tapStatus(friend);
        tapInDialog(R.id.buttonNo);
        awaitStatus(friend, R.drawable.invitestate);

        // A new invitation accepted with Yes opens GameScreen against the friend, with this
        // player's GUID, login kind and origin as extras.
        assertEquals(1, friendSends("InviteUsers", friend, me));
        nextRefresh();
        awaitStatus(friend, R.drawable.invitation_button);
        tapStatus(friend);
        tapInDialog(R.id.buttonYes);
        Intent game = StandIn.nextScreen(screen);
        assertEquals(GameScreen.class.getName(), game.getComponent().getClassName());
        assertEquals(friend.id, game.getIntExtra("PlayerId", 0));
        assertTrue(game.getStringExtra("GUID").contains(me.guid));
        assertEquals(me.isFacebook, game.getIntExtra("isFacebook", 0));
        assertEquals("FriendsOnline", game.getStringExtra(screen.getString(R.string.FROM_ACTIVITY)));
    }

    /** The row that showed the pending invitation shows the play button once the friend accepts:
     *  a tap on it no longer asks to cancel the invitation. The two are alone on the server, so
     *  the row keeps its view. */
    @Test
    public void acceptedInvitationRowAsksNoCancel() throws IOException {
        GameServer.Player me = signIn("Hal"), friend = signIn("Ida");
        List<GameServer.Player> everyone;
        synchronized (StandIn.SERVER) {
            everyone = new ArrayList<GameServer.Player>(StandIn.SERVER.players);
            // Only these two stay on the server for the test; the copy taken above is put back in
            // finally, whatever the outcome.
            StandIn.SERVER.players.retainAll(List.of(me, friend));
        }
        try {
            open(me);
            awaitStatus(friend, R.drawable.invitestate);
            tapStatus(friend);
            awaitStatus(friend, R.drawable.pendingstate);
            // The friend accepts this player's pending invitation, and the next refresh turns the
            // row into the play button.
            assertEquals(1, friendSends("InvitationAccept", friend, me));
            nextRefresh();
            awaitStatus(friend, R.drawable.playbuttonbg);
            Dialog before = ShadowDialog.getLatestDialog();
            tapStatus(friend);
            // The latest dialog is still the one from before the tap, so the tap opened no cancel
            // dialog.
            assertEquals(before, ShadowDialog.getLatestDialog());
        } finally {
            synchronized (StandIn.SERVER) {
                StandIn.SERVER.players.clear();
                StandIn.SERVER.players.addAll(everyone);
            }
        }
    }

    /** The friend's invitation arrives while this screen still offers an invite. */
    @Test
    public void secondInvitationBetweenTheTwoIsRefused() throws IOException {
        GameServer.Player me = signIn("Ada"), friend = signIn("Bea");
        open(me);
        awaitStatus(friend, R.drawable.invitestate);
        // The friend's invitation reaches the server but the screen is not refreshed, so the row
        // still offers to invite and the tap's own invitation is refused.
        assertEquals(1, friendSends("InviteUsers", friend, me));
        tapStatus(friend);
        assertEquals(screen.getString(R.string.invitationAlreadySent), alertMessage());
    }

    /** The friend withdrew the invitation before it was accepted; the friend then plays with
     *  someone else before the next one is accepted. */
    @Test
    public void acceptingAfterTheFriendMovedOnShowsAlerts() throws IOException {
        GameServer.Player me = signIn("Cy"), friend = signIn("Dee"), other = signIn("Eve");
        // Sent before the screen opens, so the first list already shows the invitation.
        assertEquals(1, friendSends("InviteUsers", friend, me));
        open(me);
        awaitStatus(friend, R.drawable.invitation_button);
        // The friend withdraws it; accepting on the row as it stands gives the try-again alert.
        assertEquals(1, friendSends("PWFCancelInvitation", friend, me));
        tapStatus(friend);
        tapInDialog(R.id.buttonYes);
        assertEquals(screen.getString(R.string.tryagain), alertMessage());

        // The friend invites both players, and the third player accepts and starts a game with the
        // friend, all before this player accepts.
        assertEquals(1, friendSends("InviteUsers", friend, me));
        assertEquals(1, friendSends("InviteUsers", friend, other));
        assertEquals(1, friendSends("InvitationAccept", other, friend));
        assertEquals(1, friendSends("PWFPlayGame", other, friend));
        tapStatus(friend);
        tapInDialog(R.id.buttonYes);
        assertEquals(screen.getString(R.string.friendAlreadyPlaying), alertMessage());
        // The refused acceptance starts no activity, and the next refresh shows the friend as
        // playing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        nextRefresh();
        awaitStatus(friend, R.drawable.playingstate);
    }

    /** Alone on the server: the rows of an earlier list go. */
    @Test
    public void emptyListShowsNoRows() {
        GameServer.Player me = signIn("Gus");
        List<GameServer.Player> everyone;
        synchronized (StandIn.SERVER) {
            everyone = new ArrayList<GameServer.Player>(StandIn.SERVER.players);
            StandIn.SERVER.players.retainAll(List.of(me));
        }
        try {
            // playersList is static, so an entry left from an earlier screen stays unless the
            // screen clears it; this one must be gone once the screen has read the server's reply.
            FriendsOnline.playersList.add(new OnlinePlayers("Earlier", 3, 1));
            open(me);
            StandIn.await(() -> FriendsOnline.playersList.isEmpty());
            assertEquals(0, rows().size());
        } finally {
            synchronized (StandIn.SERVER) {
                StandIn.SERVER.players.clear();
                StandIn.SERVER.players.addAll(everyone);
            }
        }
    }
}
