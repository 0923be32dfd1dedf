package app.vip.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.call.ScreenBean;

import com.blankj.utilcode.util.SizeUtils;
import app.util3.DrawableUtil;

import java.util.ArrayList;

/**
 * Binds each ScreenBean to a row as its name, with the bean's drawable drawn to the left of the
 * text.
 */
public class ScreenAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ScreenBean, BaseViewHolder> {

    //图标宽高
    private int iconSize=SizeUtils.dp2px(28.0F);

    public ScreenAdapter(int layoutResId, ArrayList<ScreenBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScreenBean item) {
        TextView tv=helper.getView(R.id.tv_title);
        // The three leading spaces add a gap between the icon and the text.
        tv.setText("   "+item.name);
        // The drawable is bounded to an iconSize square at 0,0 so it shows at a fixed size.
        tv.setCompoundDrawables(DrawableUtil.getBoundedDrawable(item.drawable,0,0,iconSize,iconSize),null,null,null);

    }
}
