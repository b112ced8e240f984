/*
 * Stand-in for the game server's sign-in methods (Login, LoginFacebook, ForgotPassword, GetVerify,
 * GetRegister), over GameServer's in-memory players. Mail cannot be sent from here: a verification
 * code or a new password "sent" to an e-mail is printed to System.out and kept in mailed, and each
 * code is kept in codes, where a run or a test reads it.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class LoginMethods {

    /** The retCodes of Errorcode these methods give. */
    static final int VERIFICATION_CODE_ERROR = 2, PASSWORD_MISMATCH = 3, AUTHENTICATION = 4,
            EMAIL_EXISTS = 7, CHECK_EMAIL = 11, EMAIL_NOT_REGISTERED = 18;

    /** The verification code last sent to each e-mail, until it registers. */
    public static final Map<String, String> codes = new HashMap<String, String>();
    /** The code or password last mailed to each e-mail. */
    public static final Map<String, String> mailed = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    private LoginMethods() {
    }

    static void register(final GameServer server) {
        // the server's Facebook players, by the access token of their account
        final Map<String, GameServer.Player> facebookPlayers = new HashMap<String, GameServer.Player>();
        server.method("Login", request -> {
            GameServer.Player player = byEmail(server, GameServer.text(request, "m_email"));
            if (player == null) {
                return server.userGuid(null, EMAIL_NOT_REGISTERED);
            }
            if (!player.password.equals(GameServer.text(request, "m_password"))) {
                return server.userGuid(null, PASSWORD_MISMATCH);
            }
            server.signIn(player);
            return server.userGuid(player, GameServer.SUCCESS);
        });
        server.method("LoginFacebook", request -> {
            String token = GameServer.text(request, "m_accessToken");
            if (token == null || token.isEmpty()) {
                return server.userGuid(null, AUTHENTICATION);
            }
            GameServer.Player player = facebookPlayers.get(token);
            if (player == null) {
                player = server.addPlayer(null, null, "Facebook player");
                player.isFacebook = GameServer.IS_FACEBOOK;
                facebookPlayers.put(token, player);
            }
            server.signIn(player);
            return server.userGuid(player, GameServer.SUCCESS);
        });
        server.method("ForgotPassword", request -> {
            String email = GameServer.text(request, "emailId");
            GameServer.Player player = byEmail(server, email);
            if (player == null) {
                return GameServer.retCode("ForgotPassword", EMAIL_NOT_REGISTERED);
            }
            player.password = digits(8);
            mailed.put(email, player.password);
            System.out.println("stand-in mail to " + email + ": your new password is " + player.password);
            return GameServer.retCode("ForgotPassword", GameServer.SUCCESS);
        });
        server.method("GetVerify", request -> {
            String email = GameServer.text(request, "EmailId");
            if (email == null || !email.contains("@")) {
                return GameServer.retCode("Verify", CHECK_EMAIL);
            }
            if (byEmail(server, email) != null) {
                return GameServer.retCode("Verify", EMAIL_EXISTS);
            }
            codes.put(email, digits(6));
            mailed.put(email, codes.get(email));
            System.out.println("stand-in mail to " + email + ": your verification code is " + codes.get(email));
            return GameServer.retCode("Verify", GameServer.SUCCESS);
        });
        server.method("GetRegister", request -> {
            String email = GameServer.text(request, "m_emailId");
            GameServer.Player player = null;
            int retCode;
            if (byEmail(server, email) != null) {
                retCode = EMAIL_EXISTS;
            } else if (!codes.containsKey(email) || !codes.get(email).equals(GameServer.text(request, "m_verificationCode"))) {
                retCode = VERIFICATION_CODE_ERROR;
            } else {
                codes.remove(email);
                player = server.addPlayer(email, GameServer.text(request, "m_password"), GameServer.text(request, "m_nickName"));
                server.signIn(player);
                retCode = GameServer.SUCCESS;
            }
            // the reply RegistrationResult reads: every key, retCode and IsFacebook as numbers
            JsonObject inner = new JsonObject();
            inner.addProperty("retCode", retCode);
            inner.addProperty("Guid", player == null ? "" : player.guid);
            inner.addProperty("Name", player == null ? "" : player.name);
            inner.addProperty("IsFacebook", GameServer.NOT_FACEBOOK);
            inner.addProperty("NewUser", String.valueOf(player != null));
            return GameServer.wrap("Register", inner);
        });
    }

    /** The player who registered with the e-mail, or null. */
    private static GameServer.Player byEmail(GameServer server, String email) {
        for (GameServer.Player player : server.players) {
            if (player.email != null && player.email.equals(email)) {
                return player;
            }
        }
        return null;
    }

    private static String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }
}
