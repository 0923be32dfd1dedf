/*
 * Keeps a list of team message uuids under the "ait" key of a recent contact's extension map and
 * writes the updated contact back through the message service. It also decides whether a team
 * message is force-pushed to the logged-in account.
 */
package app.call;

import com.ralvadex.seeuchat.base.SeeUApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.util3.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamMessageHelper {
    public static void addAtUuid(Map<String, Object> localExt, IMMessage message) {
        if (localExt == null || message == null || message.getSessionType() != SessionTypeEnum.Team) {
            return;
        }

        // The stored value is cast unchecked to a list of strings; a missing key starts a new
        // list, and a uuid already present is not added twice.
        List<String> uuids = (List<String>) localExt.get("ait");
        if (uuids == null) {
            uuids = new ArrayList<>();
        }

        if (!uuids.contains(message.getUuid())) {
            uuids.add(message.getUuid());
        }
        localExt.put("ait", uuids);
    }

    public static boolean isForcePushedToMe(IMMessage message) {
        boolean ret = false;
        if (message != null && message.getSessionType() == SessionTypeEnum.Team) {
            MemberPushOption pushOption = message.getMemberPushOption();
            // A null force-push list counts as all members; otherwise the account read from the
            // LOGIN_INFO preferences must appear in it.
            if (pushOption != null && pushOption.isForcePush() && (pushOption.getForcePushList() == null || pushOption.getForcePushList().contains(PrefsUtil.getString2(SeeUApplication.getInstance(), "LOGIN_INFO", "USER_ACOUNT")))) {
                ret = true;
            }
        }
        return ret;
    }

    public static void addAtToRecent(RecentContact recent, Set<IMMessage> messages) {
        if (recent == null || messages == null || recent.getSessionType() != SessionTypeEnum.Team) {
            return;
        }

        // A missing extension is replaced by a new map, so the first call on a contact still
        // records uuids.
        Map<String, Object> localExt = recent.getExtension();
        if (localExt == null) {
            localExt = new HashMap<>();
        }

        for (IMMessage message : messages) {
            addAtUuid(localExt, message);
        }

        // setExtension must precede updateRecent so the persisted contact carries the new list.
        recent.setExtension(localExt);
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }
}
