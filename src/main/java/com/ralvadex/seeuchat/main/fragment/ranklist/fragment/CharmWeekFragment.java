/*
 * Shows a ranking with a three-place podium header above a scrolling list, plus a countdown after
 * which the ranking is reloaded. loadRank asks the presenter for data only when the user is logged
 * in. The data arrives through showRankList, the RankView callback, which keeps a full copy of the
 * ranking for podium clicks, fills the podium from the first entries, passes the remaining entries
 * to the adapter and restarts the countdown. When the countdown ends, the timer listener reloads
 * through reloadRank if the network is available. initView must run before showRankList, because
 * it creates every header view, the timer and the adapter.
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
import app.ranklist.presenter.CharmWeekPresenter;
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

@FragmentLayout(layoutId = R.layout.fragment_rich_week)
public class CharmWeekFragment extends BaseFragment implements RankView, View.OnClickListener {
    @BindView(R.id.ry_rich_level)
    public RecyclerView mCharmRecyclerView;

    /**
     * Constructed with this fragment as its RankView; loadRank is the only place that calls it.
     */
    public RankPresenter presenter = new CharmWeekPresenter(this);

    /**
     * Podium and header views stay null until initView looks them up in the inflated header, so
     * showRankList and startCountDown depend on initView having run.
     */
    public ImageView firstAvatar = null;
    public ImageView secondAvatar = null;
    public ImageView thirdAvatar = null;
    /**
     * Holds only the entries that come after the podium; it starts with null data and is refilled
     * through setNewData on each showRankList.
     */
    public RichListAdapter rankAdapter = null;
    public TextView firstName = null;
    public TextView secondName = null;
    public TextView thirdName = null;
    public TextView firstCount = null;
    public TextView secondCount = null;
    public TextView thirdCount = null;
    /**
     * Countdown view inside the header; onDestroy stops it and then sets this field to null.
     */
    public SnapUpCountDownTimerViewTwo countDownTimer = null;
    /**
     * Full copy of the latest ranking, podium included. onClick reads indices 0 to 2 from it,
     * while the list handed to the adapter has the podium entries removed.
     */
    public ArrayList<RichListData> rankList = new ArrayList<>();

    /**
     * The status layer is aimed at rootView, while onViewCreated hands setupStatusView the
     * RecyclerView.
     */
    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    /**
     * The type argument is not read, and the presenter is always asked for type 3. Without a
     * login, the method calls MainActivity.updateTabState(1, 3) and loads nothing. In that case
     * getActivity() must be a MainActivity, otherwise the cast throws ClassCastException.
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
     * Load errors change nothing on screen, and no retry is started from here.
     */
    @Override
    public void showLoadError(int type) {
    }

    /**
     * A login-required response likewise leaves the screen as it is.
     */
    @Override
    public void showLoginRequired(int type) {
    }

    /**
     * Converts a remaining time in milliseconds into hours, minutes and seconds, sets the header
     * timer to them and starts it. Formatting the milliseconds as a date turns them into a clock
     * reading, so 3,723,000 ms formats as 01:02:03 and gives 1, 2 and 3.
     */
    public final void startCountDown(long time_millis) {
        int hour;
        int minute;
        int second;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // Without the GMT zone, the device's UTC offset would be added to the hour reading; for
        // example, at UTC+2, 3,723,000 ms would read 03:02:03.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // HH wraps at 24, so beyond one day the hour is computed from the whole remaining time.
        // For example, 90,000,000 ms gives 3,600,000 ms, formatted as 01:00:00, which shows as
        // 25:00:00. The timer view takes at most 59 hours, so longer times show 59 and the rank
        // reloads when that runs out.
        if (86400000L < time_millis) {
            // more than one day left: minutes and seconds come from the remainder, hours from the total
            long ms = time_millis - 86400000L;
            // Taking off a whole day leaves the minute and second unchanged. For example,
            // 90,061,000 ms leaves 3,661,000 ms, formatted as 01:01:01, giving minute 1 and second
            // 1.
            String t = format.format(new Date(ms));
            // Integer division truncates, so 90,061,000 / 3,600,000 gives 25.
            hour = (int) Math.min(time_millis / 3600000L, 59);
            // Characters 3-4 and 6-7 of the HH:mm:ss text are the minute and second, because
            // substring's end index is exclusive.
            minute = Integer.parseInt(t.substring(3, 5));
            second = Integer.parseInt(t.substring(6, 8));
        } else {
            // Up to one day, the formatted hour in the 00-23 range is used as it is.
            String t = format.format(new Date(time_millis));
            hour = Integer.parseInt(t.substring(0, 2));
            minute = Integer.parseInt(t.substring(3, 5));
            second = Integer.parseInt(t.substring(6, 8));
        }
        countDownTimer.setTime(hour, minute, second);
        // onSelect only logs. onCancel reloads the ranking, but only while the network is
        // available; when offline, the countdown ends and nothing schedules another reload.
        countDownTimer.startTimer(new ActionListener() {
            @Override
            public void onSelect(String actionName) {
                Log.i("WWWW", "CharmWeekFragment======333===" + actionName);
            }

            @Override
            public void onCancel() {
                Log.i("WWWW", "CharmWeekFragment--------2222-----TTThahhahha");
                if (NetworkUtil.isNetworkAvailable()) {
                    // The outer instance is named explicitly, because inside the anonymous
                    // ActionListener a bare this would be the listener.
                    reloadRank(CharmWeekFragment.this, 3);
                }
            }
        });
    }

    /**
     * Retrying goes through loadRank, so the login check applies again.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        loadRank(3);
    }

    /**
     * Rebuilds the header and list from a fresh ranking. myRank is not used, and timeSecond is the
     * remaining time in seconds, converted to milliseconds for startCountDown.
     */
    @Override
    public void showRankList(ArrayList<RichListData> rankList, int myRank, long timeSecond) {
        // The copy is kept apart from the argument, because the switch below removes podium
        // entries from the argument while onClick still needs them at indices 0 to 2.
        if (this.rankList != null) {
            this.rankList.clear();
        }
        this.rankList.addAll(rankList);

        // Each podium slot is filled only when that rank exists. Slots for missing ranks are
        // cleared, so they do not keep what an earlier, longer ranking showed.
        switch (rankList.size()) {
            // With no entries, the countdown stops and the empty placeholder is shown; the podium
            // views and adapter data are not changed in this case.
            case 0: {
                //显示空视图
                countDownTimer.stopTimer();
                statusManager.showCallback(EmptyPlaceholder.class);
            }
            break;
            case 1: {
                ImageLoader.getInstance().loadCircleOverride(firstAvatar, rankList.get(0).headUrl);
                firstName.setText(rankList.get(0).name);
                firstCount.setText("+" + rankList.get(0).totalCount);
                firstCount.setVisibility(View.VISIBLE);
                secondAvatar.setImageDrawable(null);
                secondName.setText("");
                secondCount.setText("");
                thirdAvatar.setImageDrawable(null);
                thirdName.setText("");
                thirdCount.setText("");
                // With a single entry, removing it leaves an empty list, so the adapter gets no
                // rows and only the header remains.
                rankList.remove(0);

                Log.i("TTT", "d====vvv" + rankList.size());
                rankAdapter.setNewData(rankList);
                startCountDown(timeSecond * 1000);
                // Only the first avatar gets a listener here. Listeners attached for an earlier,
                // longer ranking stay in place, and onClick's size checks keep those taps from
                // indexing past rankList.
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

                thirdAvatar.setImageDrawable(null);
                thirdName.setText("");
                thirdCount.setText("");

                // Index 1 is removed before index 0 so the indices stay valid. For [A, B],
                // removing 0 first would leave [B], and remove(1) would then throw.
                rankList.remove(1);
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

                // Highest index first again: [A, B, C] becomes [A, B], then [A], then empty, so
                // the adapter shows no rows.
                rankList.remove(2);
                rankList.remove(1);
                rankList.remove(0);

                Log.i("TTT", "d====vvv" + rankList.size());
                rankAdapter.setNewData(rankList);
                startCountDown(timeSecond * 1000);
                statusManager.showCallback(SuccessCallback.class);
            }
            break;
            // Sizes 0 to 3 all have cases above, so only four or more entries reach here, and
            // get(2) is always in range.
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

                // For [A, B, C, D, E], the three removals give [A, B, D, E], then [A, D, E], then
                // [D, E], so the list starts at fourth place.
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

    /**
     * Each avatar calls MainActivity.navigateToChat with the route /detail/profile_activity, that
     * rank's accid and headUrl, 24, and the zero-based rank index. A click is dropped whenever
     * Throttle.checkTime1(1000) returns true. The size checks stop a tap on an empty podium slot
     * from reading past rankList.
     */
    @Override
    public void onClick(View v) {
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
     * Static bridge used by the timer callback; it only forwards to loadRank, which ignores the
     * type.
     */
    public static void reloadRank(CharmWeekFragment charmWeekFragment, int type_rich_weekly) {
        charmWeekFragment.loadRank(type_rich_weekly);
    }

    /**
     * The null check covers a destroy that happens before initView looked the timer up. The field
     * is cleared afterwards, so the header's timer view is no longer referenced from here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        countDownTimer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupStatusView comes from the base class and is handed the RecyclerView, as opposed to
        // the rootView that getStatusTargetView returns.
        setupStatusView(mCharmRecyclerView, true);
    }

    /**
     * Header holding the podium and the countdown. It is inflated without a parent because the
     * adapter places it as its header view.
     */
    public View rootView2;

    @Override
    public void initView() {
        // Every header field is looked up in this inflated view before the adapter is built and
        // given it as a header.
        rootView2 = View.inflate(context, R.layout.item_rich_head, null);
        firstAvatar = rootView2.findViewById(R.id.iv_rank_1);
        secondAvatar = rootView2.findViewById(R.id.iv_rank_2);
        thirdAvatar = rootView2.findViewById(R.id.iv_rank_3);
        firstName = rootView2.findViewById(R.id.tv_name_1_title);
        secondName = rootView2.findViewById(R.id.tv_name_2_title);
        thirdName = rootView2.findViewById(R.id.tv_name_3_title);

        firstCount = rootView2.findViewById(R.id.tv_count_1);
        secondCount = rootView2.findViewById(R.id.tv_count_2);
        thirdCount = rootView2.findViewById(R.id.tv_count_3);
        countDownTimer = rootView2.findViewById(R.id.cd_time_countdown_timer);

        // Starts with null data; rows arrive later through setNewData in showRankList.
        rankAdapter = new RichListAdapter(context, R.layout.item_rich, null);
        rankAdapter.addHeaderView(rootView2);
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (Throttle.checkTime1(1000)) {
                    //防抖节流
                } else {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", ((RichListData) adapter.getData().get(position)).accid
                            , ((RichListData) adapter.getData().get(position)).headUrl, 1, position);
                }

            }
        });

        mCharmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // RichListDiffCallback is given to the adapter so that it can compare old and new rows.
        rankAdapter.setDiffCallback(new RichListDiffCallback());
        mCharmRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mCharmRecyclerView.setAdapter(rankAdapter);
    }


}
