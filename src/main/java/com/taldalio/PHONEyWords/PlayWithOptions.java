package com.taldalio.PHONEyWords;

import android.app.Activity;

public class PlayWithOptions extends Activity {

    public String Guid;
    public int isFacebook;
}
