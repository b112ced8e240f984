/*
 * Callback that receives the view and category id a user picked.
 */
package com.taldalio.PHONEyWords;

import android.view.View;

public interface ILevels {
    void userPickedACategory(View view, int PickedCategoryId);
}
