/*
 * Extends the base error callbacks with one handler per friends-list result type: an invited
 * friend, the online players, a cancelled invitation, a rejected or accepted invitation, and a
 * game start.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.InvitationAccept;
import com.taldalio.wwpserver.InvitationReject;
import com.taldalio.wwpserver.InvitedFriend;
import com.taldalio.wwpserver.OnlinePlayers;
import com.taldalio.wwpserver.PWFCancelInvitation;
import com.taldalio.wwpserver.PWFPlayGame;

public interface PhoneyServerFriendsListEvents extends PhoneyServerEvents {
	void fire_InviteFriendsToPlayResponse(InvitedFriend o);

	void fire_GetOnlinePlayersResponse(OnlinePlayers o);

	void fire_CancelInvitationResponse(PWFCancelInvitation o);

	void fire_InvitationRejectServerResponse(InvitationReject o);

	void fire_InvitationAcceptServerResponse(InvitationAccept o);

	/**
	 * The same signature is declared in the play-with-friends interface, so a class implementing
	 * both interfaces satisfies them with one method.
	 */
	void fire_PWFPlayGameServerResponse(PWFPlayGame o);

}
