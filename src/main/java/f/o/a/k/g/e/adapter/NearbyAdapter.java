/*
 * Binds nearby-user records into list rows. Each row gets an age badge with a gender icon, a wave
 * animation state, the nickname, the country with its flag, a distance label, online visibility,
 * and a circular avatar. The constructor sets the current year and the icon size once. convert
 * reads them for every row.
 */
package f.o.a.k.g.e.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.nearby.NearbyRecords;

import app.util.CountryFlagMapper;
import app.util3.DrawableUtil;
import image.loader.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class NearbyAdapter extends BaseQuickAdapter<NearbyRecords, BaseViewHolder> {

    /**
     * The constructor overwrites this default with the device's current year.
     */
    public int currentYear = 2021;
    public int drawableWidth;
    public int drawableHeight;

    public NearbyAdapter(Context context, int layoutResId, ArrayList<NearbyRecords> data) {
        super(layoutResId, (ArrayList<NearbyRecords>) data);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Converts the icon size from dp to pixels once, so each bind reuses the same bounds.
        drawableWidth = SizeUtils.dp2px(9.0f);
        drawableHeight = SizeUtils.dp2px(11.0f);
    }

    @Override
    public void convert(BaseViewHolder holder, NearbyRecords item) {
        TextView age = holder.getView(R.id.age);
        Drawable drawable;
        // A gender of 1 selects the male icon and background. Every other value, including 0, gets
        // the female style.
        if (item.gender == 1) {
            drawable = DrawableUtil.getBoundedDrawable(R.drawable.ic_hot_item_man, 0, 0, drawableWidth, drawableHeight);
            age.setCompoundDrawables(drawable, null, null, null);
            age.setBackgroundResource(R.drawable.shape_nearby_age_man);
        } else {
            drawable = DrawableUtil.getBoundedDrawable(R.drawable.ic_hot_item_woman, 0, 0, drawableWidth, drawableHeight);
            age.setCompoundDrawables(drawable, null, null, null);
            age.setBackgroundResource(R.drawable.shape_nearby_age_woman);
        }
        // The age is the difference in calendar years only, so someone whose birthday is later
        // this year is shown one year older. The string must start with four digits, or parsing
        // throws.
        int year = Integer.parseInt(item.birthday.substring(0, 4));
        age.setText(String.valueOf(currentYear - year));

        // A showSayhi of 1 puts the animation at its last frame. Any other value resets it to the
        // first frame.
        if (1 == item.showSayhi) {
            ((LottieAnimationView) holder.getView(R.id.hand)).setProgress(1.0f);
        } else {
            ((LottieAnimationView) holder.getView(R.id.hand)).setProgress(0.0f);
        }

        // The distance does not come from the record. It is a new random value from 0 to under 100
        // on each bind, formatted to one decimal place, so 0.4237 becomes "42.4km". Rebinding a
        // row changes it.
        holder.setText(R.id.nickname, item.name)
                .setText(R.id.country, item.state)
                .setImageResource(R.id.flg, CountryFlagMapper.getFlagResId(item.state))
                .setText(R.id.distance, new DecimalFormat("0.0").format(new Random().nextFloat() * 100) + "km");
        // An online status of 5 hides the online indicator. Every other value shows it.
        if (item.online == 5) {
            holder.setGone(R.id.online, true);
        } else {
            holder.setGone(R.id.online, false);
        }


        ImageView imageView = holder.getView(R.id.avatar);
        ImageLoader.getInstance().loadCircle(imageView, item.headUrl);
    }

}
