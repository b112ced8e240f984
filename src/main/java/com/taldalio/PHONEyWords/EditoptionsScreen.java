package com.taldalio.PHONEyWords;

import android.app.Activity;

public class EditoptionsScreen extends Activity {

    public String Guid;
    public int isFacebook;
}
