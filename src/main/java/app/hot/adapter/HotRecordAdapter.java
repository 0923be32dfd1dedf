/*
 * Binds a HotRecords entry to a list row. It picks a flag drawable from the two-letter state code
 * and chooses between a vertical layout and a right-side Lottie view from the current user's
 * gender and the record's type. It then writes the name, location and an online-status label, and
 * loads the head image with rounded corners. The context supplies the status strings, and radius
 * is computed once in the constructor.
 */
package app.hot.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.HotRecords;

import com.blankj.utilcode.util.SizeUtils;

import app.account.UserInfoManager;
import image.loader.ImageLoader;

import java.util.ArrayList;

public class HotRecordAdapter extends BaseQuickAdapter<HotRecords, BaseViewHolder> {
    public Context context;
    public int radius;

    public HotRecordAdapter(int layoutResId, ArrayList<HotRecords> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // 6 dp converted to pixels for the current screen density, used as the corner radius of
        // the head image.
        radius = SizeUtils.dp2px(6.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, HotRecords item) {
        // Stays 0 when the state matches none of the six codes, and that 0 is then passed to
        // setImageResource.
        int index = 0;
        switch (item.state) {
            case "US":
                index = R.drawable.icon_flag_us;
                break;
            case "CA":
                index = R.drawable.icon_flag_ca;
                break;
            case "RU":
                index = R.drawable.icon_flag_ru;
                break;
            case "IN":
                index = R.drawable.icon_flag_in;
                break;
            case "PK":
                index = R.drawable.icon_flag_pk;
                break;
            case "ID":
                index = R.drawable.icon_flag_in_densia;
                break;
        }

        // Both branches set both views, which matters because rows are recycled: a row bound
        // earlier with the other layout is switched back. Gender 1 with type 2 is the only pair
        // that picks the vertical layout.
        if (UserInfoManager.getInstance().getGender() == 1 && item.type == 2) {//显示垂直布局，隐藏右侧布局
            helper.setVisible(R.id.item_vertical, true);
            helper.setGone(R.id.item_right, true);
        } else {//隐藏垂直布局，显示右侧布局
            // A showSayhi of 1 puts the animation on its last frame and any other value on its
            // first, so the view shows a fixed state instead of playing.
            if (1 == item.showSayhi) {
                ((LottieAnimationView) helper.getView(R.id.item_right)).setProgress(1.0f);
            } else {
                ((LottieAnimationView) helper.getView(R.id.item_right)).setProgress(0.0f);
            }
            helper.setVisible(R.id.item_right, true);
            helper.setGone(R.id.item_vertical, true);
        }

        helper.setImageResource(R.id.item_flag, index);
        helper.setText(R.id.item_name, item.name);
        helper.setText(R.id.item_location, item.state);
        // Codes 1 to 5 map to online, idle, busy, offline and leisure; any other value sets no
        // status text here.
        switch (item.online) {
            case 1:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.online));
                break;
            case 2:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.idle));
                break;
            case 3:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.busy));
                break;
            case 4:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.offline));
                break;
            case 5:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.leisure));
                break;
        }

        // Loads item.headUrl into the background image, rounded by the pixel radius computed in
        // the constructor.
        ImageLoader.getInstance().loadRoundedWithPlaceholder((ImageView) helper.getView(R.id.item_bg), item.headUrl, radius, 6);
    }
}
