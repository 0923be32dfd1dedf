/*
 * Shows a paged list of star entries on a search screen. loadPage forwards each page request to a
 * HotListPresenter that holds this activity as its view, and the presenter answers through
 * showPage or showError, which pass results or failures to the base list class. Rows can be
 * deleted locally, and the search bar's controls only hide the keyboard, close the screen or clear
 * the text.
 */
package com.ralvadex.seeuchat.list.search.friend;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvadex.seeuchat.R;
import app.session.FragmentLayout;
import com.ralvadex.seeuchat.base.BaseListActivity;
import app.diff.hot.CommonDatasDiff;
import com.ralvadex.seeuchat.entity.hot.CommonDatas;
import app.hot.stars.StarListAdapter;
import app.hot.view.HotListLoadView;
import app.hot.view.HotListView;
import app.hot.presenter.HotListPresenter;

import java.util.ArrayList;

@Route(path = "/list/search_friend_activity")
@FragmentLayout(layoutId = R.layout.entry_search_friend)
public class SearchFriendListActivity extends BaseListActivity implements HotListView {

    public HotListLoadView presenter = new HotListPresenter(this);

    @Override
    public BaseQuickAdapter createAdapter() {
        return new StarListAdapter(this, R.layout.entry_star_friend, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The delete view's id must be registered here, or the child-click listener below is never
        // called for taps on it.
        adapter.addChildClickViewIds(R.id.entry_star_friend_delete);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int id = view.getId();
            // The tapped row is removed only from the adapter's own data list at position i; the
            // presenter is not told about it.
            if (id == R.id.entry_star_friend_delete) {
                baseQuickAdapter.notifyItemRemoved(i);
                baseQuickAdapter.getData().remove(i);
            }
        });
        mFriendSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search key only hides the keyboard and sends no query; returning false
                // leaves the event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mFriendSearchEt);
                }
                return false;
            }
        });
        mFriendSearchCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mFriendSearchEt);
                finish();
            }
        });
        mFriendSearchCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is cleared only when something remains after trimming, so a field holding
                // just spaces, such as "  ", is left as it is.
                if (!TextUtils.isEmpty(mFriendSearchEt.getText().toString().trim())) {
                    mFriendSearchEt.setText("");
                }
            }
        });
    }

    @Override
    public DiffUtil.ItemCallback getItemListener() {
        return new CommonDatasDiff();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void loadPage(int page) {
        presenter.loadPage(page);
    }

    @Override
    public void showError(int type) {
        onRequestFailed(type);
    }

    @Override
    public void showPage(ArrayList<CommonDatas> data, int page) {
        // Page 2 is passed on as 2 and every other page number as 1, so page 3 or 5 is handled
        // exactly like page 1.
        if (page != 2) {
            handleListResult(data, 1);
        } else {
            handleListResult(data, 2);
        }
    }

    /**
     * These three fields are filled by SearchFriendListActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.friend_search_et)
    public EditText mFriendSearchEt;
    @BindView(R.id.friend_search_cancel_tv)
    public TextView mFriendSearchCancelTv;
    @BindView(R.id.friend_search_close_iv)
    public ImageView mFriendSearchCloseIv;
}
