/*
 * Base error callbacks: a Volley error with status code and title, or a bare exception signal.
 */
package com.taldalio.EventListeners;

import com.android.volley.VolleyError;

public interface PhoneyServerEvents {

	void fire_ErrorResponse(VolleyError error, int statusCode,
			String errorTitle);

	void fire_ExceptionResponse();
}
