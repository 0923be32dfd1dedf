/*
 * Shows a ranking: the first three entries of each loaded list fill a header with avatars, names
 * and "+count" labels, and the remaining entries become rows of a RecyclerView below it. fetchRank
 * asks a RichDayPresenter for data only when a user is logged in. showRankList, one of the
 * RankView methods, fills the header, hands the rest to the adapter, switches the status view and
 * restarts a header countdown. When that countdown calls onCancel and a network is available, the
 * ranking is fetched again, so each load arms the next reload. initView must run before
 * showRankList, because it creates every view, the timer and the adapter that showRankList writes
 * to.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.rich.RichListData;
import com.ralvadex.seeuchat.main.MainActivity;
import com.talvivel.lib_common.weight.SnapUpCountDownTimerViewTwo;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.rich.diff.RichListDiffCallback;
import app.ranklist.adapter.RichListAdapter;
import app.ranklist.view.RankPresenter;
import app.ranklist.view.RankView;
import app.ranklist.presenter.RichDayPresenter;
import app.page.EmptyPlaceholder;
import app.callback.ActionListener;
import app.util3.Throttle;
import app.util3.NetworkUtil;
import image.loader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import com.kingja.loadsir.callback.SuccessCallback;

@FragmentLayout(layoutId = R.layout.common_status_layout)
public class RichDayFragment  extends BaseFragment implements RankView, View.OnClickListener{
    /**
     * Set by RichDayFragment_ViewBinding and read by onViewCreated and initView; it stays null
     * until that binding has run.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mCharmRecyclerView;
    /**
     * Created at construction time, before any view exists, with the fragment itself as its
     * RankView.
     */
    public RankPresenter presenter = new RichDayPresenter(this);
    /**
     * Header layout inflated in initView and given to the adapter as its header view; it holds the
     * three avatar slots, their names and counts, and the countdown.
     */
    public View contentView;

    public ImageView rankOneAvatar = null;
    public ImageView rankTwoAvatar = null;
    public ImageView rankThreeAvatar = null;
    public RichListAdapter rankAdapter = null;
    public TextView rankOneName = null;
    public TextView rankTwoName = null;
    public TextView rankThreeName = null;

    public TextView rankOneCount = null;
    public TextView rankTwoCount = null;
    public TextView rankThreeCount = null;
    /**
     * Lives inside the header: set in initView, restarted by every non-empty showRankList, stopped
     * on an empty list and in onDestroy, then set to null.
     */
    public SnapUpCountDownTimerViewTwo countDownTimer = null;

    /**
     * Full copy of the latest list, top three included; onClick reads it at index 0, 1 or 2, while
     * the adapter only holds the entries after those.
     */
    public ArrayList<RichListData> topUsers = new ArrayList<>();

    public RichDayFragment() {
    }

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    /**
     * Static route into fetchRank used by the countdown listener; rankType is passed through
     * unchanged.
     */
    public static void reloadRank(RichDayFragment richDayFragment, int rankType) {
        richDayFragment.fetchRank(rankType);
    }

    /**
     * When logged in, the presenter gets loadRank(3); otherwise MainActivity.updateTabState(1, 3)
     * is called. Both branches send 3, whatever columnWeekDay holds.
     */
    public final void fetchRank(int columnWeekDay) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadRank(3);
        } else {
            ((MainActivity) getActivity()).updateTabState(1, 3);
        }
    }

    /**
     * The argument is in milliseconds: showRankList multiplies its seconds by 1000, and 86400000
     * is one day in milliseconds. The duration is split into hours, minutes and seconds for the
     * timer view, which is then started.
     */
    public final void startCountdown(long countdownSeconds) {

        // The duration is formatted as an instant after the epoch, so the pattern yields its time
        // of day. GMT+00:00 keeps any local offset out: in a UTC+8 zone, 3,723,000 ms would print
        // 09:02:03 instead of 01:02:03. HH only runs from 0 to 23, so longer spans need the branch
        // below.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        int hour = 0, mins = 0, secs = 0;
        // Beyond one day the remaining day is added to the hour count
        if (86400000L < countdownSeconds) {
            // Example: 90,000 seconds arrive as 90,000,000 ms. Subtracting 86,400,000 leaves
            // 3,600,000 ms, which formats as "01:00:00", giving hour 1 + 24 = 25, minutes 0 and
            // seconds 0.
            String formatString = formatter.format(new Date(countdownSeconds - 86400000L));
            // The fixed offsets follow HH:mm:ss: characters 0-1 are hours, 3-4 minutes and 6-7
            // seconds.
            hour = Integer.parseInt(formatString.substring(0, 2)) + 24;
            mins = Integer.parseInt(formatString.substring(3, 5));
            secs = Integer.parseInt(formatString.substring(6, 8));
        } else {
            // Up to one day the text is read directly; for example, 3,723,000 ms formats as
            // "01:02:03" and gives 1, 2 and 3.
            String formatString = formatter.format(new Date(countdownSeconds));
            hour = Integer.parseInt(formatString.substring(0, 2));
            mins = Integer.parseInt(formatString.substring(3, 5));
            secs = Integer.parseInt(formatString.substring(6, 8));
        }

        // Every load sets fresh values before starting, so a reload replaces the running countdown
        // with the newly received remaining time.
        countDownTimer.setTime(hour, mins, secs);

        // onSelect only logs; onCancel is the path that requests the next load.
        countDownTimer.startTimer(new ActionListener() {
            @Override
            public void onSelect(String v) {
                Log.i("TTT", "vvvv===" + v);
            }

            @Override
            public void onCancel() {
                Log.i("TTT", "TTThahhahha---RichDayFragment");
                // Without a network nothing is requested here, and only onRetry or another
                // fetchRank call loads the ranking again.
                if (NetworkUtil.isNetworkAvailable()) {
                    reloadRank(RichDayFragment.this, 3);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // The base class handles its part of the retry first, then the ranking is requested anew.
        super.onRetry();
        fetchRank(3);
    }

    /**
     * Passes channelType to MainActivity.updateTabState with 1 first, the same call that fetchRank
     * makes with 3 when no user is logged in. The fragment must be hosted by MainActivity, or the
     * cast throws.
     */
    @Override
    public void showLoginRequired(int channelType) {
        ((MainActivity) getActivity()).updateTabState(1, channelType);
    }

    /**
     * rankList is shortened in place by the removals below, so after this call the caller's list
     * no longer holds the top entries.
     */
    @Override
    public void showRankList(ArrayList<RichListData> rankList, int rank_totalCount, long rank_countdownSeconds) {

        // topUsers is refilled before the list is trimmed, so it keeps every entry; addAll copies
        // the references, and the later removals do not affect it.
        if (topUsers != null) {
            topUsers.clear();
        }
        topUsers.addAll(rankList);

        // Three entries and more than three take the same steps. With five entries, the header
        // shows indices 0, 1 and 2, and the adapter gets two rows, the former indices 3 and 4.
        switch (rankList.size()) {
            case 3:
                ImageLoader.getInstance().loadCircleOverride(rankOneAvatar, rankList.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(rankTwoAvatar, rankList.get(1).headUrl);
                ImageLoader.getInstance().loadCircleOverride(rankThreeAvatar, rankList.get(2).headUrl);

                rankThreeName.setText(rankList.get(2).name);
                // Counts get a leading plus; for example, totalCount 120 shows as "+120".
                rankThreeCount.setText("+" + rankList.get(2).totalCount);
                rankThreeCount.setVisibility(View.VISIBLE);

                rankTwoName.setText(rankList.get(1).name);
                rankTwoCount.setText("+" + rankList.get(1).totalCount);
                rankTwoCount.setVisibility(View.VISIBLE);

                rankOneName.setText(rankList.get(0).name);
                rankOneCount.setText("+" + rankList.get(0).totalCount);
                rankOneCount.setVisibility(View.VISIBLE);


                // Only filled slots get this listener; onClick then looks up the user in topUsers
                // by slot.
                rankOneAvatar.setOnClickListener(this);
                rankTwoAvatar.setOnClickListener(this);
                rankThreeAvatar.setOnClickListener(this);

                // Removal runs from the highest index down so the lower indices stay put; removing
                // index 0 first would shift the list so that remove(1) and remove(2) dropped the
                // original entries 2 and 4.
                rankList.remove(2);
                rankList.remove(1);
                rankList.remove(0);
                // Whatever is left, possibly an empty list, becomes the rows under the header.
                rankAdapter.setDiffNewData(rankList);

                // startCountdown works in milliseconds, so the seconds are scaled by 1000.
                startCountdown(rank_countdownSeconds * 1000L);
                // The LoadSir success callback shows the list content in place of any loading,
                // error or empty state.
                statusManager.showCallback(SuccessCallback.class);
                break;
            // With fewer than three entries, the unused header slots are cleared so that text from
            // an earlier, longer ranking does not remain on screen.
            case 2:
                ImageLoader.getInstance().loadCircleOverride(rankOneAvatar, rankList.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(rankTwoAvatar, rankList.get(1).headUrl);

                rankThreeAvatar.setImageDrawable(null);
                rankThreeName.setText("");
                rankThreeCount.setText("");

                rankTwoName.setText(rankList.get(1).name);
                rankTwoCount.setText("+" + rankList.get(1).totalCount);
                rankTwoCount.setVisibility(View.VISIBLE);

                rankOneName.setText(rankList.get(0).name);
                rankOneCount.setText("+" + rankList.get(0).totalCount);
                rankOneCount.setVisibility(View.VISIBLE);

                rankList.remove(1);
                rankList.remove(0);

                rankOneAvatar.setOnClickListener(this);
                rankTwoAvatar.setOnClickListener(this);


                rankAdapter.setDiffNewData(rankList);
                startCountdown(rank_countdownSeconds * 1000L);
                statusManager.showCallback(SuccessCallback.class);
                break;
            // With one entry, the adapter gets an empty list, so only the header remains, with
            // slots two and three blanked.
            case 1:
                ImageLoader.getInstance().loadCircleOverride(rankOneAvatar, rankList.get(0).headUrl);

                rankOneName.setText(rankList.get(0).name);
                rankOneCount.setText("+" + rankList.get(0).totalCount);
                rankOneCount.setVisibility(View.VISIBLE);
                rankTwoAvatar.setImageDrawable(null);
                rankTwoName.setText("");
                rankTwoCount.setText("");
                rankThreeAvatar.setImageDrawable(null);
                rankThreeName.setText("");
                rankThreeCount.setText("");
                rankList.remove(0);
                rankOneAvatar.setOnClickListener(this);
                rankAdapter.setDiffNewData(rankList);
                startCountdown(rank_countdownSeconds * 1000L);

                statusManager.showCallback(SuccessCallback.class);
                break;
            // An empty list stops the timer, so no reload is armed, and shows the EmptyPlaceholder
            // state; topUsers is already empty, so an avatar listener left from an earlier load
            // opens nothing.
            case 0:
                // 显示空的时候 放出去
                countDownTimer.stopTimer();
                statusManager.showCallback(EmptyPlaceholder.class);
                break;
            default:
                ImageLoader.getInstance().loadCircleOverride(rankOneAvatar, rankList.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(rankTwoAvatar, rankList.get(1).headUrl);
                ImageLoader.getInstance().loadCircleOverride(rankThreeAvatar, rankList.get(2).headUrl);

                rankThreeName.setText(rankList.get(2).name);
                rankThreeCount.setText("+" + rankList.get(2).totalCount);
                rankThreeCount.setVisibility(View.VISIBLE);

                rankTwoName.setText(rankList.get(1).name);
                rankTwoCount.setText("+" + rankList.get(1).totalCount);
                rankTwoCount.setVisibility(View.VISIBLE);

                rankOneName.setText(rankList.get(0).name);
                rankOneCount.setText("+" + rankList.get(0).totalCount);
                rankOneCount.setVisibility(View.VISIBLE);


                rankOneAvatar.setOnClickListener(this);
                rankTwoAvatar.setOnClickListener(this);
                rankThreeAvatar.setOnClickListener(this);

                rankList.remove(2);
                rankList.remove(1);
                rankList.remove(0);
                rankAdapter.setDiffNewData(rankList);
                startCountdown(rank_countdownSeconds * 1000L);
                statusManager.showCallback(SuccessCallback.class);
                break;
        }

        // Logs the number of rows given to the adapter, since rankList is already trimmed here.
        Log.i("TTT", "=====" + rankList.size());
    }

    /**
     * A load error leaves the current status view and content as they are.
     */
    @Override
    public void showLoadError(int errorCode) {

    }

    /**
     * The three header avatars share this listener and are told apart by view id. A listener set
     * by an earlier, longer list can stay on a slot that is now blank, which is why each branch
     * checks the size of topUsers first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_avatar_iv:
                Log.i("TTT", topUsers.size() + "-----");

                // Navigation is skipped when Throttle.isFastDoubleClick1(1000L) returns true; each
                // avatar passes the route, accid, headUrl, 24 and its slot index.
                if (!Throttle.isFastDoubleClick1(1000L)) {
                    if (topUsers != null && topUsers.size() != 0) {

                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", topUsers.get(0).accid,
                                topUsers.get(0).headUrl, 24, 0);
                    }
                }
                break;
            case R.id.second_avatar_iv:
                if (!Throttle.isFastDoubleClick1(1000L)) {
                    // Slot two needs at least two entries.
                    if (topUsers != null && topUsers.size() > 1) {
                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", topUsers.get(1).accid,
                                topUsers.get(1).headUrl, 24, 1);
                    }
                }

                break;
            case R.id.third_avatar_iv:

                if (!Throttle.isFastDoubleClick1(1000L)) {
                    // Slot three needs at least three entries.
                    if (topUsers != null && topUsers.size() > 2) {
                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", topUsers.get(2).accid,
                                topUsers.get(2).headUrl, 24, 2);
                    }
                }

                break;
        }
    }

    /**
     * The null check covers a fragment destroyed before initView assigned the timer; clearing the
     * field afterwards drops the header view reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        countDownTimer = null;
    }

    /**
     * setupStatusView is given mCharmRecyclerView, so that field must already be bound when this
     * runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStatusView(mCharmRecyclerView, true);
    }

    @Override
    public void initView() {
        // Inflated without a parent; it reaches the screen only through addHeaderView below, so it
        // scrolls with the rows.
        contentView = View.inflate(context, R.layout.rank_list_title, null);

        rankOneAvatar = contentView.findViewById(R.id.first_avatar_iv);
        rankTwoAvatar = contentView.findViewById(R.id.second_avatar_iv);
        rankThreeAvatar = contentView.findViewById(R.id.third_avatar_iv);

        rankOneName = contentView.findViewById(R.id.first_name_tv);
        rankTwoName = contentView.findViewById(R.id.second_name_tv);
        rankThreeName = contentView.findViewById(R.id.third_name_tv);
        rankOneCount = contentView.findViewById(R.id.first_count_tv);
        rankTwoCount = contentView.findViewById(R.id.second_count_tv);
        rankThreeCount = contentView.findViewById(R.id.third_count_tv);
        countDownTimer = contentView.findViewById(R.id.countdown_view);


        // Starts with no data; rows appear only once showRankList passes the trimmed list.
        rankAdapter = new RichListAdapter(context, R.layout.rows_richlist_item, null);
        rankAdapter.addHeaderView(contentView);

        // The position indexes the adapter data, which lacks the top three, so position 0 is the
        // fourth entry of the last list. Rows pass 1 and that position, where the avatars pass 24
        // and their slot.
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!Throttle.isFastDoubleClick1(1000L)) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", ((RichListData) adapter.getData().get(position)).accid,
                            ((RichListData) adapter.getData().get(position)).headUrl, 1, position);

                }

            }
        });
        mCharmRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Supplies the comparison that setDiffNewData uses in showRankList when the adapter takes
        // new rows.
        rankAdapter.setDiffCallback(new RichListDiffCallback());

        // The adapter is attached last, once the header, listener, animator and diff callback are
        // in place.
        mCharmRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mCharmRecyclerView.setAdapter(rankAdapter);
    }


}
