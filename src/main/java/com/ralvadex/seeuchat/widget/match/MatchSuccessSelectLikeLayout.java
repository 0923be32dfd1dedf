/*
 * Presents two answer choices taken from a message's chooseMsgs list and reports which one the
 * user tapped. setData stores the message, labels likeText with choice 0 and labels noLikeText
 * with choice 1. The click handlers later read those same indices from the stored message and pass
 * the target id plus the choice's qaId, qIndex, aIndex and content to the registered listener.
 * Both taps go through Throttle.checkTime2(1000) first, and a tap does nothing until setData and
 * setOnSelectListener have both been called.
 */
package com.ralvadex.seeuchat.widget.match;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.util3.Throttle;

public class MatchSuccessSelectLikeLayout extends RelativeLayout {
    public TextView noLikeText;
    public TextView likeText;
    public SeeUMessageBean.MsgBean.DataBean selectedData;
    public SelectLikeListener selectListener;
    public MatchSuccessSelectLikeLayout(Context context) {
        this(context, null);
    }

    public MatchSuccessSelectLikeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchSuccessSelectLikeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(LayoutInflater.from(context).inflate(R.layout.view_match_select_like_layout, this, true));
    }

    public final void initViews(View rootView) {
        noLikeText = rootView.findViewById(R.id.no_like_text);
        likeText = rootView.findViewById(R.id.like_text);
        noLikeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the throttle check returns true the tap is dropped before any data is read.
                if (Throttle.checkTime2(1000)) {
                    return;
                }
                // Each link is checked, so a tap before setData, a list with fewer than two
                // choices, a null second choice or no listener is silently ignored; index 1 is the
                // choice shown on noLikeText.
                if (selectedData != null && selectedData.chooseMsgs != null && selectedData.chooseMsgs.size() > 1 && selectedData.chooseMsgs.get(1) != null && selectListener != null) {
                    SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean msgsBean = selectedData.chooseMsgs.get(1);
                    selectListener.onNoLike(selectedData.targetId,msgsBean.qaId,msgsBean.qIndex,msgsBean.aIndex,msgsBean.content);
                    Log.d("TTT"," 机器人提问答案 点击了noLike" + msgsBean.content);
                }
            }
        });
        likeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Throttle.checkTime2(1000)) {
                    return;
                }
                // Same guard as the noLike handler but for index 0, so a list with only one choice
                // still allows a like tap.
                if (selectedData != null&& selectedData.chooseMsgs != null  && selectedData.chooseMsgs.size() > 0 && selectedData.chooseMsgs.get(0) != null && selectListener != null) {
                    SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean msgsBean = selectedData.chooseMsgs.get(0);
                    selectListener.onLike(selectedData.targetId,msgsBean.qaId,msgsBean.qIndex,msgsBean.aIndex,msgsBean.content);
                    Log.d("TTT"," 机器人提问答案 点击了like" + msgsBean.content);
                }
            }
        });

    }

    /**
     * Only the labels change here; a one-entry list leaves noLikeText with its earlier or layout
     * text. Unlike the click handlers, this reads data.chooseMsgs without a null check, so data
     * and its list must be non-null.
     */
    public void setData(SeeUMessageBean.MsgBean.DataBean data) {
        this.selectedData = data;
        if (data.chooseMsgs.size()>0) {
            if (data.chooseMsgs.get(0) != null) {
                likeText.setText(selectedData.chooseMsgs.get(0).content);
            }
            if (data.chooseMsgs.size() > 1 && data.chooseMsgs.get(1)!= null) {
                noLikeText.setText(selectedData.chooseMsgs.get(1).content);
            }
        }

    }

    public void setOnSelectListener(SelectLikeListener listener) {
        this.selectListener = listener;
    }

    /**
     * Both callbacks receive selectedData.targetId followed by the chosen entry's qaId, qIndex,
     * aIndex and content, in that order.
     */
    public interface SelectLikeListener {
        void onLike(String userId,int id, int quIndex,int anIndex,String content);
        void onNoLike(String userId,int id, int quIndex,int anIndex,String content);
    }
}
