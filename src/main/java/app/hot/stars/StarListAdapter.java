/*
 * Fills a list of star rows with fixed content that cycles every five rows by layout position.
 * convert writes a follow-status badge, then a name, tag text, status style, background image and
 * circular avatar picked by position modulo 5.
 */
package app.hot.stars;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.CommonDatas;

import app.util3.DisplayUtil;
import app.util3.DrawableUtil;
import image.loader.ImageLoader;

import java.util.ArrayList;

/**
 * Each bind overwrites every field it touches, so recycled rows never keep another position's
 * content.
 */
public class StarListAdapter extends BaseQuickAdapter<CommonDatas, BaseViewHolder> {
    /**
     * Used to resolve strings and colours while binding.
     */
    public Context context;
    public int drawableWidth;
    public int drawableHeight;

    public StarListAdapter(Context context, int layoutResId, ArrayList<CommonDatas> list) {
        super(layoutResId, list);
        this.context = context;
        // Sizes are converted from 9 by 11 dp once here and reused by every bind.
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
        // bounded to them.
        drawableWidth = DisplayUtil.dp2px(9);
        drawableHeight = DisplayUtil.dp2px(11);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonDatas item) {
        TextView view_start_status = helper.getView(R.id.tv_score_status);
        String url = null;
        int star_icon_res = 0;

        // Positions 1, 6, 11 and so on get the follow icon, checked background and " 28"; all
        // other positions get the followed icon, unchecked background and " 22". The leading space
        // separates the number from the left icon.
        if (helper.getLayoutPosition() % 5 == 1) {
            view_start_status.setCompoundDrawables(
                    DrawableUtil.getBoundedDrawable(R.drawable.icon_star_follow, 0, 0, drawableWidth, drawableHeight),
                    null, null, null);
            view_start_status.setBackgroundResource(R.drawable.bg_toggle_checked);
            view_start_status.setText(" 28");
        } else {
            view_start_status.setCompoundDrawables(
                    DrawableUtil.getBoundedDrawable(R.drawable.icon_star_followed, 0, 0, drawableWidth, drawableHeight),
                    null, null, null);
            view_start_status.setBackgroundResource(R.drawable.bg_toggle_unchecked);
            view_start_status.setText(" 22");
        }

        // Cases 0 to 4 cover every non-negative position. For example position 7 gives 7 % 5 = 2,
        // the third entry. Each case sets the name, tag string, status text with matching colour
        // and background, the local background image and the avatar address.
        switch (helper.getLayoutPosition() % 5) {
            case 0:
                star_icon_res = R.drawable.star1;

                helper.setText(R.id.tv_star_name, "Kubra Khan")
                        .setText(R.id.tv_tags, context.getString(R.string.star_pakistan));

                helper.setText(R.id.tv_star_status, R.string.star_status_hot);

                helper.setTextColor(R.id.tv_star_status, context.getResources().getColor(R.color.color_star_status));
                helper.setBackgroundResource(R.id.tv_star_status, R.drawable.bg_star_status);

                url="https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3018312953,3675818632&fm=26&gp=0.jpg";
                break;
            case 1:
                star_icon_res = R.drawable.star2;

                helper.setText(R.id.tv_star_name, "Kris Wu")
                        .setText(R.id.tv_tags, context.getString(R.string.star_desc));

                helper.setText(R.id.tv_star_status, R.string.unfollowed);

                helper.setTextColor(R.id.tv_star_status, context.getResources().getColor(R.color.color_ea7575));
                helper.setBackgroundResource(R.id.tv_star_status, R.drawable.bg_toggle_selector);

                url="https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1338941347,2795034546&fm=26&gp=0.jpg";
                break;
            case 2:
                star_icon_res = R.drawable.star3;

                helper.setText(R.id.tv_star_name, "Kristina Asmus")
                        .setText(R.id.tv_tags, context.getString(R.string.star_qualified));
                helper.setText(R.id.tv_star_status, R.string.followed);

                helper.setTextColor(R.id.tv_star_status, context.getResources().getColor(R.color.col_f07979));
                helper.setBackgroundResource(R.id.tv_star_status, R.drawable.bg_toggle_followed);

                url="https://pics6.baidu.com/feed/cdbf6c81800a19d8ca7b1555679cbc8da71e46d6.jpeg?token=dcefbda158a1d09c69e787a9f8b3bd9e&s=ED8BA3575F0242C41AB4A8EB0300E061";
                break;
            case 3:
                star_icon_res = R.drawable.star4;

                helper.setText(R.id.tv_star_name, "Taylor Swift")
                        .setText(R.id.tv_tags, context.getString(R.string.star_and_des));
                helper.setText(R.id.tv_star_status, R.string.star_status_hot);

                helper.setTextColor(R.id.tv_star_status, context.getResources().getColor(R.color.color_star_status));
                helper.setBackgroundResource(R.id.tv_star_status, R.drawable.bg_star_status);

                url="https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fblog%2F201411%2F08%2F20141108140615_8Az4L.jpeg&refer=http%3A%2F%2Fb-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618491463&t=9a421ebdfc48a0939cf2141bca63b5f9";
                break;
            case 4:
                star_icon_res = R.drawable.star5;

                helper.setText(R.id.tv_star_name, "Aamir Khan")
                        .setText(R.id.tv_tags, context.getString(R.string.star_no1));
                helper.setText(R.id.tv_star_status, R.string.followed);

                helper.setTextColor(R.id.tv_star_status, context.getResources().getColor(R.color.col_f07979));
                helper.setBackgroundResource(R.id.tv_star_status, R.drawable.bg_toggle_followed);

                url="http://img.star.iecity.com/Upload/Star/201510/15/20151015183732951.jpg";
                break;
        }

        // The avatar is loaded cropped to a circle from the address picked above.
        ImageLoader.getInstance().loadCircle((ImageView) helper.getView(R.id.iv_star_icon), url);

        // The background image is set from the resource picked for this position.
        helper.setImageResource(R.id.iv_star_bg, star_icon_res);
    }


}
