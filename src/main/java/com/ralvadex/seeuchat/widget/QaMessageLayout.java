/*
 * Shows a list of answer choices for one chat message in a RecyclerView and reports the picked
 * choice to a QaMessageLayoutListener. setData copies the choices into chooseMsgs, keeps the
 * message data, IM message and type, and then builds a new adapter over that same list. A tap
 * reads these fields at click time, so the listener may be set before or after setData. Every
 * growth in height is reported as onKeyboardShown.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ChooseMsgsAdapter;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QaMessageLayout extends RelativeLayout {

    public RecyclerView recyclerView;
    public Context context;
    public ChooseMsgsAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place, never replaced.
     */
    public List<SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean> chooseMsgs = new ArrayList<>();
    /**
     * 1 selects the matching-answer callback, and any other value selects the Q&A callback.
     */
    public int msgType = 1;
    public SeeUMessageBean.MsgBean.DataBean msgData;
    public IMMessage imMessage;

    public QaMessageLayoutListener layoutListener;


    public QaMessageLayout(Context context) {
        this(context, null);
    }

    public QaMessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QaMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(2131493180, this, true);
        recyclerView = rootView.findViewById(R.id.rv_ui_messages);
    }


    /**
     * Builds a fresh layout manager and adapter on every call, so each setData replaces the
     * previous adapter and its click listener.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseMsgsAdapter(2131493138, chooseMsgs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Type 1 takes sender, qaId and index from the message data, and only the flag and
                // text from the tapped choice.
                if (msgType == 1) {
                    if (layoutListener != null) {
                        layoutListener.onMatchingAnswerSelected(msgData.sender, msgData.qaId, msgData.index, chooseMsgs.get(position).matchingFlag, chooseMsgs.get(position).content, imMessage);
                    }
                } else {
                    if (layoutListener != null) {
                        // The other path sends the fixed sender "8" and takes qaId, the question
                        // and answer indexes and the text from the tapped choice.
                        layoutListener.onQaAnswerSelected("8", chooseMsgs.get(position).qaId, chooseMsgs.get(position).qIndex, chooseMsgs.get(position).aIndex, chooseMsgs.get(position).content, imMessage);
                    }
                }
            }
        });
    }

    /**
     * bean.msg.data and its chooseMsgs must be non-null. The list is cleared before adding, so
     * repeated calls do not stack choices.
     */
    public void setData(SeeUMessageBean bean, IMMessage imMessage, int msgType) {
        chooseMsgs.clear();
        chooseMsgs.addAll(bean.msg.data.chooseMsgs);
        this.msgType = msgType;
        this.msgData = bean.msg.data;
        this.imMessage = imMessage;
        initRecyclerView();
        Log.d("===========", " isShown " + recyclerView.isShown());
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any increase in height counts as the keyboard being shown, including the first layout,
        // where oldh is 0; shrinking is ignored.
        if (h > oldh) {
            if (layoutListener != null) {
                layoutListener.onKeyboardShown();
                Log.d("===========", " onSizeChanged  ");
            }
        }
    }

    public void setLayoutListener(QaMessageLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public interface QaMessageLayoutListener {
        void onKeyboardShown();

        void onMatchingAnswerSelected(String sender, String qaId, int index, int matchingFlag, String answerTxt, IMMessage imMessage);

        void onQaAnswerSelected(String sender, int id, int qIndex, int aIndex, String answerTxt, IMMessage imMessage);
    }
}
