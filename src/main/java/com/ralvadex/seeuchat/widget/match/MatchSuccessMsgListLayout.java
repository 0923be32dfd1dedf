/*
 * Shows a chat-style message list for a successful match, backed by an in-memory list of strings
 * that starts with three "his" entries followed by three "my" entries. The constructor fills that
 * list before inflating, so initViews can hand it straight to the adapter and scroll to the last
 * row. Tapping a row flips that entry between "his" and "my". The gift view appends "like", and a
 * question picked in the tail layout appends its text. Each change redraws the whole list, and
 * appends also scroll to the new last row.
 */
package com.ralvadex.seeuchat.widget.match;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.match.adapter.TextMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatchSuccessMsgListLayout extends RelativeLayout implements MatchSuccessTailLayout.MatchTailListener {
    public RecyclerView recyclerView;
    /**
     * Passed to the adapter in initViews and changed in place by the handlers below, each of which
     * calls notifyDataSetChanged afterwards so the rows redraw.
     */
    public List<String> messages = new ArrayList<>();
    public TextMessageAdapter adapter;
    public MatchGiftItemView giftView;
    public Context context;
    public MatchSuccessMsgListLayout(Context context) {
        this(context, null);
    }

    public MatchSuccessMsgListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchSuccessMsgListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Seeded before inflation because initViews, run at the end of this constructor, builds
        // the adapter from this list and scrolls to its last index (5 for these six entries).
        for (int i = 0; i < 3; i++) {
            messages.add("his");
        }
        for (int i = 0; i < 3; i++) {
            messages.add("my");
        }
        initViews(LayoutInflater.from(context).inflate(R.layout.view_match_success_msg_layout, this, true));
    }

    public final void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.message_recycler_view);
        giftView = rootView.findViewById(R.id.gift_view);
        adapter = new TextMessageAdapter(context, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(messages.size() - 1);
        adapter.setItemListener(new TextMessageAdapter.ItemActionListener() {
            @Override
            public void onSelected(int index) {
                // Only "his" becomes "my"; any other value, including "like" or a question text,
                // becomes "his".
                if (messages.get(index).equals("his")) {
                    messages.set(index,"my");
                } else {
                    messages.set(index,"his");
                }
                adapter.notifyDataSetChanged();
            }
        });
        giftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                messages.add("like");
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messages.size() - 1);
            }
        });
    }



    /**
     * Of the tail listener callbacks, only onQuestionSelected changes the list; the others here
     * are empty or only log.
     */
    @Override
    public void getQuestionsData() {

    }

    @Override
    public void next() {

    }

    @Override
    public void onQuestionSelected(SeeUMessageBean.MsgBean.DataBean.QuestionBean bean) {
        Log.i("TTT"," imSelectMsg ");
        messages.add(bean.queston);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onWomanLike() {
        Log.i("TTT"," womanLike ");
    }

    @Override
    public void onManLike() {
        Log.i("TTT"," manLike ");
    }

    @Override
    public void onSendMessage(String msg) {

    }

    @Override
    public void onVoiceToggled(boolean selected) {
    }

    @Override
    public void onRefresh() {

    }
}
