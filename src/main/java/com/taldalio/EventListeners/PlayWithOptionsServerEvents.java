/*
 * Extends the base error callbacks with score, new-game and game-status handlers whose signatures
 * match those of the level interface.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.Level;
import com.taldalio.wwpserver.NewGame;
import com.taldalio.wwpserver.ScoresFromServer;

public interface PlayWithOptionsServerEvents extends PhoneyServerEvents {

	void fire_GetScoreResponse(ScoresFromServer o);

	void fire_GetNewGameResponse(NewGame o);
	
	void fire_getGameStatusResponse(Level o);

}
