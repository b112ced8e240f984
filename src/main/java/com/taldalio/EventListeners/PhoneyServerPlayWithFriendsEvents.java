/*
 * Extends the base error callbacks with one handler per play-with-friends result: round and
 * overall scores, clue purchase, category access listing and updates, hang-up, player status,
 * quitting, clues, answer checks, hints, and setting or fetching a question.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.CategoryListAccess;
import com.taldalio.wwpserver.CheckAnswerPWF;
import com.taldalio.wwpserver.GetQuestionPWF;
import com.taldalio.wwpserver.PWFClue;
import com.taldalio.wwpserver.PWFHangUp;
import com.taldalio.wwpserver.PWFHint;
import com.taldalio.wwpserver.PWFPlayGame;
import com.taldalio.wwpserver.PWFPlayersStatus;
import com.taldalio.wwpserver.PWFRoundScore;
import com.taldalio.wwpserver.PWFScores;
import com.taldalio.wwpserver.PurchaseClue;
import com.taldalio.wwpserver.QuitGameInPWF;
import com.taldalio.wwpserver.SetQuestionPWF;
import com.taldalio.wwpserver.UpdateCategoryAccess;

public interface PhoneyServerPlayWithFriendsEvents extends PhoneyServerEvents {

	void fire_RoundScorePWFServerResponse(PWFRoundScore o);

	/**
	 * Declared with the same signature in the play-with-system interface, so one method serves
	 * both when a class implements the two.
	 */
	void fire_getPurchaseClueResponse(PurchaseClue o);

	void fire_CategoryListAccessServerResponse(CategoryListAccess o);

	void fire_UpdateCategoryAccessResponse(UpdateCategoryAccess o);

	void fire_HangUpPWFServerResponse(PWFHangUp o);

	void fire_PlayerStatusPWFServerResponse(PWFPlayersStatus o);

	void fire_QuitGamePWFServerResponse(QuitGameInPWF o);

	void fire_ScoresPWFServerResponse(PWFScores o);

	void fire_GetCluePWFServerResponse(PWFClue o);

	void fire_CheckAnswerPWFServerResponse(CheckAnswerPWF o);

	void fire_GetHintPWFServerResponse(PWFHint o);

	void fire_SetQuestionPWFServerResponse(SetQuestionPWF o);

	void fire_GetQuestionPWFServerResponse(GetQuestionPWF o);

	/**
	 * Also declared identically in the friends-list interface; a class implementing both needs
	 * only one such method.
	 */
	void fire_PWFPlayGameServerResponse(PWFPlayGame o);

}
