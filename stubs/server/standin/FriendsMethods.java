/*
 * Stand-in for the game server's friends methods, which cannot be had here: OnlineUsers (every
 * other player with its online state and its status as seen by the asking player), InviteUsers,
 * PWFCancelInvitation, InvitationAccept, InvitationReject and PWFPlayGame, over the invitations
 * between players and the games they start, kept in memory. Replies are what the app's
 * OnlinePlayers, InvitedFriend, PWFCancelInvitation, InvitationAccept, InvitationReject and
 * PWFPlayGame read.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class FriendsMethods {

    /** Statuses of OnlineUsers, and the retCodes of Errorcode these methods answer. */
    static final int PENDING = 0, READY = 1, INVITE = 3, INVITED_ME = 4, PLAYING = 5;
    static final int INVITATION_ALREADY_SENT = 14, ALREADY_PLAYING = 20;
    /** A player counts as online when a request of its own came within this time. */
    static final long ONLINE_MS = 30000;

    private final GameServer server;
    /** Invitations by "inviter id>invited id": false while pending, true once accepted. */
    private final Map<String, Boolean> invitations = new HashMap<String, Boolean>();
    /** Each player in a game, by id, with the id of the friend it plays with. */
    final Map<Integer, Integer> games = new HashMap<Integer, Integer>();

    private FriendsMethods(GameServer server) {
        this.server = server;
    }

    static FriendsMethods register(GameServer server) {
        FriendsMethods friends = new FriendsMethods(server);
        server.method("OnlineUsers", friends::onlineUsers);
        server.method("InviteUsers", friends::inviteUsers);
        server.method("PWFCancelInvitation", friends::cancelInvitation);
        server.method("InvitationAccept", friends::invitationAccept);
        server.method("InvitationReject", friends::invitationReject);
        server.method("PWFPlayGame", friends::playGame);
        return friends;
    }

    private static String key(GameServer.Player from, GameServer.Player to) {
        return from.id + ">" + to.id;
    }

    private GameServer.Player byId(JsonObject request) {
        int id = request.has("PlayerId") ? request.get("PlayerId").getAsInt() : 0;
        for (GameServer.Player player : server.players) {
            if (player.id == id) {
                return player;
            }
        }
        return null;
    }

    /** The status of the other player as the asking player sees it. */
    private int status(GameServer.Player me, GameServer.Player other) {
        Integer partner = games.get(other.id);
        if (partner != null) {
            return partner == me.id ? READY : PLAYING;
        }
        Boolean mine = invitations.get(key(me, other)), theirs = invitations.get(key(other, me));
        if (Boolean.TRUE.equals(mine) || Boolean.TRUE.equals(theirs)) {
            return READY;
        }
        return mine != null ? PENDING : theirs != null ? INVITED_ME : INVITE;
    }

    private String onlineUsers(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        if (me == null) {
            return GameServer.retCode("OnlineUsers", GameServer.FAILURE);
        }
        JsonArray list = new JsonArray();
        for (GameServer.Player other : server.players) {
            if (other == me) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("Id", other.id);
            entry.addProperty("NickName", other.name);
            entry.addProperty("Status", status(me, other));
            entry.addProperty("OnlineStatus", server.clock.getAsLong() - other.lastSeen < ONLINE_MS ? 1 : 0);
            list.add(entry);
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.add("list", list);
        return GameServer.wrap("OnlineUsers", inner);
    }

    /** A second invitation between the same two players, either way, is refused. */
    private String inviteUsers(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID"), friend = byId(request);
        if (me == null || friend == null || friend == me) {
            return GameServer.retCode("InviteUsers", GameServer.FAILURE);
        }
        if (invitations.containsKey(key(me, friend)) || invitations.containsKey(key(friend, me))) {
            return GameServer.retCode("InviteUsers", INVITATION_ALREADY_SENT);
        }
        invitations.put(key(me, friend), false);
        return GameServer.retCode("InviteUsers", GameServer.SUCCESS);
    }

    /** Withdraws the asking player's pending invitation to the friend. */
    private String cancelInvitation(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID"), friend = byId(request);
        boolean pending = me != null && friend != null && Boolean.FALSE.equals(invitations.get(key(me, friend)));
        if (pending) {
            invitations.remove(key(me, friend));
        }
        return GameServer.retCode("PWFCancelInvitation", pending ? GameServer.SUCCESS : GameServer.FAILURE);
    }

    /** Answers the friend's pending invitation to the asking player: accepted, or dropped. */
    private String answer(JsonObject request, String method, boolean accept) {
        GameServer.Player me = server.byGuid(request, "GUID"), friend = byId(request);
        boolean pending = me != null && friend != null && Boolean.FALSE.equals(invitations.get(key(friend, me)));
        if (pending && accept) {
            invitations.put(key(friend, me), true);
        } else if (pending) {
            invitations.remove(key(friend, me));
        }
        return GameServer.retCode(method, pending ? GameServer.SUCCESS : GameServer.FAILURE);
    }

    private String invitationAccept(JsonObject request) {
        return answer(request, "InvitationAccept", true);
    }

    private String invitationReject(JsonObject request) {
        return answer(request, "InvitationReject", false);
    }

    /** Starts the game of two players whose invitation was accepted (or joins it, when the friend
     *  started it); AlreadyPlaying when either plays with someone else. */
    private String playGame(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID"), friend = byId(request);
        if (me == null || friend == null) {
            return GameServer.retCode("PWFPlayGame", GameServer.FAILURE);
        }
        Integer mine = games.get(me.id), theirs = games.get(friend.id);
        if ((mine != null && mine != friend.id) || (theirs != null && theirs != me.id)) {
            return GameServer.retCode("PWFPlayGame", ALREADY_PLAYING);
        }
        if (status(me, friend) != READY) {
            return GameServer.retCode("PWFPlayGame", GameServer.FAILURE);
        }
        games.put(me.id, friend.id);
        games.put(friend.id, me.id);
        invitations.remove(key(me, friend));
        invitations.remove(key(friend, me));
        return GameServer.retCode("PWFPlayGame", GameServer.SUCCESS);
    }
}
