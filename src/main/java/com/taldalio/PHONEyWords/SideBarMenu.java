package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.widget.TextView;

public class SideBarMenu {

    public static TextView creditsTextView;

    public void createMenuBar(Activity activity, String guid, int isFacebook, String activityName) {
    }

    public void closeMenuView(Activity activity) {
    }
}
