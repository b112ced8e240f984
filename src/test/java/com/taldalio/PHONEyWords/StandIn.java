package com.taldalio.PHONEyWords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import standin.GameServer;

/**
 * The stand-in game server that every test talks to, started once, with WWPServer pointed at it
 * before WWPServer is first loaded; and what the device would do for a screen.
 */
final class StandIn {

    static final GameServer SERVER = new GameServer();

    static {
        try {
            System.setProperty("wwpserver.url", SERVER.start());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StandIn() {
    }

    /** The sticky connectivity broadcast a phone sends when a receiver registers. */
    static void connect(Activity activity) {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a server reply has been handled). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen the activity starts, once a reply has been handled; other intents, such
     *  as a permission request, are passed over. */
    static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(activity).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** A registered player, signed in: its GUID. */
    static String signedIn(String email, String password, String name) {
        synchronized (SERVER) {
            return SERVER.signIn(SERVER.addPlayer(email, password, name));
        }
    }
}
