/*
 * Stand-in for the Facebook SDK's login manager: it signs one stand-in account in and out.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static LoginManager instance;
    /** The token of the one stand-in account, made when it first signs in. */
    private static String accountToken;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs the stand-in account in (no sign-in screen here) and hands its token to the callback. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (accountToken == null) {
            accountToken = "standin-" + UUID.randomUUID();
        }
        AccessToken.setCurrentAccessToken(new AccessToken(accountToken));
        final LoginResult result = new LoginResult(AccessToken.getCurrentAccessToken());
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onSuccess(result);
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
