/*
 * Shows a list of profile visitors. The avatar and name appear in full only for a logged-in user
 * whose loginStatus is 1; all other users see a blurred avatar and stars in place of the name. An
 * online dot is drawn beside the name when the visitor's online code is 5.
 */
package app.chat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.VisitorsBean;
import de.hdodenhof.circleimageview.CircleImageView;

import app.account.UserInfoManager;
import app.util3.DrawableUtil;
import com.blankj.utilcode.util.SizeUtils;
import image.loader.ImageLoader;

import java.util.ArrayList;

public class VisitorsAdapter extends BaseQuickAdapter<VisitorsBean, BaseViewHolder> {


    public VisitorsAdapter(int layoutResId, Context context, ArrayList<VisitorsBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, VisitorsBean item) {

        TextView onlineTV = helper.getView(R.id.visitor_name_tv);
        // only users of type 1 see the real avatar and name
        if (UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getLoginResult().loginStatus == 1) {
            ImageLoader.getInstance().loadCircle((ImageView) helper.getView(R.id.visitor_iv), item.headUrl);
            onlineTV.setText(" " + item.name);

        } else {
            CircleImageView view = helper.getView(R.id.visitor_iv);
            ImageLoader.getInstance().loadBlurredCircle(view, item.headUrl);

            // The star count matches the name length, capped at 10 so the substring stays within
            // the 12-character mask. For example, "Alexandra" (9 letters) becomes 9 stars, and an
            // 11-letter name becomes 10.
            onlineTV.setText(" " + "************".substring(0, item.name.length() <= 10 ? item.name.length() : 10));
        }
        if (item.online == 5) {
            // setCompoundDrawables draws only drawables that have bounds, so the dot comes from
            // getBoundedDrawable with a 9dp by 9dp size, placed right of the text.
            onlineTV.setCompoundDrawables(null, null, DrawableUtil.getBoundedDrawable(R.drawable.stat_online, 0, 0, SizeUtils.dp2px(9.0F), SizeUtils.dp2px(9.0F)), null);
        } else {
            // Recycled rows may still hold the dot from an earlier visitor, so it is cleared
            // explicitly here.
            onlineTV.setCompoundDrawables(null, null, null, null);
        }
    }
}
