/*
 * Callback that receives the chosen birthday as a formatted date string.
 */
package login.contract;

import app.lifecycle.BaseView;

/**
 * 生日View
 */

public interface BirthdayView extends BaseView{
    void onBirthdaySelected(String date);
}
