/*
 * Builds the list of six VIP benefit entries, each made of an icon, its _black icon, a title and a
 * description.
 */
package app.util;

import android.content.Context;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.me.VipBean;

import java.util.ArrayList;

public class VipDataProvider {

    /**
     * Returns a new raw ArrayList of VipBean on each call. Strings are resolved now through
     * context, so they follow its current locale, and the list has to be rebuilt after a locale
     * change.
     */
    public static ArrayList buildVipList(Context context) {

        ArrayList vipList = new ArrayList();
        // Entries stay in insertion order: contact, video time, beauty, friends, invisibility,
        // video call. Each VipBean gets the drawable, its _black counterpart, the title string and
        // its _desc string.
        vipList.add(new VipBean(R.drawable.app_icon_contactwho, R.drawable.app_icon_contactwho_black,
                context.getString(R.string.vip_who_contact_me),
                context.getString(R.string.vip_who_contact_me_desc)));
        vipList.add(new VipBean(R.drawable.app_icon_call_backtime, R.drawable.app_icon_call_backtime_black,
                context.getString(R.string.vip_video_time),
                context.getString(R.string.vip_video_time_desc)));
        vipList.add(new VipBean(R.drawable.app_icon_call_backvof, R.drawable.app_icon_call_backvof_black,
                context.getString(R.string.vip_turn_off_the_beauty),
                context.getString(R.string.vip_turn_off_the_beauty_desc)));
        vipList.add(new VipBean(R.drawable.app_icon_friend, R.drawable.app_icon_friend_black,
                context.getString(R.string.vip_can_add_friends ),
                context.getString(R.string.vip_can_add_friends_desc)));
        vipList.add(new VipBean(R.drawable.app_icon_call_backpush, R.drawable.app_icon_call_backpush_black,
                context.getString(R.string.vip_invisibility),
                context.getString(R.string.vip_invisibility_desc)));
        vipList.add(new VipBean(R.drawable.app_icon_call_backcall, R.drawable.app_icon_call_backcall_black,
                context.getString(R.string.vip_call_video_phone),
                context.getString(R.string.vip_call_video_phone_desc)));
        return vipList;
    }
}
