/*
 * Stand-in for the Facebook SDK, whose sign-in service cannot be reached from here.
 */
package com.facebook;

import java.io.File;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * A cache folder of its own under the temporary folder.
     */
    public static File getCacheDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "facebook-cache");
        dir.mkdirs();
        return dir;
    }
}
