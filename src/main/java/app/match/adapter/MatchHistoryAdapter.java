/*
 * Fills each match-history row with the person's avatar, name and state, a gender-styled age badge
 * and a status icon. BaseQuickAdapter calls convert for each bound row with that position's
 * record. The constructor converts the icon and corner sizes from dp once and reads the current
 * year once. Ages are therefore computed against the year in which the adapter was created.
 */
package app.match.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.match.MatchHistoryBean;

import app.util3.DrawableUtil;
import com.blankj.utilcode.util.SizeUtils;
import image.loader.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class MatchHistoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MatchHistoryBean.DataBean.InfoBean.RecordsBean, BaseViewHolder> {


    private final int currentYear;               //当前年
    private final int avatarSize;                //头像尺寸
    private final int genderIconSize;            //性别图标的尺寸
    private final int ageIconSize;               //年龄图标的尺寸

    public MatchHistoryAdapter(int layoutResId, List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        // avatarSize is passed to loadRoundedTransform as both of its size arguments. For example,
        // 6 dp becomes 18 px on a screen with density 3.
        this.avatarSize =SizeUtils.dp2px(6.0F);
        this.genderIconSize =SizeUtils.dp2px(9.0F);
        this.ageIconSize =SizeUtils.dp2px(11.0F);
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public void convert(BaseViewHolder helper, MatchHistoryBean.DataBean.InfoBean.RecordsBean data) {
            //头像
            ImageView avatar = helper.itemView.findViewById(R.id.matchHistoryAvatar);
            //左下角的年龄
            TextView age = helper.itemView.findViewById(R.id.matchHistoryAge);
            //左上角的爱心状态
            ImageView loveStatus = helper.itemView.findViewById(R.id.matchHistoryIcon);
            // A null headUrl sets the fallback drawable directly and skips the loader.
            if (data.headUrl==null){
                avatar.setImageResource(R.drawable.head_circle);
                Log.d("TTT"," 头像地址 "+data.headUrl);
            }else {
                ImageLoader.getInstance().loadRoundedTransform(avatar, data.headUrl,avatarSize,avatarSize,R.drawable.head_circle);
            }
            helper.setText(R.id.matchHistoryName, data.name)
                    .setText(R.id.matchHistoryNationality, data.state);


            //处理性别 1男
            if (data.gender == 1) {
                //处理性别
                Drawable maleDrawable =  DrawableUtil.getBoundedDrawable(R.drawable.man_icon,0,0,genderIconSize,ageIconSize);
                // getBoundedDrawable has already given the drawable its bounds.
                // setCompoundDrawables needs this, because it uses the bounds as they are and does
                // not measure the drawable.
                age.setCompoundDrawables(maleDrawable, null, null, null);
                age.setBackgroundResource(R.drawable.male_bg);
            } else {
                // Any gender value other than 1, including 0 or unknown codes, gets the female
                // icon and background.
                Drawable femaleDrawable = DrawableUtil.getBoundedDrawable(R.drawable.women_icon,0,0,genderIconSize,ageIconSize) ;
                age.setCompoundDrawables(femaleDrawable, null, null, null);
                age.setBackgroundResource(R.drawable.female_bg);
            }
            //处理年龄
            String birthday = data.birthday;
            // With a null birthday the text is cleared, so a recycled row does not keep the previous
            // person's age.
            if (birthday != null) {
                // The age is currentYear minus the first four characters of birthday, so month and
                // day play no part. A birthday shorter than four characters, or one whose first
                // four characters are not an integer, throws here.
                String replace = birthday.substring(0, 4);
                age.setText(String.valueOf(currentYear - Integer.parseInt(replace)));
            } else {
                age.setText("");
            }

            //处理爱心状态
            switch (data.loveStatus) {
                // Status 0 hides the icon, and 1 to 3 each show their own icon. Any other value
                // leaves the icon exactly as the recycled row had it.
                case 0:
                    loveStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    loveStatus.setVisibility(View.VISIBLE);
                    loveStatus.setImageResource(R.drawable.match_icon_waitporc);
                    break;
                case 2:
                    loveStatus.setVisibility(View.VISIBLE);
                    loveStatus.setImageResource(R.drawable.match_icon_unporc);
                    break;
                case 3:
                    loveStatus.setVisibility(View.VISIBLE);
                    loveStatus.setImageResource(R.drawable.match_icon_hasporc);
                    break;
            }
    }
}
