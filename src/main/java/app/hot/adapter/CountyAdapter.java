/*
 * Binds each CountyBean in the list to a row, writing its name into the country name text and its
 * drawable id into the flag image.
 */
package app.hot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.CountyBean;

import java.util.ArrayList;

public class CountyAdapter extends BaseQuickAdapter<CountyBean, BaseViewHolder> {

    public CountyAdapter(int layoutResId, ArrayList<CountyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CountyBean item) {
        helper.setText(R.id.country_name, item.name);
        // item.drawable is used directly as a drawable resource id.
        helper.setImageResource(R.id.country_flag, item.drawable);
    }
}
