/*
 * Shows the paged blacklist and lets the user release entries. Page loads go through
 * blackListPresenter only when a user is logged in; otherwise resumeOrSplash is called. Results
 * come back to showBlackList and pass into the base class's handleListResult. Tapping a row's
 * release view calls mBlacklistPresenter, and its success callback drops the row locally and then
 * removes the account from the NIM SDK blacklist. Login and load failures become placeholders or
 * are handled by the base class.
 */
package com.ralvadex.seeuchat.list.black;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListActivity;
import com.ralvadex.seeuchat.entity.black.BlackListRecords;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import androidx.recyclerview.widget.DiffUtil;

import app.session.FragmentLayout;
import app.anchor.blacklist.contract.BlackListView;
import app.anchor.blacklist.contract.BlackListPresenter;
import app.anchor.blacklist.presenter.BlackListPresenterImpl;
import app.ui.profile.contract.BlacklistPresenterContract;
import app.ui.profile.contract.BlacklistView;
import app.ui.profile.presenter.BlacklistPresenter;
import app.black.adapter.BlackListAdapter;
import app.diff.friend.BaseRecordsDiff;
import app.account.UserInfoManager;
import app.page.EmptyPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;

import java.util.ArrayList;

/**
 * 黑名单
 */
@FragmentLayout(
        layoutId = com.ralvadex.seeuchat.R.layout.activity_list_black_more_avitiy
)
@Route(
        path = "/list/black_activity"
)
public class BlackListActivity extends BaseListActivity implements BlackListView, BlacklistView {

    @BindView(R.id.common_back_iv)
    public ImageView mCommonBackIv;
    @BindView(R.id.common_title_tv)
    public TextView  mCommonTitleTv;

    /**
     * Two presenters serve the two view interfaces: this one loads pages into showBlackList.
     */
    public BlackListPresenter blackListPresenter = new BlackListPresenterImpl(this);
    /**
     * This one handles release requests and answers through onBlacklistSuccess or
     * onBlacklistFailed.
     */
    public BlacklistPresenterContract mBlacklistPresenter = new BlacklistPresenter(this);

    @Override
    public DiffUtil.ItemCallback getItemListener() {
        return new BaseRecordsDiff();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BlackListAdapter(this, R.layout.item_black_list, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The release view id has to be registered here, or the child-click listener below
        // receives no taps on it.
        adapter.addChildClickViewIds(R.id.item_black_list_release_tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.item_black_list_release_tv) {
                    // Without a network the tap is ignored and nothing is shown.
                    if (NetworkUtil.isNetworkAvailable()) {
                        // The position travels with the request so that the success callback can
                        // remove the same row.
                        BlackListRecords blackListRecords = (BlackListRecords) BlackListActivity.this.adapter.getData().get(position);
                        mBlacklistPresenter.updateBlacklist(blackListRecords.accid, position);
                    }
                }
            }
        });
        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonTitleTv.setText(R.string.title_black_more_info);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean usesLoadService() {
        return true;
    }

    @Override
    public void loadPage(int currentPageNo) {
        // A logged-out user gets resumeOrSplash instead of a request, and no page is loaded here.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            blackListPresenter.loadPage(currentPageNo);
        } else {
            resumeOrSplash();
        }
    }

    @Override
    public void onLoginError(int type) {
        super.onLoginError(type);
        // After the base handling, the list area shows the timeout placeholder.
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void onLoginSuccess(String name, String headPic, String accid, int customerType) {
        Log.i("WWWWW", "devaaaa");
        // Reloads with the same argument 3 that loadContent uses.
        loadPage(3);
    }

    @Override
    public View getLoadServiceTarget() {
        // Makes the inherited refresh layout the load service's target view.
        return mRefreshLayout;
    }

    @Override
    public void loadContent() {
        super.loadContent();
        // Every content load requests with the fixed argument 3, not a computed page number.
        loadPage(3);
    }

    @Override
    public void showBlackList(ArrayList<BlackListRecords> data, int currentPageNo) {
        handleListResult(data, currentPageNo);
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }

    @Override
    public void onLoadFailed(int errorCode) {
        // Load errors are passed to the base class's onRequestFailed with the presenter's error
        // code.
        onRequestFailed(errorCode);
    }

    @Override
    public void onBlacklistSuccess(int position, String accid) {
        // Removal uses the position captured when the release view was tapped; once the last row
        // is gone, the empty placeholder is shown.
        adapter.notifyItemRemoved(position);
        dataList.remove(position);
        if (dataList.size() == 0) {
            loadService.showCallback(EmptyPlaceholder.class);
        }
        // After the presenter reports success, the account is also removed from the NIM SDK
        // blacklist. All three callback methods are empty, so a failure at this step leaves no
        // trace.
        NIMClient.getService(FriendService.class).removeFromBlackList(accid).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void onBlacklistFailed() {

    }
}
