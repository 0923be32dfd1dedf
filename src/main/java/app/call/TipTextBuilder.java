/*
 * Builds tip text for one-to-one sessions by putting "you" (when the current account is the
 * sender) or "other side" directly before the avchat_tip_msg resource, with no separator; other
 * session types get the resource alone.
 */
package app.call;

import android.content.Context;

import com.ralvadex.seeuchat.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.account.UserInfoManager;

public class TipTextBuilder {
    public static String buildTipText(IMMessage msg, String tip, Context context) {
        String text = "";
        if (msg.getSessionType() == SessionTypeEnum.P2P) {

            boolean fromMe = msg.getFromAccount().equals(UserInfoManager.getInstance().getAccid());

            text = fromMe ?  "you" : "other side";

        }
        String result = text + context.getResources().getString(R.string.avchat_tip_msg);
        return result;
    }
}
