package com.taldalio.PHONEyWords;

import android.app.Activity;

public class InAppBilling {

    public void InAppBilling(Activity activity) {
    }
}
