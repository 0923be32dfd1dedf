package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * The chat screen's view of MessageAdapter2's ItemSelectListener: a video message that may be
 * answered automatically, with its free flag.
 */
public interface VipStateListener extends ItemSelectListener {
    void onVipState(SeeUMessageBean.MsgBean.DataBean bean, boolean isVip);

    @Override
    default void onAutoReplyVideo(SeeUMessageBean.MsgBean.DataBean bean, boolean checked) {
        // The checked flag is passed on unchanged as isVip.
        onVipState(bean, checked);
    }
}
