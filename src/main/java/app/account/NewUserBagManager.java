/*
 * Holds new-user gift bag state through one lazily created shared instance. The bag state integer
 * and SmallVipInfo are kept in memory, and the deadline in milliseconds is kept in SPUtils
 * preferences under NewUserBagDeadline. startNewUserBagCountdown sets that deadline once, and
 * isNewUserBagExpired compares it with the current time.
 */
package app.account;

import android.util.Log;

import com.ralvadex.seeuchat.entity.pay.SmallVipBean.SmallVipData.SmallVipInfo;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;

public class NewUserBagManager {

    public static NewUserBagManager instance;
    public int bagState=0;
    public SmallVipInfo smallVipInfo=new SmallVipInfo();


    public static NewUserBagManager getInstance() {
        if (instance == null) {
            synchronized (NewUserBagManager.class) {
                if (instance == null) {
                    instance = new NewUserBagManager();
                }
            }
        }
        return instance;
    }

    public SmallVipInfo getSmallVipInfo(){
        return smallVipInfo;
    }
    // ---------- 内部数据 ----------
    public long getDeadline() {
        return SPUtils.getInstance().getLong("NewUserBagDeadline");
    }//礼包过期时间

    public int getBagState()  {
        return (bagState);
    }

    public boolean isNewUserBagExpired() {
        // A missing deadline reads as -1, so the bag counts as expired before the countdown has
        // started.
        return getDeadline() <= TimeUtils.getNowMills();
    }

    public void startNewUserBagCountdown() {
        if (SPUtils.getInstance().getLong("NewUserBagDeadline") == -1) {
            //new_user_bag_deadline这个变量只设置一次，再次登录 不要设置
            long deadline = TimeUtils.getNowMills()+ 600000L;
            SPUtils.getInstance().put("NewUserBagDeadline", deadline);

        }
    }

    public void setSmallVipInfo(SmallVipInfo smallVipInfo){
        this.smallVipInfo = smallVipInfo;
        Log.d("TTT", " 设置新人礼包数据成功 ");
    }

    public void setBagState(int state){
        bagState=state;
    }
}
