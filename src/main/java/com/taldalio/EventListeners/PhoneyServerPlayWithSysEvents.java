/*
 * Extends the base error callbacks with handlers for answer validation, timer, category list,
 * hang-up, question, hint, clue, hint-access and clue-purchase results.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.CategoryList;
import com.taldalio.wwpserver.ClueToPlay;
import com.taldalio.wwpserver.GetTimer;
import com.taldalio.wwpserver.HangUp;
import com.taldalio.wwpserver.HintAccess;
import com.taldalio.wwpserver.HintToPlay;
import com.taldalio.wwpserver.PurchaseClue;
import com.taldalio.wwpserver.QuestionToPlay;
import com.taldalio.wwpserver.ValidatedAnswer;

public interface PhoneyServerPlayWithSysEvents extends PhoneyServerEvents {

	void fire_AnswerValidationResponse(ValidatedAnswer o);

	void fire_GetTimerResponse(GetTimer o);

	void fire_GetCategoryListResponse(CategoryList o);

	void fire_GetHangUpResponse(HangUp o);

	void fire_GetQuestionResponse(QuestionToPlay o);

	void fire_GetHintResponse(HintToPlay o);

	void fire_GetClue(ClueToPlay o);

	void fire_GetHintAcessResponse(HintAccess o);

	/**
	 * Same signature as in the play-with-friends interface, so one implementation covers both.
	 */
	void fire_getPurchaseClueResponse(PurchaseClue o);
}
