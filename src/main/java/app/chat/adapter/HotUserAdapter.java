/*
 * Binds one user bean per list row: name and state as text, a flag image chosen from the state, a
 * circular avatar with the default avatar as placeholder, and an age worked out from the birthday.
 */
package app.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.OneKeySayHiBean;

import app.util.CountryFlagMapper;
import image.loader.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class HotUserAdapter extends BaseQuickAdapter<OneKeySayHiBean.DataBean.InfoBean, BaseViewHolder> {

    public HotUserAdapter(int layoutResId, List<OneKeySayHiBean.DataBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OneKeySayHiBean.DataBean.InfoBean item) {
        ImageView hotAvatar = helper.itemView.findViewById(R.id.item_hot_head);
        ImageView countryFlag = helper.itemView.findViewById(R.id.item_hot_country);
        TextView tvAge = helper.itemView.findViewById(R.id.item_hot_age);
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);

        // Age is the current calendar year minus the first four characters of birthday read as a
        // number, so birthday must start with four digits or substring or parseInt throws. Month
        // and day play no part: a birth year 30 years back shows 30 for the whole year.
        String yearDiff = String.valueOf(year - Integer.parseInt(item.birthday.substring(0, 4)));

        helper.setText(R.id.item_hot_name, item.name)
                .setText(R.id.item_hot_nation, item.state)
                .setText(R.id.item_hot_age, yearDiff);

        countryFlag.setImageResource(CountryFlagMapper.getFlagResId(item.state));
        ImageLoader.getInstance().loadCirclePlaceholder(hotAvatar, item.headUrl, R.mipmap.default_avatar);
    }
}
