package login.contract;

import common.mvp.BaseView;

/**
 * 生日View
 */

public interface BirthdayView extends BaseView{
    /**
     * date is formatted as yyyy-MM-dd.
     */
    void onBirthdaySelected(String date);
}
