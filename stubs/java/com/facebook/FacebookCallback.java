/*
 * Stand-in for the Facebook SDK's callback, which hands the outcome of a sign-in to the program.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
