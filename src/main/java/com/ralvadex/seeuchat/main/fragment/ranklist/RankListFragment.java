/*
 * Hosts a ranking ViewPager with two MagicIndicator tab rows and a set of views for the current
 * user's avatar, nickname, age, state and diamond count. The code treats pager positions 0 to 3 as
 * charm day, charm week, rich day and rich week. The top row picks the charm or rich pair, and the
 * second row picks day or week inside that pair. One page change listener keeps both rows and
 * currentTab in step with the pager, and both rows' click handlers read currentTab to work out the
 * target page. initView must fill titles and dayTitles before building the navigators, because
 * their adapters read those lists for the tab count and the labels. User data comes back from
 * MePresenter through showMe.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.me.MeBean;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;

import app.util3.DisplayUtil;
import app.storage.SpUtils;
import app.session.FragmentLayout;
import f.o.a.k.g.d.contract.MeInfoPresenter;
import f.o.a.k.g.d.contract.MeView;
import f.o.a.k.g.d.presenter.MePresenter;
import app.ranklist.adapter.RankPagerAdapter;
import app.util3.NetworkUtil;
import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

@FragmentLayout(layoutId = 2131493066)
public class RankListFragment extends BaseFragment implements MeView {
    @BindView(R.id.randListViewPager)
    public ViewPager mRandListViewPager;
    @BindView(R.id.randListMagicIndicator)
    public MagicIndicator mRandListMagicIndicator;
    @BindView(R.id.randListMagicIndicator2)
    public MagicIndicator mRandListMagicIndicator2;

    @BindView((R.id.itemCharmHeaderIv))
    public ImageView mItemCharmHeaderIv;
    @BindView(R.id.itemCharmNameTv)
    public TextView mItemCharmNameTv;
    @BindView(R.id.itemCharmLoveTimesTv_One)
    public TextView mItemCharmLoveTimesTv_One;
    @BindView(R.id.itemCharmStateTv_One)
    public TextView mItemCharmStateTv_One;
    @BindView(R.id.footer_v)
    public ConstraintLayout mFooter;

    /**
     * Holds the last position reported by onPageSelected. It starts at 0 to match the pager's
     * first page, and the click handlers of both rows read it to decide which page a tap leads to.
     */
    public int currentTab = 0;

    public FragmentManager fragmentManager = null;

    /**
     * Created with this fragment as its MeView, so loadMeInfo results arrive in showMe.
     */
    public MeInfoPresenter presenter = new MePresenter(this);

    @Override
    public void onError() {

    }

    @Override
    public void onTokenExpired() {

    }

    /**
     * 刷新用户基本信息
     * @param bean
     */
    @Override
    public void showMe(MeBean bean) {
        ImageLoader.getInstance().loadCircleOverride(mItemCharmHeaderIv, bean.data.meTabInfo.headUrl);
        mItemCharmNameTv.setText(bean.data.meTabInfo.nickname);
        Calendar calendar = Calendar.getInstance();
        int year;
        year = calendar.get(Calendar.YEAR);
        // Age is the current calendar year minus the first four characters of birthday read as an
        // integer, so a year part 30 below the current year shows 30. A birthday shorter than four
        // characters, or with non-digits in that part, throws.
        int birthday = Integer.parseInt(bean.data.meTabInfo.birthday.substring(0, 4));
        // The string stored under "state" in SpUtils follows the age, separated by " | ".
        mItemCharmStateTv_One.setText(year - birthday + " | " + SpUtils.getInstance().getString("state"));
        mItemCharmLoveTimesTv_One.setText(" + " + bean.data.meTabInfo.diamond + " ");
    }

    //初始化魅力榜/富豪榜切换指示器
    public final void initCharmIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against null titles. After initView the list holds two entries, Charm and
                // Rich.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 18dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate interpolators for the line's start and end edges make it stretch and
                // then shrink as it slides between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView =
                        new ScaleTransitionPagerTitleView(context, 0.8f);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(getResources().getColor(2131099760));
                titleView.setSelectedColor(getResources().getColor(2131100147));
                titleView.setPadding(35, 0, 35, 10);
                titleView.setTextSize(24);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.i("TTT", currentTab + "==vvv==" + index);

                        // Only a tap on the other group's title moves the pager. From either charm
                        // page, a tap on Rich (index 1) goes to rich day, page 2, so the day or
                        // week choice is not carried over. From either rich page, a tap on Charm
                        // goes to page 0. Tapping the current group's title does nothing.
                        switch (currentTab) {
                            case 0://魅力榜日榜
                            case 1://魅力榜周榜
                                //点击切换到富豪榜日榜
                                if (index == 1) {
                                    mRandListViewPager.setCurrentItem(2);
                                }
                                break;
                            case 2://富豪榜日榜
                            case 3://富豪榜周榜
                                //点击切换到魅力榜日榜
                                if (index == 0) {
                                    mRandListViewPager.setCurrentItem(0);
                                }
                                break;
                        }

                    }
                });
                return titleView;
            }


        });
        mRandListMagicIndicator.setNavigator(commonNavigator);
    }

    //初始化日榜/周榜切换指示器
    public final void initRichIndicator() {
        mRandListMagicIndicator2.setBackgroundResource(2131231624);
        CommonNavigator commonNavigator = new CommonNavigator(context);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dayTitles == null ? 0 : dayTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height is DisplayUtil.dpToPx(28) minus twice the 1dp value from
                // UIUtil.dip2px, and the same 1dp value is the Y offset, which leaves equal room
                // above and below the pill. A radius of dpToPx(50), more than half that height,
                // gives fully round ends.
                float v = 28.0f;
                float startOffset = DisplayUtil.dpToPx(v);
                float endOffset = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(startOffset - endOffset * 2);
                indicator.setRoundRadius(DisplayUtil.dpToPx(50));
                indicator.setYOffset(endOffset);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                // index % 2 maps to Day or Week. Since getCount returns 2 for the two dayTitles,
                // index is already 0 or 1.
                titleView.setText(dayTitles.get(index % 2));
                titleView.setTextColor(Color.parseColor("#4dffffff"));
                titleView.setClipColor(Color.parseColor("#932AFF"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The target page is the start of the current group plus the tapped index.
                        // On charm pages 0 and 1 a tap leads to 0 or 1, and on rich pages 2 and 3
                        // it leads to 2 or 3. Tapping the period already shown does nothing.
                        switch (currentTab) {
                            case 0:
                                if (index == 1) {
                                    mRandListViewPager.setCurrentItem(1);
                                }
                                break;
                            case 1:
                                if (index == 0) {
                                    mRandListViewPager.setCurrentItem(0);
                                }
                                break;
                            case 2:
                                if (index == 1) {
                                    mRandListViewPager.setCurrentItem(3);
                                }
                                break;
                            case 3:
                                if (index == 0) {
                                    mRandListViewPager.setCurrentItem(2);
                                }
                                break;
                        }
                    }
                });
                return titleView;
            }
        });
        mRandListMagicIndicator2.setNavigator(commonNavigator);

        mRandListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the second row follows scroll progress, with the position folded to 0 or 1
                // so its pill slides between Day and Week inside either group. The top row changes
                // only in onPageSelected.
                mRandListMagicIndicator2.onPageScrolled(position % 2, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 select Charm and pages 2 and 3 select Rich, while position % 2
                // selects Day or Week. For example, page 3 gives Rich and Week.
                mRandListMagicIndicator.onPageSelected(position <= 1 ? 0 : 1);
                mRandListMagicIndicator2.onPageSelected(position % 2);
                currentTab = position;
                Log.i("WWW", position + "--vv-");
                // The footer is shown only on the two rich pages and hidden on the charm pages.
                if (currentTab == 2 || currentTab == 3) {
                    mFooter.setVisibility(View.VISIBLE);
                } else {
                    mFooter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mRandListMagicIndicator2.onPageScrollStateChanged(state);
            }
        });
    }

    public List<String> titles = new ArrayList<>();
    /**
     * Like titles, dayTitles is cleared in initView, so a second initView call does not append
     * "Day" and "Week" again.
     */
    public List<String> dayTitles = new ArrayList<>();

    @Override
    public boolean useStatusLayout() {
        return false;
    }

    @Override
    public void initView() {

        titles.clear();
        titles.add("Charm");
        titles.add("Rich");

        dayTitles.clear();
        dayTitles.add("Day");
        dayTitles.add("Week");

        // Both navigators are built after the lists are filled, because their getCount reads them.
        // initRichIndicator also registers the pager listener that drives both rows.
        initCharmIndicator();
        initRichIndicator();

        //预加载
        mRandListViewPager.setOffscreenPageLimit(0);

        // The pages are child fragments, so they belong to this fragment's child FragmentManager
        // and follow its lifecycle.
        fragmentManager = getChildFragmentManager();
        mRandListViewPager.setAdapter(new RankPagerAdapter(fragmentManager));

        // Without network the profile load is skipped, and the user views stay unfilled until
        // initView runs again.
        if (NetworkUtil.isNetworkAvailable()) {
            presenter.loadMeInfo();
        }


    }
}
