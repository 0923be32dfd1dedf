/*
 * Builds the IM screen: a title bar with a line indicator over a pager, and a header of buttons
 * whose clicks are broadcast on the default EventBus as MessageHeadChangesBean and
 * InquireMessageUnreadBean posts. initView fills mTitles with three labels and finds the header
 * views, then calls setupViewPager and setupClickListeners. The navigator adapter reads mTitles
 * and the listeners need the buttons, so that order matters. Page changes are forwarded to the
 * indicator, stored in mCurrentPage and reported to analytics. Clicks and incoming
 * MessageHeadChangesBean events share mEditMode and switch between the message layout, where
 * paging is disabled, and the list layout.
 */
package com.ralvadex.seeuchat.main.fragment.im;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.im.InquireMessageUnreadBean;
import com.ralvadex.seeuchat.entity.im.MessageHeadChangesBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.widget.NoScrollViewPager;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;

import app.session.FragmentLayout;
import app.chat.adapter.ImHomePagerAdapter;
import app.util.AnalyticsEvents;

import app.event.ImSwitchEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = R.layout.fragment_im)
public class ImFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts on index 1, the second title; onPageSelected updates it and title clicks compare
     * against it.
     */
    public int mCurrentPage = 1;
    /**
     * Labels for the title bar; the navigator's count and title text come from this list, so it
     * must be filled before setupViewPager runs.
     */
    public List<String> mTitles = new ArrayList<>();

    @BindView(R.id.mIm_magic_indicator)
    public MagicIndicator mImMagicIndicator;
    @BindView(R.id.im_list_view_pager)
    public NoScrollViewPager mImListViewPager;

    /**
     * These views are looked up by id in initView, so they are null until it runs.
     */
    public LinearLayout mListLayout;
    public ImageView mFilterButton, mSelectButton, mRefreshButton, mMoreButton;
    public RelativeLayout mMessageLayout;
    /**
     * Set by the filter button; the more button and type-6 events reset it to false, posting type
     * 2 with false when it was on.
     */
    public boolean mEditMode = false;


    public FragmentManager mFragmentManager = null;

    /**
     * Needs an attached fragment, because the pager adapter gets its fragment manager from
     * getActivity().
     */
    public final void setupViewPager() {
        mImListViewPager.setOffscreenPageLimit(0);
        mFragmentManager = getActivity().getSupportFragmentManager();
        mImListViewPager.setAdapter(new ImHomePagerAdapter(mFragmentManager));


        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Horizontal fraction the navigator uses as its pivot when scrolling to keep the selected
        // title in view.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Accelerating the start and decelerating the end by a factor of 2 makes the line
                // stretch and then catch up while moving between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF2769"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 0.8f);
                scaleTransitionPagerTitleView.setText(mTitles.get(index));
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1F1F1F));
                // setPadding takes pixels, so these 12 units are not scaled by screen density.
                scaleTransitionPagerTitleView.setPadding(12, 0, 12, 0);
                scaleTransitionPagerTitleView.setTextSize(20);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the title that is already selected does nothing.
                        if (index != mCurrentPage) {
                            mImListViewPager.setCurrentItem(index);
                        }
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        mImMagicIndicator.setNavigator(commonNavigator);
        // The page-change listener is added only after these calls, so the starting page fires no
        // analytics event and the indicator is synced by hand.
        mImListViewPager.setCurrentItem(mCurrentPage);
        mImMagicIndicator.onPageSelected(mCurrentPage);

        // The indicator is driven manually from the pager's callbacks
        mImListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("===========", " onPageScrolled " + position);
                mImMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mImMagicIndicator.onPageSelected(position);
                Log.i("===========", " onPageSelected " + mImMagicIndicator);
                // Any position above 1 reports VisitorsView; for example, position 2 takes the
                // last branch.
                mCurrentPage = position;
                if (mCurrentPage == 0) {
                    AnalyticsEvents.reportEvent("HistoryView");
                }else if (mCurrentPage == 1){
                    AnalyticsEvents.reportEvent("LiveView");
                } else  {
                    AnalyticsEvents.reportEvent("VisitorsView");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("===========", " onPageScrollStateChanged " + state);
                mImMagicIndicator.onPageScrollStateChanged(state);
            }

        });
    }

    @Override
    public void initView() {
        Log.i("================", " ImFragment  onCreateView");
        // Cleared first so that running initView again does not append a second set of titles.
        mTitles.clear();
        mTitles.add(getResources().getString(R.string.visits_text));
        mTitles.add(getResources().getString(R.string.history_text));
        // Two spaces are appended to the third label.
        mTitles.add(getResources().getString(R.string.live_text) + "  ");

        mMessageLayout = rootView.findViewById(R.id.im_switcher_layout);
        mListLayout = rootView.findViewById(R.id.edit_layout);

        mFilterButton = rootView.findViewById(R.id.filter_button);
        mSelectButton = rootView.findViewById(R.id.select_button);
        mRefreshButton = rootView.findViewById(R.id.refresh_button);
        mMoreButton = rootView.findViewById(R.id.more_button);
        // Starts unselected to match mEditMode being false.
        mSelectButton.setSelected(false);

        setupViewPager();
        setupClickListeners();
    }

    public final void setupClickListeners() {
        mFilterButton.setOnClickListener(this);
        mSelectButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);
        mMoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Each button posts a MessageHeadChangesBean whose type depends on which button was
        // pressed; only the filter and more buttons also change local state.
        switch (view.getId()) {
            case R.id.select_button:
                // Only posts type 4; this branch does not change the button's selected state,
                // which type-5 events and the filter button set.
                EventBus.getDefault().post(new MessageHeadChangesBean(4, true, null));
                break;
            case R.id.filter_button:
                // Toggles edit mode and mirrors it on the select button
                if (!mEditMode) {
                    mEditMode = true;
                    EventBus.getDefault().post(new MessageHeadChangesBean(2, true, null));
                    mSelectButton.setSelected(true);
                } else {
                    mEditMode = false;
                    mSelectButton.setSelected(false);
                    EventBus.getDefault().post(new MessageHeadChangesBean(2, false, null));
                }
                break;
            case R.id.refresh_button:
                EventBus.getDefault().post(new MessageHeadChangesBean(3, true, null));
                break;
            case R.id.more_button:
                // Shows the list layout, enables paging again and posts type 1 with false plus an
                // unread query, then leaves edit mode if it was on.
                mMessageLayout.setVisibility(View.GONE);
                mListLayout.setVisibility(View.VISIBLE);
                mImListViewPager.setNoScroll(false);
                EventBus.getDefault().post(new MessageHeadChangesBean(1, false, null));
                EventBus.getDefault().post(new InquireMessageUnreadBean(true));
                if (mEditMode) {
                    mEditMode = false;
                    mSelectButton.setSelected(false);
                    EventBus.getDefault().post(new MessageHeadChangesBean(2, false, null));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the main-thread subscribers below receive no more events from the default
        // bus.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSelectStatus(MessageHeadChangesBean messageHeadChange) {
        Log.d("=========", " MessageProcessingType ImFragment " + messageHeadChange.type + " show " + messageHeadChange.mShow);
        // Type 5 mirrors show onto the select button. Type 6 acts only while the message layout is
        // shown and repeats the more-button steps. Every other type, including type 6 while that
        // layout is hidden, reaches the last branch, which acts only when show is true.
        boolean isShow = messageHeadChange.getShow();
        // Type 5 updates the select button state, type 6 leaves the edit layout
        if (messageHeadChange.getType() == 5) {
            if (isShow) {
                mSelectButton.setSelected(true);
            } else {
                mSelectButton.setSelected(false);
            }
        } else if (messageHeadChange.getType () == 6 &&mMessageLayout.isShown()) {
            mMessageLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            mImListViewPager.setNoScroll(false);
            EventBus.getDefault().post(new MessageHeadChangesBean(1, false, null));
            EventBus.getDefault().post(new InquireMessageUnreadBean(true));
            if (mEditMode) {
                mEditMode = false;
                mSelectButton.setSelected(false);
                EventBus.getDefault().post(new MessageHeadChangesBean(2, false, null));
            }
        } else {
            // Shows the message layout, hides the list and locks the pager from scrolling.
            if (isShow) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mListLayout.setVisibility(View.GONE);
                mImListViewPager.setNoScroll(true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oImSwitchEventChanges(ImSwitchEvent imSwitchEvent) {
    }

    /**
     * Reports an analytics event, then navigates through the host activity with a route and a
     * "source" extra of "im_"; the cast fails if the host is not MainActivity.
     */
    @OnClick(R.id.friend_list_click)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.friend_list_click) {
            AnalyticsEvents.reportEvent("FriendlistClick");
            ((MainActivity) getActivity()).navigateWithString("/list/friend_activity", "source", "im_");
        }
    }
}
