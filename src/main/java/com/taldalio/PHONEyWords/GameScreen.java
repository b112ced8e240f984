package com.taldalio.PHONEyWords;

import android.app.Activity;

public class GameScreen extends Activity {

    public String Guid;
    public int isFacebook;
}
