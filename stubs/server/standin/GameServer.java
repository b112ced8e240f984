/*
 * Stand-in for the PHONEyWords game server, which cannot be had here. It listens on 127.0.0.1 at a
 * port chosen at start, reads requests as WWPServer sends them
 * (POST /WWP2/<Method>, the ServerInput JSON in the form field jsonStr of the body; the tests' other
 * players put it in the query) and answers each with the JSON that the
 * FromJSON of the method's class reads, from plain in-memory state.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.LongSupplier;

public class GameServer {

    /** The retCodes of Errorcode. */
    public static final int SUCCESS = 1, FAILURE = 5, CHECK_VERSION = 19;
    public static final int IS_FACEBOOK = 12, NOT_FACEBOOK = 13;

    /** One player, as the server keeps it. */
    public static class Player {
        public int id;
        public String email, password, name, guid;
        public int isFacebook = NOT_FACEBOOK;
        public boolean newUser = true;
        public long lastSeen;
        /** Tokens left for hints and clues; a new player starts with a few. */
        public int tokens = 5;
        /** Progress in the game against the system: the level being played, its round (1-3) and
         *  the questions of the round answered so far, with their marks Q1-Q5 ("" not yet). */
        public int playingLevel = 1, round = 1, question;
        public String[] marks = {"", "", "", "", ""};
        /** Scores of levels 1-3 (index 1-3), the levels completed (NoofLevel is one more), and
         *  level 3 bought. */
        public int[] levelScores = new int[4];
        public int levelsComplete;
        public boolean level3Bought;
    }

    public final List<Player> players = new ArrayList<Player>();
    /** The version of the program that the server expects; an older client is told to update. */
    public String version = "1.0";
    /** The time in milliseconds by which a player is seen online; the start sets the screen's clock. */
    public LongSupplier clock = System::currentTimeMillis;
    private final Map<String, Function<JsonObject, String>> methods = new HashMap<String, Function<JsonObject, String>>();
    private ServerSocket serverSocket;

    public GameServer() {
        methods.put("IsAlive", this::isAlive);
        methods.put("GetScore", this::getScore);
        methods.put("CheckTokens", this::checkTokens);
        LevelMethods.register(this);
        FriendsMethods friends = FriendsMethods.register(this);
        MenuMethods.register(this);
        LoginMethods.register(this);
        StoreMethods.register(this);
        PwfMethods.register(this, friends, GameMethods.register(this));
    }

    /** Adds or replaces the answer to one server method. */
    public void method(String name, Function<JsonObject, String> answer) {
        methods.put(name, answer);
    }

    /** Starts listening on 127.0.0.1 at a free port and returns the URL WWPServer is to use. */
    public String start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "stand-in game server");
        acceptor.setDaemon(true);
        acceptor.start();
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/WWP2/";
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = in.readLine();
            int length = 0;
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < length; i++) {
                form.append((char) in.read());
            }
            int status = 200;
            String body;
            try {
                body = answer(requestLine, form.toString());
            } catch (RuntimeException e) {
                status = 500;
                body = String.valueOf(e);
            }
            if (body == null) {
                status = 404;
                body = "no such method";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Answers one request line with its form body; null for an unknown method. */
    String answer(String requestLine, String form) {
        String target = requestLine.split(" ")[1];
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String method = path.substring(path.lastIndexOf('/') + 1);
        Function<JsonObject, String> answer = methods.get(method);
        if (answer == null) {
            return null;
        }
        JsonObject request = new JsonObject();
        int at = target.indexOf("jsonStr=");
        String field = form.split("&")[0];
        if (field.startsWith("jsonStr=") || at >= 0) {
            String json = field.startsWith("jsonStr=") ? URLDecoder.decode(field.substring(8), StandardCharsets.UTF_8) : decode(target.substring(at + 8));
            JsonObject input = JsonParser.parseString(json).getAsJsonObject();
            if (input.has("m_svrObject")) {
                request = input.getAsJsonObject("m_svrObject");
            } else {
                request = input; // LoginFacebook sends its object unwrapped
            }
        }
        synchronized (this) {
            return answer.apply(request);
        }
    }

    /** Undoes the %XX escapes of a request line. */
    static String decode(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length()) {
                out.append((char) Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A string field of a request, or null. */
    public static String text(JsonObject request, String name) {
        if (!request.has(name) || request.get(name).isJsonNull()) {
            return null;
        }
        return request.get(name).getAsString();
    }

    /** The player whose GUID the request carries under the given field, marked as seen now. */
    public Player byGuid(JsonObject request, String field) {
        String guid = text(request, field);
        for (Player player : players) {
            if (player.guid != null && player.guid.equals(guid)) {
                player.lastSeen = clock.getAsLong();
                return player;
            }
        }
        return null;
    }

    /** A new player; the GUID is given at sign-in. */
    public Player addPlayer(String email, String password, String name) {
        Player player = new Player();
        player.id = players.size() + 1;
        player.email = email;
        player.password = password;
        player.name = name;
        players.add(player);
        return player;
    }

    /** Signs the player in under a new GUID. */
    public String signIn(Player player) {
        player.guid = UUID.randomUUID().toString();
        player.lastSeen = clock.getAsLong();
        return player.guid;
    }

    /** {"Method":{"retCode":n}} */
    public static String retCode(String method, int retCode) {
        JsonObject inner = new JsonObject();
        inner.addProperty("retCode", retCode);
        return wrap(method, inner);
    }

    public static String wrap(String method, JsonObject inner) {
        JsonObject outer = new JsonObject();
        outer.add(method, inner);
        return outer.toString();
    }

    /** The reply GUIDObject reads: {"UserGUID":{"UserGUID","retCode","Name","IsFacebook","NewUser","srvVersion"}}. */
    public String userGuid(Player player, int retCode) {
        JsonObject inner = new JsonObject();
        inner.addProperty("UserGUID", player == null ? "" : player.guid);
        inner.addProperty("retCode", retCode);
        inner.addProperty("Name", player == null ? "" : player.name);
        inner.addProperty("IsFacebook", player == null ? NOT_FACEBOOK : player.isFacebook);
        inner.addProperty("NewUser", player == null ? "" : String.valueOf(player.newUser));
        inner.addProperty("srvVersion", version);
        return wrap("UserGUID", inner);
    }

    private String isAlive(JsonObject request) {
        Player player = byGuid(request, "Guid");
        if (player == null) {
            return userGuid(null, FAILURE);
        }
        if (older(text(request, "Version"), version)) {
            return userGuid(player, CHECK_VERSION);
        }
        return userGuid(player, SUCCESS);
    }

    /** The player's progress, as ScoresFromServer reads it from {"GetScore":{...}}. */
    private String getScore(JsonObject request) {
        Player player = byGuid(request, "GUID");
        if (player == null) {
            return retCode("GetScore", FAILURE);
        }
        return wrap("GetScore", progress(player, SUCCESS));
    }

    /** The progress fields that GetScore, IsCorrectAnswer and HangUp replies share. */
    public JsonObject progress(Player player, int retCode) {
        JsonObject inner = new JsonObject();
        inner.addProperty("retCode", retCode);
        inner.addProperty("retScores", player.levelScores[player.playingLevel]);
        inner.addProperty("noQuestion", String.valueOf(player.question));
        inner.addProperty("noRound", String.valueOf(player.round));
        inner.addProperty("LevelScore", player.levelScores[player.playingLevel]);
        inner.addProperty("TotalScore", player.levelScores[1] + player.levelScores[2] + player.levelScores[3]);
        for (int level = 1; level <= 3; level++) {
            inner.addProperty("Level" + level + "Sc", String.valueOf(player.levelScores[level]));
        }
        inner.addProperty("NoofLevel", String.valueOf(player.levelsComplete + 1));
        inner.addProperty("PlayingLevel", String.valueOf(player.playingLevel));
        for (int q = 0; q < 5; q++) {
            inner.addProperty("Q" + (q + 1), player.marks[q]);
        }
        inner.addProperty("Level3Status", player.level3Bought ? 1 : 0);
        return inner;
    }

    private String checkTokens(JsonObject request) {
        Player player = byGuid(request, "GUID");
        JsonObject inner = new JsonObject();
        inner.addProperty("retCode", player == null ? FAILURE : SUCCESS);
        inner.addProperty("remCredits", String.valueOf(player == null ? 0 : player.tokens));
        return wrap("CheckTokens", inner);
    }

    /** Whether dotted version a is older than b. */
    static boolean older(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
