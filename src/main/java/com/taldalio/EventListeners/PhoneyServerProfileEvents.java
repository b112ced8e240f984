/*
 * Extends the base error callbacks with handlers for an options-edit result and a password-change
 * result.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.ChangePassword;
import com.taldalio.wwpserver.EditOptions;

public interface PhoneyServerProfileEvents extends PhoneyServerEvents{
	void fire_EditResponse(EditOptions o);

	void fire_ChangePasswordResponse(ChangePassword o);
}
