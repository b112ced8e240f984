/*
 * Callback contract through which parsed server replies reach the app: each fire_ method hands
 * over one reply object, such as a GUIDObject after login or a HangUp after a hang-up.
 * fire_ErrorResponse carries the Volley error, and fire_ExceptionResponse signals a failure
 * without details. Several callbacks share a payload type, so an implementer can tell them apart
 * only by which method was called.
 */
package com.taldalio.wwpserver;

import com.android.volley.VolleyError;

public interface IServerEvents {
	void fire_LoginResponse(GUIDObject objGUIDObject);
	void fire_InviteFriendsToPlayResponse(InvitedFriend invitedFriendObj);
	void fire_GetQuestionResponse(QuestionToPlay qObj);
	void fire_GetOnlinePlayersResponse(OnlinePlayers onlineplayers);
	/**
	 * fire_GetNewGameResponse and fire_GetResetResponse both receive a NewGame, so a handler
	 * cannot use the object's type to tell a new game from a reset.
	 */
	void fire_GetNewGameResponse(NewGame objGetNewGameResponse);
	void fire_GetCluePWFServerResponse(PWFClue objCLue);
	void fire_GetResetResponse(NewGame obj);
	void fire_GetUserLevelResponse(UserLevel userLevel);
	void fire_GetQuestionPWFServerResponse(GetQuestionPWF objGetQuestionPWF);
	void fire_RoundScorePWFServerResponse(PWFRoundScore objPWFRoundScore);
	void fire_CheckAnswerPWFServerResponse(CheckAnswerPWF objCheckAnswerPWF);
	void fire_GetHintPWFServerResponse(PWFHint objHint);
	void fire_HangUpPWFServerResponse(PWFHangUp objHangUpPWF);
	void fire_PWFPlayGameServerResponse(PWFPlayGame objPlayGame);
	void fire_InvitationAcceptServerResponse(InvitationAccept objInvitationAcceptServer);
	void fire_InvitationRejectServerResponse(InvitationReject objInvitationReject);
	void fire_GetClue(ClueToPlay objClue);
	void fire_GetHangUpResponse(HangUp objHangUpResponse);
	void fire_GetCategoryListResponse(CategoryList objCategoryList);
    void fire_getGameStatusResponse(Level objGamestatus);
	void fire_CategoryListAccessServerResponse(CategoryListAccess categoryObj);
	void fire_GetHintResponse(HintToPlay objHintToPlay);
    void fire_getNewLevelResponse(NewLevel newLevel);
	void fire_AnswerValidationResponse(ValidatedAnswer answerObj);
	void fire_GetVerificationCodeResponse(VerificationCodeSentToEmail verificationcodeObj);
    void fire_LogoutResponse(Logout logoutObj);
	void fire_getPurchaseClueResponse(PurchaseClue purchaseClueObj);
	/**
	 * Receives a UserLevel just like fire_GetUserLevelResponse; only the method called, not the
	 * payload type, distinguishes a purchase-level reply from a user-level reply.
	 */
	public void fire_getPurchaseLevelResponse(UserLevel obj);
		void fire_GetHintAcessResponse(HintAccess objHintAccess);
	void fire_ValidateInAppPurchaseResponse(ValidateInAppPurchase obj);
	void fire_forgotPasswordResponse(ForgotPassword objforgotPassword);
	void fire_EditResponse(EditOptions obj);
    /**
     * The only callback carrying a transport error: Volley's VolleyError plus statusCode and
     * errorTitle; fire_ExceptionResponse carries no details at all.
     */
    public void fire_ErrorResponse(VolleyError error,int statusCode,String errorTitle);
	void fire_ChangePasswordResponse(ChangePassword obj);
    public void fire_PurchaseTokensResponse(PurchaseTokens obj);
    public void fire_AcceptInvitationOfAPlayerResponse(AcceptedInvitiation obj);
	public void fire_RegistrationResponse(RegistrationResult obj);
	public void fire_GetInvitedStatusResponse(InvitedStatus obj);
	/**
	 * Receives the same GUIDObject type as fire_LoginResponse. GUIDObject keeps GUID, Name and
	 * newUser in static fields, so reading them here returns the latest values parsed by any
	 * instance.
	 */
	public void fire_IsAliveResponse(GUIDObject obj);
	public void fire_GetPlayersThatHaveInvitedMeResponse(InvitiationReceivedFromPlayers obj);
    public void fire_ExceptionResponse();
	public void fire_UpdateCategoryAccessResponse(UpdateCategoryAccess obj);
	public void fire_ScoresPWFServerResponse(PWFScores obj);
	public void fire_CancelInvitationResponse(PWFCancelInvitation obj);
	public void fire_PlayerStatusPWFServerResponse(PWFPlayersStatus obj);
	public void fire_GetTimerResponse(GetTimer obj);
	public void fire_SetQuestionPWFServerResponse(SetQuestionPWF obj);
	public void fire_QuitGamePWFServerResponse(QuitGameInPWF obj);
	public void fire_CheckTokensResponse(CheckTokens obj);
	public void fire_GetScoreResponse(ScoresFromServer obj);


}
