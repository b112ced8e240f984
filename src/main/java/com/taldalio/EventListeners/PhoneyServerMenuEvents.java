/*
 * Extends the base error callbacks with handlers for a token-check result and a logout result.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.CheckTokens;
import com.taldalio.wwpserver.Logout;

public interface PhoneyServerMenuEvents extends PhoneyServerEvents {

	void fire_CheckTokensResponse(CheckTokens o);

	void fire_LogoutResponse(Logout o);
}
