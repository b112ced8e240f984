/*
 * Extends the base error callbacks with one handler each for score, new-game, new-level and
 * game-status results.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.Level;
import com.taldalio.wwpserver.NewGame;
import com.taldalio.wwpserver.NewLevel;
import com.taldalio.wwpserver.ScoresFromServer;

public interface PhoneyServerLevelEvents extends PhoneyServerEvents {
	/**
	 * The score, new-game and game-status signatures match those in the play-with-options
	 * interface.
	 */
	void fire_GetScoreResponse(ScoresFromServer o);

	void fire_GetNewGameResponse(NewGame o);

	void fire_getNewLevelResponse(NewLevel o);

	void fire_getGameStatusResponse(Level o);
}
