package com.taldalio.PHONEyWords;

import android.app.Activity;

public class LevelsInGame extends Activity {

    public String Guid;
    public int isFacebook;
}
