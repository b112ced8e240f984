/*
 * Stand-in for the Facebook SDK's share dialog. Sharing needs the Facebook app, which is not
 * here, so no content can be shown.
 */
package com.facebook.share.widget;

public class ShareDialog {

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(Object content) {
        throw new IllegalStateException("Facebook sharing is not available here");
    }
}
