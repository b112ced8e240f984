/*
 * Stand-in for the Facebook SDK's callback manager, which hands activity results to the SDK.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
