package com.taldalio.PHONEyWords;

import android.app.Activity;

public class Login extends Activity {

    public String Guid;
    public int isFacebook;
}
