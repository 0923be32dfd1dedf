/*
 * Hosts a P2PFragment inside a call-screen activity: when the base class calls initViews, it looks
 * up the header views, builds the fragment with an "account" argument and puts it into the
 * p2p_fragment container. It then reads the FLAG intent extra to choose extra setup, though the
 * one case handled so far does nothing.
 */
package com.ralvadex.seeuchat.main.activity.p2p.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.main.activity.p2p.fragment.P2PFragment;

import androidx.fragment.app.FragmentTransaction;

import app.session.FragmentLayout;
import app.recharge.contract.PayCancelView;
import app.recharge.contract.PayChannelListView;
import app.recharge.contract.PayDetailView;

@FragmentLayout(layoutId = R.layout.p2p_activity)
public class NewP2PActivity extends BaseCallActivity implements View.OnClickListener, PayChannelListView, PayCancelView, PayDetailView {

    /**
     * 头像
     */
    public ImageView avatarView;

    /**
     * 返回键
     */
    public ImageView backButton;

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 右侧
     */
    public TextView rightTextView;


    public P2PFragment p2pFragment;

    public String account;

    @Override
    public void initViews() {
        initView();
        handleFlag();
    }

    public final void handleFlag() {
        String type = getIntent().getStringExtra("FLAG");

        // The FLAG extra must be present, because a switch on a null string throws
        // NullPointerException.
        switch (type) {

            case "sayHi":

                break;
        }
    }

    /**
     * 初始化UI
     */
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_text);
        rightTextView = findViewById(R.id.right_text);
        avatarView = findViewById(R.id.avatar_view);
        // Replace rather than add, so the container holds only this new fragment. The account
        // bundle must be attached before the transaction is committed, since the fragment reads
        // its arguments once it is created.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        p2pFragment = new P2PFragment();

        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        p2pFragment.setArguments(bundle);

        transaction.replace(R.id.p2p_fragment, p2pFragment);
        transaction.commit();
        findViewById(R.id.p2p_fragment);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoginExpired() {

    }
}
