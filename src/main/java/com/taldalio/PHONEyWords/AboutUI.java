package com.taldalio.PHONEyWords;

import android.app.Activity;

public class AboutUI extends Activity {

    public String Guid;
    public int isFacebook;
}
