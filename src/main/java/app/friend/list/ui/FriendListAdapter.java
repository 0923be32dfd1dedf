/*
 * Binds one friend record per row: a gender badge with icon and age, a greeting icon, the name and
 * avatar, and the country code with its flag. The viewer's gender is read once when the adapter is
 * built. Together with the showSayHi flag, it decides whether the name and avatar appear plainly
 * or blurred. A male viewer, or any viewer when showSayHi is set, sees the plain name, avatar and
 * greeting icon. Otherwise the icon is hidden and both the name and avatar are blurred.
 */
package app.friend.list.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.friend.ChumBean;
import de.hdodenhof.circleimageview.CircleImageView;

import app.util3.DisplayUtil;
import app.account.UserInfoManager;
import app.util.CountryFlagMapper;
import app.util3.DrawableUtil;
import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

public class FriendListAdapter extends BaseQuickAdapter<ChumBean.ChumInfoRecords, BaseViewHolder> {

    /**
     * Replaced by the calendar year in the constructor; ages are computed by subtracting birth
     * years from it.
     */
    public int currentYear = 2021;

    public boolean showSayHi;
    /**
     * Computed once in the constructor; true only when a user is logged in and that user's gender
     * is 1.
     */
    public boolean isMaleViewer;

    /**
     * Icon bounds in pixels, converted from 9 by 11 dp, so both gender icons draw at the same
     * size.
     */
    public int iconWidth;
    public int iconHeight;

    public FriendListAdapter(Context context, boolean showSayHi, int layoutResId, ArrayList<ChumBean.ChumInfoRecords> data) {
        super(layoutResId, data);
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        this.showSayHi = showSayHi;
        if (UserInfoManager.getInstance().isLoggedIn()) {
            isMaleViewer = UserInfoManager.getInstance().getGender() == 1;
        } else {
            isMaleViewer = false;
        }
        iconWidth = DisplayUtil.dpToPx(9);
        iconHeight = DisplayUtil.dpToPx(11);
    }

    @Override
    public void convert(BaseViewHolder helper, ChumBean.ChumInfoRecords item) {
        TextView tvAgeGender = helper.getView(R.id.tvAgeGender);
        // Gender 1 gets the male icon and background; every other value gets the female pair.
        if (item.gender == 1) {
            // setCompoundDrawables uses the drawable's own bounds, which is why a drawable already
            // bounded to iconWidth by iconHeight is passed.
            tvAgeGender.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.ic_auth_male_small, 0, 0, iconWidth, iconHeight),
                    null, null, null);
            tvAgeGender.setBackgroundResource(R.drawable.bg_gender_male);
        } else {
            tvAgeGender.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.ic_auth_female_small, 0, 0, iconWidth, iconHeight),
                    null, null, null);
            tvAgeGender.setBackgroundResource(R.drawable.bg_gender_female);
        }
        // The age is the current year minus the first four characters of the birthday, so
        // 1995-06-01 in 2024 shows 29. A missing birthday or one shorter than four characters
        // shows no age; one not starting with digits throws.
        if (item.birthday != null && item.birthday.length() >= 4) {
            tvAgeGender.setText(String.valueOf(currentYear - Integer.parseInt(item.birthday.substring(0, 4))));
        } else {
            tvAgeGender.setText("");
        }

        // Here showSayHi is ignored: a male viewer always sees the greeting icon, the plain name
        // and the unblurred avatar.
        if (isMaleViewer) {
            helper.setVisible(R.id.ivGreeting, true);
            // showSayhi of 1 shows the greeting icon; any other value shows the greeted one.
            if (1 == item.showSayhi) {
                helper.setImageResource(R.id.ivGreeting, R.drawable.ic_greeting);
            } else {
                helper.setImageResource(R.id.ivGreeting, R.drawable.ic_greeted);
            }
            helper.setText(R.id.tvNickname, item.name);
            ImageLoader.getInstance().loadCircle(helper.getView(R.id.ivAvatar), item.headUrl);
        } else {
            if (showSayHi) {
                if (1 == item.showSayhi) {
                    helper.setVisible(R.id.ivGreeting, true);
                    helper.setImageResource(R.id.ivGreeting, R.drawable.ic_greeting);
                } else {
                    helper.setVisible(R.id.ivGreeting, true);
                    helper.setImageResource(R.id.ivGreeting, R.drawable.ic_greeted);
                }
                helper.setText(R.id.tvNickname, item.name);
                ImageLoader.getInstance().loadCircle(helper.getView(R.id.ivAvatar), item.headUrl);
            } else {
                // setGone removes the icon from the layout rather than leaving blank space.
                helper.setGone(R.id.ivGreeting, true);
                ImageLoader.getInstance().loadBlurredCircle((CircleImageView) helper.getView(R.id.ivAvatar), item.headUrl);
                // The name gets a leading space and a blur mask of radius 10, so it keeps its
                // place but cannot be read. create applies the span to the view.
                SpanUtils spanUtils = SpanUtils.with(helper.getView(R.id.tvNickname));
                spanUtils.append(" " + item.name);
                spanUtils.setBlur(10, BlurMaskFilter.Blur.NORMAL);
                spanUtils.create();
            }
        }

        // Runs for every row, so recycled views always get the current country code and flag.
        helper.setText(R.id.tvCountryCode, item.state).setImageResource(R.id.ivCountryFlag, CountryFlagMapper.getFlagResId(item.state));
    }
}
