package core.seeu.app.user;

import app.account.UserInfoManager;

/**
 * The signed-in user's state as the match screens see it: the VIP level kept by UserInfoManager
 * and whether a recharge started from a match is still waiting for its answer.
 */
public class UserManager {

    public static UserManager instance;

    public boolean rechargePending;

    /**
     * Created on first use; synchronized so concurrent first calls share one instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Read from UserInfoManager each time, so VIP changes show at once.
     */
    public int getVipStatus() {
        return UserInfoManager.getInstance().getVip();
    }

    public void setRechargePending(boolean rechargePending) {
        this.rechargePending = rechargePending;
    }
}
