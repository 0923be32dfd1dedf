/*
 * Lists the chooseMsgs entries of a SeeU message in a BaseQuickAdapter, writing each entry's
 * content into R.id.text; the row layout passed to the constructor must contain that view.
 */
package app.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import java.util.List;

public class ChooseMsgsAdapter extends BaseQuickAdapter<SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean, BaseViewHolder> {

    public ChooseMsgsAdapter(int layoutResId, List<SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean item) {
        helper.setText(R.id.text, item.content);
    }
}
