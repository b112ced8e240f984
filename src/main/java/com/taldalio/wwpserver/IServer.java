/*
 * Declares the operations a server client offers the app. Each takes a request object and either
 * returns a result object or returns nothing, and Init receives a PhoneyServerEvents source.
 * Several void methods take a type that an IServerEvents callback also carries, such as GetTimer
 * with fire_GetTimerResponse and GetQuestionPWF with fire_GetQuestionPWFServerResponse.
 */
package com.taldalio.wwpserver;

import com.taldalio.EventListeners.PhoneyServerEvents;

public interface IServer {
	public void Init(PhoneyServerEvents _serverEventsSource);
	public RegistrationResult setUserDetailsParameters(UserDetails detailsObject);
	public GUIDObject loginNoFacebook(User userObj);
	public void loginFacebook(FacebookUser fbuser);
	public InvitedStatus getInvitedStatus(GUIDObject obj);
	public VerificationCodeSentToEmail getVerificationCode(EmailObject emailobj);
	/**
	 * Overloaded with IsAliveUser(IsAlive): this form takes only the user GUID string. The
	 * compiler picks an overload by argument type, so a bare null argument is ambiguous and does
	 * not compile.
	 */
	public void IsAliveUser(String userGuid);
	public QuestionToPlay getQuestion(QuestionForCategory question);
	public void newGameOrContinueGame(ScoresForLevel game);
	public ClueToPlay getClue(ClueForQuestionID obj);
	public ValidatedAnswer isCorrectAnswer(QuestionAnswerIdToValidate obj);
	/**
	 * hangUp, newGameOrContinueGame and getScores all take a ScoresForLevel, so one request type
	 * serves three calls.
	 */
	public HangUp hangUp(ScoresForLevel hangup);
	public HintToPlay getHint(HintForQuestionID objHintForQuestionID);
	public void purchaseTokens(PurchaseTokens obj);
	public void invitationAccept(InvitationAccept obj);
    public Logout logout(GUIDObject obj);
	public HintAccess hintToAccess(HintAccessQuestionID objHintAccessQuestionID);
	public void setForgotPassword(ForgotPassword forgotPassword);
	public void IsAliveUser(IsAlive isAliveObj);
	public void validateInAppPurchase(ValidateInAppPurchase obj);
	public void getTimer(GetTimer obj);
	public PurchaseClue purchaseClue(ClueForQuestionID objClueForQuestionID);
	public void GameStatus(Level gamestatus);
	public void getPurchaseLevel(GUIDObject obj);
	public CategoryList getListOfCategories(GUIDObject obj);
	public void getResetScores(GUIDObject obj);
	public void newLevel(NewLevel obj);
	public UserLevel getUserLevel(GUIDObject obj);
	public void invitationReject(InvitationReject obj);
	public OnlinePlayers getOnlinePlayers(GUIDObject obj);
    /**
     * Two overloads share this name: this one takes a PlayerObject and returns an InvitedFriend,
     * and the next takes an InvitedFriend and returns nothing.
     */
    public InvitedFriend inviteFriendToPlay(PlayerObject obj);
    public void inviteFriendToPlay(InvitedFriend obj);
	public ChangePassword changepassword(ChangePassword obj);
	public AcceptedInvitiation acceptInvitationOfAPlayer(InvitiationReceivedFromPlayers obj);
	public InvitiationReceivedFromPlayers getPlayersThatHaveInvitedMe(GUIDObject obj);
	public ScoresFromServer getScores(ScoresForLevel score);
	public EditOptions editOptions(EditOptions obj);
	public void categoryAccess(CategoryListAccess obj);
	public void updateCategoryAccess(UpdateCategoryAccess updateCategoryAccess);
	public void getQuestionPWF(GetQuestionPWF obj);
	public void getClueForPWF(PWFClue obj);
	public void cancelInvitation(PWFCancelInvitation obj);
	public void getHintForPWF(PWFHint obj);
	public void checkTokens(CheckTokens obj);
	public void getScoreForPWF(PWFScores obj);
	public void checkAnswerPWF(CheckAnswerPWF obj);
	public void playerStatusForPWF(PWFPlayersStatus obj);
	public void getRoundScoresForPWF(PWFRoundScore obj);
	public void setQuestionPWF(SetQuestionPWF obj);
	public void quitGameinPWF(QuitGameInPWF obj);
	public void hangupForPWF(PWFHangUp obj);
	public void playGameInPWF(PWFPlayGame obj);
}
