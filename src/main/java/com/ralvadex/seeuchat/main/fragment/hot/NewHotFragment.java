/*
 * Shows a two-tab pager titled from the online_people and follow_people strings under a
 * MagicIndicator strip, opening on the second tab. initView fills mTitles and then calls initTabs,
 * which sets the pager adapter, builds the strip from mTitles, selects selectedPosition and only
 * then attaches the listener that keeps the strip and selectedPosition in step with the pager.
 */
package com.ralvadex.seeuchat.main.fragment.hot;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.session.FragmentLayout;
import app.chat.adapter.HotPagerAdapter;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.widget.NoScrollViewPager;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@FragmentLayout(layoutId = R.layout.fragment_new_hot)
public class NewHotFragment extends BaseFragment {

    private LinearLayout contentLayout;

    @BindView(R.id.im_magic_indicator)
    public MagicIndicator mImMagicIndicator;
    @BindView(R.id.im_list_view_pager)
    public NoScrollViewPager mImListViewPager;

    /**
     * Starting page, so the screen opens on the second tab; onPageSelected keeps it current, and
     * title clicks compare against it.
     */
    private int selectedPosition = 1;
    private RelativeLayout headerLayout;
    private List<String> mTitles = new ArrayList<>();
    private FragmentManager fragmentManager = null;

    private void initTabs() {
        // ViewPager treats any limit below 1 as 1, so with two tabs both pages stay attached.
        mImListViewPager.setOffscreenPageLimit(0);

        // A child manager, so the page fragments are nested in this fragment.
        fragmentManager = getChildFragmentManager();
        mImListViewPager.setAdapter(new HotPagerAdapter(fragmentManager));

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#932AFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.7f);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_101010));
                simplePagerTitleView.setPadding(12, 0, 12, 0);
                simplePagerTitleView.setTextSize(24);
                // Copied into a final local so each click listener keeps its own title index.
                final int position = index;
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab already shown does nothing; any other tab moves the
                        // pager, whose listener then updates selectedPosition.
                        if (position != selectedPosition) {
                            mImListViewPager.setCurrentItem(position);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });
        mImMagicIndicator.setNavigator(commonNavigator);

        // The listener is attached only afterwards, so the strip is told of the starting page
        // directly on the next line.
        mImListViewPager.setCurrentItem(selectedPosition);
        mImMagicIndicator.onPageSelected(selectedPosition);
        mImListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mImMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mImMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mImMagicIndicator.onPageSelected(position);
                selectedPosition = position;
            }
        });
    }

    @Override
    public void initView() {
        // Titles are added before initTabs because the strip reads the list's size as its tab
        // count.
        mTitles.add(getResources().getString(R.string.online_people));
        mTitles.add(getResources().getString(R.string.follow_people));

        headerLayout = rootView.findViewById(R.id.header_rl);
        contentLayout = rootView.findViewById(R.id.content_ll);
        initTabs();
    }
}
