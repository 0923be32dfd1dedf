/*
 * Shows recharge price options as a paged menu of item views with a page indicator, and reports a
 * tapped option to a listener. The constructor inflates layout_recharge, fills mData from the
 * "diamondData" object saved through StorageUtil, and builds the menu. setRechargeData can fill
 * the list and rebuild later, but only while it is still empty. Each item shows an optional
 * discount as a percentage, the value, and symbol plus actual amount. Repeat taps pass through a
 * one-second throttle.
 */
package com.velvaza.emojilibrary.rechargeb;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaza.emojilibrary.R;
import com.velvaza.emojilibrary.bean.VipBean;
import com.velvaza.emojilibrary.gift.IndicatorView;
import com.talvivel.lib_common.weight.pagemenu.PageMenuLayout;

import app.util3.DisplayUtil;
import app.util3.StorageUtil;
import app.util3.Throttle;

import app.common.base.widget.pagemenu.holder.PageAdapterFactory;
import app.common.base.widget.pagemenu.holder.PageViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *充值布局
 */

public class RechargeLayout extends RelativeLayout {
    public PageMenuLayout<VipBean.DataBean.PriceInfoBean> pageMenu;
    public IndicatorView indicator;
    public OnRechargeSelectListener listener;
    /**
     * The same list instance is handed to pageMenu; items added later appear only after
     * initPageMenu runs again.
     */
    public List<VipBean.DataBean.PriceInfoBean> mData;
    public Context context;

    public RechargeLayout(Context context) {
        this(context, null);
    }

    public RechargeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 初始化布局,绑定控件
         */
        this.context = context;
        // Passing true attaches the inflated layout as children of this view, so the returned view
        // is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recharge, this, true);
        pageMenu = (PageMenuLayout) view.findViewById(R.id.page_menu);
        indicator = (IndicatorView) view.findViewById(R.id.indicator);

        // The list must exist before loadLocalData, which appends to it.
        mData = new ArrayList<>();

        loadLocalData(context);
        initPageMenu();
    }

    public final void loadLocalData(Context context) {
        // The cached object is cast unchecked to a list of PriceInfoBean. A null or empty cache
        // leaves mData unchanged, and a non-empty one is appended, not swapped in.
        List<VipBean.DataBean.PriceInfoBean> dd = (List<VipBean.DataBean.PriceInfoBean>) StorageUtil.getObject(context, "diamondData");
        if (dd != null && dd.size() != 0) {
            mData.addAll(dd);
            Log.d("==========", " 初始化数据 从文件中拿 " + mData.size());
        }


    }

    public final void initPageMenu() {
        // The factory supplies the item layout and one holder per item; the holder finds the views
        // and binds the data.
        pageMenu.setPageData(mData, new PageAdapterFactory() {
            @Override
            public int getLayoutId() {
                //提供 item view
                return R.layout.item_shop;
            }

            @Override
            public PageViewHolder createHolder(View view) {
                //view 是 getLayoutId 返回的布局 View， 通过 Holder 包裹

                //该 Holder 负责两个事情
                // 1. findView ，通过 view 找到要加载数据的控件
                // 2. 绑定数据，向控件中填充数据

                return new PageViewHolder<VipBean.DataBean.PriceInfoBean>(view) {

                    public TextView tv_cost_num;
                    public TextView tv_reduce_num;
                    public TextView tv_diamond_num;


                    /**
                     * 绑定子控件
                     * @param view
                     */
                    @Override
                    public void init(View view) {
                        tv_cost_num = (TextView) view.findViewById(R.id.tv_offer_quota);
                        tv_reduce_num = (TextView) view.findViewById(R.id.tv_recharge_num);
                        tv_diamond_num = (TextView) view.findViewById(R.id.tv_recharge_amount);

                        // -1 is MATCH_PARENT width. The height is a quarter of the screen width,
                        // e.g. 1080 px wide gives 270 px.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (DisplayUtil.getScreenWidth() / 4f));
                        view.setLayoutParams(layoutParams);
                    }

                    /**
                     * @param holder RecyclerView中每一个子 Item对应的 ViewHolder
                     * @param item 该 holder 负责填充的实体类
                     * @param position Item 对应的索引
                     */
                    @Override
                    public void bind(RecyclerView.ViewHolder holder, VipBean.DataBean.PriceInfoBean item, int position, int currentSize) {
                        Log.i("TTT"," discount "+item.discount);
                        // With no discount the discount label is hidden. Otherwise it shows the
                        // login_birthday_save string, a space, and the formatted percentage.
                        if (item == null || item.discount == null) {
                            tv_cost_num.setVisibility(View.GONE);
                        } else {
                            String cost = " " + formatDiscount(item.discount);
                            tv_cost_num.setText(RechargeLayout.this.context.getResources().getString(R.string.login_birthday_save) + cost);
                        }
                        tv_reduce_num.setText(item.value + "");
                        tv_diamond_num.setText(item.symbol + item.actualAmount);
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When Throttle.checkTime1(1000L) returns true the tap is dropped;
                                // with no listener set, taps are ignored.
                                if (Throttle.checkTime1(1000L)) return;
                                if (RechargeLayout.this.listener != null) {
                                    RechargeLayout.this.listener.onRechargeSelected(item);
                                }
                            }
                        });
                    }
                };
            }
        });
        //设置指示器
        indicator.setIndicatorCount(pageMenu.getPageCount());

        //自定义获取监听
        pageMenu.setOnPageListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("==========", "充值 "+position);
                indicator.setCurrentIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public String formatDiscount(String discount) {
        // A non-numeric string makes Double.valueOf throw NumberFormatException. The percent
        // format multiplies by 100 and Math.abs drops the sign, so "-0.2" shows as 20% in the
        // default locale's style.
        Double f = Double.valueOf(discount);
        NumberFormat num = NumberFormat.getPercentInstance();
        return num.format(Math.abs(f));
    }

    public void onDiscountUpdated(String discount) {

    }


    public void setRechargeData(List<VipBean.DataBean.PriceInfoBean> data) {
        // The menu is rebuilt only while mData is still empty. The rebuild uses the given list,
        // or the cached "diamondData" list when none is given.
        if (mData.size() == 0) {
            // For example, a fresh view whose cache was empty gets the given list and rebuilds. If
            // the list is null or empty, it retries the cache. Once mData holds anything, calls
            // are ignored.
            if (data != null && data.size() != 0) {
                mData.addAll(data);
            } else {
                loadLocalData(context);
            }
            initPageMenu();
        }
    }

    public void setSelectRechargeListener(OnRechargeSelectListener listener) {
        // Only one listener is kept; a new one replaces the old, and null stops tap reports.
        this.listener = listener;
    }

    public interface OnRechargeSelectListener {
        void onRechargeSelected(VipBean.DataBean.PriceInfoBean rechargeBean);
    }

}
