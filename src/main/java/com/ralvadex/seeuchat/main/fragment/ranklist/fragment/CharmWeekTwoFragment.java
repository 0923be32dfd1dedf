/*
 * Shows a ranking with a three-place podium header above a scrolling list and a countdown, using
 * the same layout and flow as CharmWeekFragment but fed by RichWeekPresenter. loadRank requests
 * data only when logged in, and showRankList keeps a full copy for podium clicks, fills the
 * podium, gives the adapter the entries not removed and restarts the countdown. In the one-entry
 * and default cases it removes the same entries as CharmWeekFragment; in the two- and three-entry
 * cases it removes only the first. When the countdown ends, the timer listener reloads if the
 * network is available. initView must run before showRankList.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.rich.RichListData;
import com.ralvadex.seeuchat.main.MainActivity;
import com.talvivel.lib_common.weight.SnapUpCountDownTimerViewTwo;

import app.session.FragmentLayout;
import app.ranklist.adapter.RichListAdapter;
import app.ranklist.presenter.RichWeekPresenter;
import app.ranklist.view.RankPresenter;
import app.ranklist.view.RankView;
import app.rich.diff.RichListDiffCallback;
import app.account.UserInfoManager;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.callback.ActionListener;
import app.page.EmptyPlaceholder;
import image.loader.ImageLoader;
import com.kingja.loadsir.callback.SuccessCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Same layout as CharmWeekFragment. Here, though, the list given to the adapter keeps more entries
 * in the 2 and 3 cases.
 */
@FragmentLayout(layoutId = R.layout.fragment_rich_week)
public class CharmWeekTwoFragment extends BaseFragment implements RankView, View.OnClickListener {
    /**
     * Assigned by CharmWeekTwoFragment_ViewBinding; onViewCreated and initView both read it after
     * binding.
     */
    @BindView(R.id.ry_rich_level)
    public RecyclerView mCharmRecyclerView;

    /**
     * RichWeekPresenter, constructed with this fragment as its RankView, is the data source;
     * loadRank is its only caller.
     */
    public RankPresenter presenter = new RichWeekPresenter(this);

    /**
     * All podium and header views stay null until initView looks them up, so showRankList depends
     * on initView having run.
     */
    public ImageView firstAvatar = null;
    public ImageView secondAvatar = null;
    public ImageView thirdAvatar = null;
    public RichListAdapter rankAdapter = null;
    public TextView firstName = null;
    public TextView secondName = null;
    public TextView thirdName = null;
    public TextView firstCount = null;
    public TextView secondCount = null;
    public TextView thirdCount = null;
    /**
     * Stopped and set to null in onDestroy.
     */
    public SnapUpCountDownTimerViewTwo countDownTimer = null;
    /**
     * Full ranking copy used by onClick, podium entries included.
     */
    public ArrayList<RichListData> rankList = new ArrayList<>();

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    /**
     * The type argument is not read, and the presenter is always asked for type 3. Without a
     * login, MainActivity.updateTabState(1, 3) is called instead; getActivity() must be a
     * MainActivity for the cast to succeed.
     */
    public final void loadRank(int type) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadRank(3);
        } else {
            //去登陆
            ((MainActivity) getActivity()).updateTabState(1, 3);
        }
    }

    /**
     * Load errors change nothing on screen.
     */
    @Override
    public void showLoadError(int type) {
    }

    /**
     * A login-required response likewise leaves the screen unchanged.
     */
    @Override
    public void showLoginRequired(int type) {
    }

    /**
     * Formatting the milliseconds as a GMT date turns them into an HH:mm:ss clock reading. For
     * example, 3,723,000 ms becomes 01:02:03, and the timer is set to 1, 2 and 3 and started.
     */
    public final void startCountDown(long time_millis) {
        int hour;
        int minute;
        int second;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // HH wraps at 24, so a time over one day is formatted with that day taken off.
        if (86400000L < time_millis) {
            // more than one day left: format the remainder and add the day back as 24 hours
            long ms = time_millis - 86400000L;
            String t = format.format(new Date(ms));
            // The day taken off is added back as 24 hours. For example, 90,061,000 ms leaves
            // 3,661,000 ms, formatted as 01:01:01, so the timer gets 25, 1 and 1.
            hour = Integer.parseInt(t.substring(0, 2)) + 24;
            minute = Integer.parseInt(t.substring(3, 5));
            second = Integer.parseInt(t.substring(6, 8));
        } else {
            String t = format.format(new Date(time_millis));
            hour = Integer.parseInt(t.substring(0, 2));
            minute = Integer.parseInt(t.substring(3, 5));
            second = Integer.parseInt(t.substring(6, 8));
        }
        countDownTimer.setTime(hour, minute, second);
        // onSelect only logs, while onCancel reloads the ranking only if the network is available
        // at that moment.
        countDownTimer.startTimer(new ActionListener() {
            @Override
            public void onSelect(String actionName) {
                Log.i("WWWW", "CharmWeekFragment======333===" + actionName);
            }

            @Override
            public void onCancel() {
                Log.i("WWWW", "CharmWeekFragment--------2222-----TTThahhahha");
                if (NetworkUtil.isNetworkAvailable()) {
                    // The outer instance is named explicitly, because a bare this here is the
                    // ActionListener.
                    reloadRank(CharmWeekTwoFragment.this, 3);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // Retrying goes through loadRank, so the login check runs again.
        super.onRetry();
        loadRank(3);
    }

    /**
     * myRank is not used, and timeSecond is passed on in milliseconds.
     */
    @Override
    public void showRankList(ArrayList<RichListData> rankList, int myRank, long timeSecond) {
        // The field is filled separately from the argument, because entries are removed from the
        // argument below while onClick needs the full ranking.
        if (this.rankList != null) {
            this.rankList.clear();
        }
        this.rankList.addAll(rankList);

        switch (rankList.size()) {
            // No entries: the countdown stops and the empty placeholder shows. Header and adapter
            // data are left as they were.
            case 0: {
                //显示空视图
                countDownTimer.stopTimer();
                statusManager.showCallback(EmptyPlaceholder.class);
            }
            break;
            // Only the first podium slot is written in this case.
            case 1: {
                ImageLoader.getInstance().loadCircleOverride(firstAvatar, rankList.get(0).headUrl);
                firstName.setText(rankList.get(0).name);
                firstCount.setText("+" + rankList.get(0).totalCount);
                firstCount.setVisibility(View.VISIBLE);
                // Removing the single entry leaves an empty list for the adapter.
                rankList.remove(0);

                Log.i("TTT", "d====vvv" + rankList.size());
                rankAdapter.setNewData(rankList);
                startCountDown(timeSecond * 1000);
                firstAvatar.setOnClickListener(this);

                statusManager.showCallback(SuccessCallback.class);
            }
            break;
            case 2: {

                ImageLoader.getInstance().loadCircleOverride(firstAvatar, rankList.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(secondAvatar, rankList.get(1).headUrl);
                secondName.setText(rankList.get(1).name);
                secondCount.setText("+" + rankList.get(1).totalCount);
                secondCount.setVisibility(View.VISIBLE);

                firstName.setText(rankList.get(0).name);
                firstCount.setText("+" + rankList.get(0).totalCount);
                firstCount.setVisibility(View.VISIBLE);

                secondAvatar.setOnClickListener(this);
                firstAvatar.setOnClickListener(this);

                // Only the first entry is removed, so [A, B] leaves [B], and second place appears
                // on the podium and as the first row.
                rankList.remove(0);

                Log.i("TTT", "d====vvv" + rankList.size());
                rankAdapter.setNewData(rankList);
                startCountDown(timeSecond * 1000);
                statusManager.showCallback(SuccessCallback.class);
            }
            break;
            case 3: {
                ImageLoader.getInstance().loadCircleOverride(firstAvatar, rankList.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(secondAvatar, rankList.get(1).headUrl);
                ImageLoader.getInstance().loadCircleOverride(thirdAvatar, rankList.get(2).headUrl);
                thirdName.setText(rankList.get(2).name);
                thirdCount.setText("+" + rankList.get(2).totalCount);
                thirdCount.setVisibility(View.VISIBLE);

                secondName.setText(rankList.get(1).name);
                secondCount.setText("+" + rankList.get(1).totalCount);
                secondCount.setVisibility(View.VISIBLE);

                firstName.setText(rankList.get(0).name);
                firstCount.setText("+" + rankList.get(0).totalCount);
                firstCount.setVisibility(View.VISIBLE);

                secondAvatar.setOnClickListener(this);
                firstAvatar.setOnClickListener(this);
                thirdAvatar.setOnClickListener(this);

                // [A, B, C] leaves [B, C] for the adapter, so second and third place also appear
                // as rows.
                rankList.remove(0);

                Log.i("TTT", "d====vvv" + rankList.size());
                rankAdapter.setNewData(rankList);
                startCountDown(timeSecond * 1000);
                statusManager.showCallback(SuccessCallback.class);
            }
            break;
            // Cases 0 to 3 are handled above, so only four or more entries reach here, which keeps
            // get(2) in range.
            default:
                //显示前3名头像和名次
                ImageLoader.getInstance().loadCircleOverride(firstAvatar, rankList.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(secondAvatar, rankList.get(1).headUrl);
                ImageLoader.getInstance().loadCircleOverride(thirdAvatar, rankList.get(2).headUrl);
                thirdName.setText(rankList.get(2).name);
                thirdCount.setText("+" + rankList.get(2).totalCount);
                thirdCount.setVisibility(View.VISIBLE);

                secondName.setText(rankList.get(1).name);
                secondCount.setText("+" + rankList.get(1).totalCount);
                secondCount.setVisibility(View.VISIBLE);

                firstName.setText(rankList.get(0).name);
                firstCount.setText("+" + rankList.get(0).totalCount);
                firstCount.setVisibility(View.VISIBLE);

                firstAvatar.setOnClickListener(this);
                secondAvatar.setOnClickListener(this);
                thirdAvatar.setOnClickListener(this);

                // Removing from the highest index first keeps indices valid. For example, [A, B,
                // C, D] becomes [A, B, D], then [A, D], then [D].
                rankList.remove(2);
                rankList.remove(1);
                rankList.remove(0);

                rankAdapter.setNewData(rankList);
                startCountDown(timeSecond * 1000);
                statusManager.showCallback(SuccessCallback.class);
                break;

        }
        Log.i("TTT", "=====" + rankList.size());

    }

    @Override
    public void onClick(View v) {
        // Podium taps call navigateToChat with the route /detail/profile_activity, that rank's
        // accid and headUrl, 24, and the zero-based index. The call happens only when
        // Throttle.checkTime1(1000) returns false and rankList is long enough for that index.
        switch (v.getId()) {
            case R.id.iv_rank_1: {
                Log.i("TTT", rankList.size() + "-----");
                if (Throttle.checkTime1(1000)) {
                    //防抖节流
                } else {
                    if (rankList != null && rankList.size() != 0) {
                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", rankList.get(0).accid
                                , rankList.get(0).headUrl, 24, 0);
                    }
                }
            }
            break;
            case R.id.iv_rank_3: {
                if (Throttle.checkTime1(1000)) {
                    //防抖节流
                } else {
                    if (rankList != null && rankList.size() > 2) {
                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", rankList.get(2).accid
                                , rankList.get(2).headUrl, 24, 2);
                    }
                }
            }
            break;
            case R.id.iv_rank_2: {
                if (Throttle.checkTime1(1000)) {
                    //防抖节流
                } else {
                    if (rankList != null && rankList.size() > 1) {
                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", rankList.get(1).accid
                                , rankList.get(1).headUrl, 24, 1);
                    }
                }
            }
            break;
        }

    }

    /**
     * Called from the timer callback; it only forwards to loadRank.
     */
    public static void reloadRank(CharmWeekTwoFragment charmWeekFragment, int type_rich_weekly) {
        charmWeekFragment.loadRank(type_rich_weekly);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initView assigned the timer.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        countDownTimer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class's setupStatusView gets the RecyclerView, while getStatusTargetView
        // returns rootView.
        setupStatusView(mCharmRecyclerView, true);
    }

    public View rootView3;

    /**
     * The header views live in rootView3, which is added to the adapter as its header.
     */
    @Override
    public void initView() {
        rootView3 = View.inflate(context, R.layout.item_rich_head, null);
        firstAvatar = rootView3.findViewById(R.id.iv_rank_1);
        secondAvatar = rootView3.findViewById(R.id.iv_rank_2);
        thirdAvatar = rootView3.findViewById(R.id.iv_rank_3);
        firstName = rootView3.findViewById(R.id.tv_name_1_title);
        secondName = rootView3.findViewById(R.id.tv_name_2_title);
        thirdName = rootView3.findViewById(R.id.tv_name_3_title);

        firstCount = rootView3.findViewById(R.id.tv_count_1);
        secondCount = rootView3.findViewById(R.id.tv_count_2);
        thirdCount = rootView3.findViewById(R.id.tv_count_3);
        countDownTimer = rootView3.findViewById(R.id.cd_time_countdown_timer);
        // Starts with null data, which setNewData replaces in showRankList.
        rankAdapter = new RichListAdapter(context, R.layout.item_rich, null);
        rankAdapter.addHeaderView(rootView3);
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes adapter.getData(). In the three-entry case that list is [B, C],
                // so position 0 is second place, not fourth. Podium taps pass 24; this call passes
                // 1.
                if (Throttle.checkTime1(1000)) {
                    //防抖节流
                } else {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", ((RichListData) adapter.getData().get(position)).accid
                            , ((RichListData) adapter.getData().get(position)).headUrl, 1, position);
                }
            }
        });

        mCharmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // RichListDiffCallback is given to the adapter so that it can compare rows between data
        // sets.
        rankAdapter.setDiffCallback(new RichListDiffCallback());
        mCharmRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mCharmRecyclerView.setAdapter(rankAdapter);
    }
}
