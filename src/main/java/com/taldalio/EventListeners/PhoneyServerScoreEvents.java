/*
 * Extends the base error callbacks with a score handler and a reset handler that receives a
 * NewGame.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.NewGame;
import com.taldalio.wwpserver.ScoresFromServer;

public interface PhoneyServerScoreEvents extends PhoneyServerEvents {
	void fire_GetScoreResponse(ScoresFromServer o);

	void fire_GetResetResponse(NewGame response);
}
