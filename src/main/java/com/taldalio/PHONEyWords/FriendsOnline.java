package com.taldalio.PHONEyWords;

import android.app.Activity;

import com.taldalio.wwpserver.OnlinePlayers;

import java.util.ArrayList;
import java.util.List;

public class FriendsOnline extends Activity {

    public String Guid;
    public int isFacebook;
    public static List<OnlinePlayers> playersList = new ArrayList<OnlinePlayers>();
}
