/*
 * Extends the base error callbacks with handlers for a registration result and for a verification
 * code sent by email.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.RegistrationResult;
import com.taldalio.wwpserver.VerificationCodeSentToEmail;

public interface PhoneyServerRegistrationEvents extends PhoneyServerEvents {

	void fire_RegistrationResponse(RegistrationResult o);

	void fire_GetVerificationCodeResponse(VerificationCodeSentToEmail o);

}
