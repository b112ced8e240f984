/*
 * Extends the base error callbacks with handlers for login, alive-check and forgot-password
 * results; the first two both receive a GUIDObject.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.ForgotPassword;
import com.taldalio.wwpserver.GUIDObject;

public interface PhoneyServerLoginEvents extends PhoneyServerEvents {

	void fire_LoginResponse(GUIDObject o);

	void fire_IsAliveResponse(GUIDObject o);

	void fire_forgotPasswordResponse(ForgotPassword o);

}
