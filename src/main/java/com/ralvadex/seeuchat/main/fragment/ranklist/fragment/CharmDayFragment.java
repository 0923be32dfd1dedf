/*
 * Shows one ranking list. The first three entries fill a podium of avatars, names and scores, and
 * the remaining entries go to a RichListAdapter in the RecyclerView. initView inflates the podium
 * layout and wires up the adapter, which receives that layout as its empty view. fetchRank asks
 * CharmDayPresenter for data, and the RankView callbacks showRankList, showLoginRequired and
 * showLoadError receive its answers. showRankList keeps a full copy in rankList for podium taps,
 * trims the top three off the received list, and starts a countdown whose end triggers a new fetch
 * of type 3. Switches between the empty and success states go through statusManager.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.rich.RichListData;
import com.ralvadex.seeuchat.main.MainActivity;
import com.talvivel.lib_common.weight.SnapUpCountDownTimerViewTwo;

import app.session.FragmentLayout;
import app.rich.diff.RichListDiffCallback;
import app.ranklist.adapter.RichListAdapter;
import app.ranklist.view.RankPresenter;
import app.ranklist.view.RankView;
import app.ranklist.presenter.CharmDayPresenter;
import app.account.UserInfoManager;
import app.page.EmptyPlaceholder;
import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;
import com.kingja.loadsir.callback.SuccessCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

@FragmentLayout(layoutId = 2131493047)
public class CharmDayFragment extends BaseFragment implements RankView, View.OnClickListener {

    @BindView(R.id.charm_recycler_view)
    public RecyclerView mCharmRecyclerView;

    /**
     * Podium layout inflated in initView. It also holds the countdown view and is passed to the
     * adapter as its empty view.
     */
    public View contentView;

    /**
     * Created with this fragment as its RankView, so loaded lists come back to showRankList.
     */
    public RankPresenter presenter = new CharmDayPresenter(this);

    public ImageView firstAvatar = null;
    public ImageView secondAvatar = null;
    public ImageView thirdAvatar = null;
    public RichListAdapter adapter = null;

    public TextView firstName = null;
    public TextView secondName = null;
    public TextView thirdName = null;

    public TextView firstScore = null;
    public TextView secondScore = null;
    public TextView thirdScore = null;

    public SnapUpCountDownTimerViewTwo countDownView = null;

    /**
     * Full copy of the last received list, top three included, since showRankList removes those
     * from the list it hands to the adapter. Podium taps index into this copy.
     */
    public ArrayList<RichListData> rankList = new ArrayList<>();

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    @Override
    public void initView() {

        //填充空白界面
        contentView = View.inflate(context, 2131493071, null);
        //首位头像
        firstAvatar = contentView.findViewById(R.id.iv_first);
        //次席头像
        secondAvatar = contentView.findViewById(R.id.iv_second);
        //三甲头像
        thirdAvatar = contentView.findViewById(R.id.iv_third);
        //首位名字
        firstName = contentView.findViewById(R.id.tv_first_name);
        //次席名字
        secondName = contentView.findViewById(R.id.tv_second_name);
        //三甲名字
        thirdName = contentView.findViewById(R.id.tv_third_name);
        //首位score
        firstScore = contentView.findViewById(R.id.tv_first_score);
        //次席score
        secondScore = contentView.findViewById(R.id.tv_second_score);
        //三甲score
        thirdScore = contentView.findViewById(R.id.tv_third_score);
        //获取格式化的进度条倒计时
        countDownView = contentView.findViewById(R.id.countdownview);
        //初始化列表适配器
        adapter = new RichListAdapter(context, 2131493082, null);
        //设置空view
        adapter.setEmptyView(contentView);
        //设置列表项点击事件
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Navigation runs only when Throttle.checkTime1(1000) returns false. position
                // indexes the adapter's data, which lacks the podium entries, so with more than
                // three entries position 0 is the fourth-ranked one. It is passed on with 1 as the
                // fourth argument, where podium taps pass 21.
                if (!Throttle.checkTime1(1000))
                    //跳转至个人主页
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                            ((RichListData) adapter.getData().get(position)).accid,
                            ((RichListData) adapter.getData().get(position)).headUrl,
                            1, position);
            }
        });

        //设置列表动画
        mCharmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //更新数据
        adapter.setDiffCallback(new RichListDiffCallback());
        //关联布局管理器
        mCharmRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置适配器
        mCharmRecyclerView.setAdapter(adapter);


    }

    @Override
    public void onRetry() {
        // A retry always requests rank type 3, the same type the countdown refetch uses.
        super.onRetry();

        fetchRank(3);
    }

    /**
     * 请求列表数据
     *
     * @param rankType
     */
    public final void fetchRank(int rankType) {
        // When logged out, no request is made. MainActivity.updateTabState receives 1 and the
        // requested type instead, as in showLoginRequired.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadRank(rankType);
        } else
            ((MainActivity) getActivity()).updateTabState(1, rankType);
    }

    /**
     * 开始倒计时
     *
     * @param ms
     */
    public final void startCountDown(long ms) {
        // The duration is formatted as a UTC time of day only to split it into hours, minutes and
        // seconds. UTC keeps the local zone offset out of those fields.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        int h = 0, m = 0, s = 0;
        int dayMilis = 60 * 60 * 24 * 1000;
        // HH wraps at 24, so above one day a day is subtracted before formatting and 24 is added
        // back to the hours. For example, 90,000,000 ms leaves 3,600,000, which formats as
        // 01:00:00 and gives 25:00:00.
        if (dayMilis < ms) {
            String time = formatter.format(new Date(ms - dayMilis));
            h = Integer.parseInt(time.substring(0, 2)) + 24;
            m = Integer.parseInt(time.substring(3, 5));
            s = Integer.parseInt(time.substring(6, 8));
        } else {
            String time = formatter.format(new Date(ms));
            h = Integer.parseInt(time.substring(0, 2));
            m = Integer.parseInt(time.substring(3, 5));
            s = Integer.parseInt(time.substring(6, 8));
        }


        countDownView.setTime(h, m, s);
        countDownView.startTimer(new ActionListener() {
            @Override
            public void onSelect(String value) {
                Log.i("WWWW", "CharmDayFragment======333===" + value);
            }

            @Override
            public void onCancel() {
                Log.i("WWWW", "CharmDayFragment--------2222-----TTThahhahha");
                // When the timer calls onCancel, the list is fetched again as type 3, but only if
                // the network is available.
                if (NetworkUtil.isNetworkAvailable()) {
                    fetchRank(3);
                }
            }
        });
    }

    /**
     * 需要登录后重新加载
     *
     * @param i
     */
    @Override
    public void showLoginRequired(int i) {
        ((MainActivity) getActivity()).updateTabState(1, i);
    }

    @Override
    public void showLoadError(int errorCode) {

    }

    /**
     * 展示列表
     *
     * @param list
     */
    @Override
    public void showRankList(final ArrayList<RichListData> list, int rankType, long ms) {

        if (rankList != null)
            rankList.clear();
        // The copy is taken before the switch below removes entries from list, so it keeps the
        // podium entries for onClick.
        rankList.addAll(list);

        // The cases for 3 and 2 fall through on purpose. Each case fills its podium slot and
        // removes that entry from the end, so the case for 1 then sees only the first entry and
        // ends with an empty list. The second and third slots are cleared first, so slots not
        // reached by the fall-through do not keep what the previous load left in them.
        secondAvatar.setImageDrawable(null);
        secondName.setText("");
        secondScore.setVisibility(View.INVISIBLE);
        thirdAvatar.setImageDrawable(null);
        thirdName.setText("");
        thirdScore.setVisibility(View.INVISIBLE);
        // With three entries A, B, C, the fall-through fills third with C, second with B and first
        // with A, and setNewData receives an empty list. The removals change the list object the
        // caller passed in.
        switch (list.size()) {
            //列表没数据
            case 0:
                // An empty result stops the running countdown and shows EmptyPlaceholder. rankList
                // is then empty, so podium taps do nothing.
                countDownView.stopTimer();
                statusManager.showCallback(EmptyPlaceholder.class);
                break;
            //只有三甲
            case 3:
                //加载头像
                ImageLoader.getInstance().loadCircleOverride(thirdAvatar, list.get(2).headUrl);
                //名字
                thirdName.setText(list.get(2).name);
                //分数
                thirdScore.setText("+" + list.get(2).totalCount);
                thirdScore.setVisibility(View.VISIBLE);
                //设置监听器
                thirdAvatar.setOnClickListener(this);
                //移除数据
                list.remove(2);
            case 2:
                ImageLoader.getInstance().loadCircleOverride(secondAvatar, list.get(1).headUrl);
                secondName.setText(list.get(1).name);
                secondScore.setText("+" + list.get(1).totalCount);
                secondScore.setVisibility(View.VISIBLE);
                secondAvatar.setOnClickListener(this);
                list.remove(1);
            case 1:
                ImageLoader.getInstance().loadCircleOverride(firstAvatar, list.get(0).headUrl);
                firstName.setText(list.get(0).name);
                firstScore.setText("+" + list.get(0).totalCount);
                firstScore.setVisibility(View.VISIBLE);
                list.remove(0);


                adapter.setNewData(list);

                //开始倒计时
                startCountDown(ms * 1000);
                firstAvatar.setOnClickListener(this);

                statusManager.showCallback(SuccessCallback.class);
                break;
            // Four or more entries: the three podium slots are filled directly, without
            // fall-through.
            default:
                ImageLoader.getInstance().loadCircleOverride(firstAvatar, list.get(0).headUrl);
                ImageLoader.getInstance().loadCircleOverride(secondAvatar, list.get(1).headUrl);
                ImageLoader.getInstance().loadCircleOverride(thirdAvatar, list.get(2).headUrl);

                thirdName.setText(list.get(2).name);
                thirdScore.setText("+" + list.get(2).totalCount);
                thirdScore.setVisibility(View.VISIBLE);

                secondName.setText(list.get(1).name);
                secondScore.setText("+" + list.get(1).totalCount);
                secondScore.setVisibility(View.VISIBLE);

                firstName.setText(list.get(0).name);
                firstScore.setText("+" + list.get(0).totalCount);
                firstScore.setVisibility(View.VISIBLE);

                firstAvatar.setOnClickListener(this);
                secondAvatar.setOnClickListener(this);
                thirdAvatar.setOnClickListener(this);

                // Entries are removed from the highest index down, so each removal does not shift
                // the ones still to come. For example, [A,B,C,D,E] becomes [A,B,D,E], then
                // [A,D,E], then [D,E].
                list.remove(2);
                list.remove(1);
                list.remove(0);

                adapter.setNewData(list);

                //开始倒计时
                startCountDown(ms * 1000);

                statusManager.showCallback(SuccessCallback.class);
                break;
        }

        Log.i("TTT", "=====" + list.size());

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //老大
            case R.id.iv_first:
                Log.i("TTT", String.valueOf(rankList.size()) + "-----");

                // Each slot checks that rankList is long enough, because a cleared second or third
                // avatar keeps the click listener set by an earlier load. navigateToChat receives
                // 21 and the slot index.
                if (!Throttle.checkTime1(1000) && rankList != null && rankList.size() != 0) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                            rankList.get(0).accid, rankList.get(0).headUrl, 21, 0);
                }
                break;
            //老二
            case R.id.iv_second:
                if (!Throttle.checkTime1(1000) && rankList != null && rankList.size() > 1) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                            rankList.get(1).accid, rankList.get(1).headUrl, 21, 1);
                }
                break;
            //老三
            case R.id.iv_third:
                if (!Throttle.checkTime1(1000) && rankList != null && rankList.size() > 2) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                            rankList.get(2).accid, rankList.get(2).headUrl, 21, 2);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer when the fragment is destroyed, then drops the reference so the null
        // check covers any later call.
        if (countDownView != null) {
            countDownView.stopTimer();
        }
        countDownView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RecyclerView is registered as the status target, so that posted events such as
        // EmptyPlaceholder and SuccessCallback switch its state.
        setupStatusView(mCharmRecyclerView, true);
    }
}
