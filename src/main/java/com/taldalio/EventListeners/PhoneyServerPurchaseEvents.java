/*
 * Extends the base error callbacks with handlers for in-app purchase validation, token purchase
 * and level purchase, the last receiving a UserLevel.
 */
package com.taldalio.EventListeners;

import com.taldalio.wwpserver.PurchaseTokens;
import com.taldalio.wwpserver.UserLevel;
import com.taldalio.wwpserver.ValidateInAppPurchase;

public interface PhoneyServerPurchaseEvents extends PhoneyServerEvents {

	void fire_ValidateInAppPurchaseResponse(ValidateInAppPurchase o);

	void fire_PurchaseTokensResponse(PurchaseTokens o);

	void fire_getPurchaseLevelResponse(UserLevel o);
}
