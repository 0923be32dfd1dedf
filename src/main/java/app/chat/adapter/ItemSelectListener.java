package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * Called when an item's checked state changes.
 */
public interface ItemSelectListener {
    void onItemSelected(SeeUMessageBean.MsgBean.DataBean bean, boolean checked);
}
