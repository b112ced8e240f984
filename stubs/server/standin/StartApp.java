/*
 * The start: the stand-in game server, then the launcher screen under Robolectric, the Android host
 * here, as a device would start it, then what the player does (start.input). It prints each screen
 * and dialog that shows and saves a PNG of each screen under target/screens/. Run it with the
 * README's start command.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldalio.PHONEyWords.WelcomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A device has one clock: the keypad times its presses on the screen's clock, as the steps move it.
// The steps wait for the replies on every request queue the program starts.
@Config(instrumentedPackages = {"com.taldalio.Keypad", "com.android.volley"}, shadows = StartApp.StartedQueues.class)
public class StartApp {

    private int shots;
    private Activity screen;
    private ActivityController<? extends Activity> controller;
    private final Deque<ActivityController<? extends Activity>> backStack = new ArrayDeque<ActivityController<? extends Activity>>();
    private Intent connected;

    /**
     * Starts the program. The system property start.players names players already registered on
     * the stand-in, as email:password:name separated by ','. The system property start.input, if
     * given, is what a player then does, step by step, separated by ';': "id=text" types text into
     * the view with that id, "click:id" taps it (in the dialog that shows, if any), "back" presses
     * back (the screen below comes back when one closes) and "restart" starts the program again, as
     * a player who opens it a second time; "id=mail:email" types what the stand-in last mailed to
     * that e-mail; "wait:seconds" lets that time pass on the screen's clock, and
     * "as:email:Method:{fields}" is a request that another registered player's own app sends (its
     * GUID added to the fields), such as a friend's in a game with a friend. A step waits for the
     * replies to the requests it starts, and only for those.
     */
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        // the stand-in sees players online on the screen's clock too, which only the steps move
        server.clock = SystemClock::uptimeMillis;
        // animations off, as a device can set them: here each frame of an animation moves the
        // screen's clock, so the level-complete confetti, which runs without end, would never let
        // it rest
        ValueAnimator.setDurationScale(0);
        String url = server.start();
        System.setProperty("wwpserver.url", url);
        System.out.println("stand-in game server at " + url);
        // players already registered and signed in on the stand-in: email:password:name,...
        for (String player : System.getProperty("start.players", "").split(",")) {
            String[] fields = player.split(":");
            if (fields.length == 3) {
                server.signIn(server.addPlayer(fields[0], fields[1], fields[2]));
            }
        }
        // as on a device, the installed game is signed
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] {new Signature("0a")};
        // the device's sticky connectivity broadcast
        connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        connected.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launch();
        for (String step : System.getProperty("start.input", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            if (step.equals("restart")) {
                launch();
                continue;
            }
            if (step.equals("back")) {
                screen.onBackPressed();
            } else if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.substring(5))));
            } else if (step.startsWith("as:")) {
                String[] as = step.split(":", 4);
                JsonObject fields = JsonParser.parseString(as[3]).getAsJsonObject();
                synchronized (server) {
                    fields.addProperty("GUID", server.players.stream().filter(p -> p.email.equals(as[1])).findFirst().get().guid);
                }
                JsonObject input = new JsonObject();
                input.add("m_svrObject", fields);
                System.out.println(as[1] + " gets " + server.answer("POST /WWP2/" + as[2] + " HTTP/1.1", "jsonStr=" + URLEncoder.encode(input.toString(), StandardCharsets.UTF_8)));
            } else if (step.startsWith("click:")) {
                view(step.substring(6)).performClick();
            } else {
                String[] field = step.split("=", 2);
                ((TextView) view(field[0])).setText(field[1].startsWith("mail:") ? LoginMethods.mailed.get(field[1].substring(5)) : field[1]);
                continue;
            }
            follow();
        }
        server.stop();
    }

    /** The launcher screen as a device starts it, its splash, and the screens it opens. */
    private void launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(Robolectric.buildActivity(WelcomeScreen.class, launch));
        show(screen);
        screen.sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the splash asks IsAlive from a timer thread of its own
        long end = System.currentTimeMillis() + 2000;
        while (requestsInFlight() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        follow();
    }

    /** Waits for the server's replies and shows each screen they open, and the dialog that shows. */
    private void follow() throws Exception {
        for (int hop = 0; hop < 5; hop++) {
            Intent next = started();
            long end = System.currentTimeMillis() + 10000;
            while (next == null && !screen.isFinishing() && requestsInFlight() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                next = started();
            }
            if (next == null && screen.isFinishing() && !backStack.isEmpty()) {
                // the screen closed: the one below comes back
                controller.pause().stop().destroy();
                controller = backStack.pop().restart().start().resume();
                screen = controller.get();
                screen.sendBroadcast(connected);
                continue;
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            open(Robolectric.buildActivity(type, next));
            screen.sendBroadcast(connected);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        show(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<String>();
            texts(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog: " + String.join(" / ", texts));
        }
    }

    /** Runs what is due on the main looper; the next screen started, if any. */
    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    /**
     * How many requests are sent and not yet answered, on VolleySingleton's queue or on any other
     * the program started: Volley keeps each until its reply is handled.
     */
    private static int requestsInFlight() {
        int[] count = {0};
        for (RequestQueue queue : StartedQueues.queues) {
            queue.cancelAll(request -> ++count[0] < 0);
        }
        return count[0];
    }

    /** Keeps each request queue the program starts, such as the one Facebook sign-in makes for itself. */
    @Implements(RequestQueue.class)
    public static class StartedQueues {
        static final Set<RequestQueue> queues = new CopyOnWriteArraySet<RequestQueue>();

        @RealObject
        private RequestQueue queue;

        @Implementation
        public void start() {
            queues.add(queue);
            reflector(QueueStart.class, queue).start();
        }
    }

    /** RequestQueue's own start. */
    @ForType(RequestQueue.class)
    interface QueueStart {
        @Direct
        void start();
    }

    /** Starts a screen; the one it covers is paused and stopped, as on a device. */
    private void open(ActivityController<? extends Activity> next) {
        if (controller != null && !controller.get().isFinishing()) {
            controller.pause().stop();
            backStack.push(controller);
        } else if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = next.setup();
        screen = controller.get();
    }

    /** The texts of the visible text views in the view, in order. */
    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The view with that id name, in the dialog that shows or on the screen. */
    private View view(String name) {
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        view = view != null ? view : screen.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + screen.getClass().getSimpleName());
        }
        return view;
    }

    /** Prints which screen shows and saves a PNG of it. */
    private void show(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + " (" + file + ")");
    }
}
