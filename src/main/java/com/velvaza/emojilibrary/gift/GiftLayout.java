/*
 * Shows gifts in a paged grid RecyclerView with a PagerSnapHelper, a GiftAdapter and a dot
 * IndicatorView. The constructor builds the recycler first and then fills it from the list cached
 * under "giftData" in StorageUtil, because filling needs the adapter. The layout manager reports
 * page count and page changes through OnPagerStateListener to update the dots, and adapter clicks
 * go to the registered OnGiftSelListener. setGiftSelect marks a gift by name and scrolls to its
 * page.
 */
package com.velvaza.emojilibrary.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaza.emojilibrary.R;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.pagerlayoutmanager.PagerGridLayoutManager;

import app.util3.StorageUtil;
import app.emoji.support.adapter.GiftAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物界面
 */
public class GiftLayout extends RelativeLayout implements PagerGridLayoutManager.OnPagerStateListener {

    /**
     * setGiftSelect hard-codes 8 gifts per page, which equals spanCount * rowCount here, so change
     * them together.
     */
    private int spanCount = 2;
    private int rowCount = 4;
    private PagerGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private IndicatorView indicatorView;

    /**
     * The single list handed to the adapter; loadCachedGifts and setGiftData refill it in place.
     */
    private List<GiftBean.DataBean.GiftInfoBean> giftData;
    private GiftAdapter adapter;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_list_view1, this, true);
        giftData = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_view);
        indicatorView = view.findViewById(R.id.indicator);


        initRecycler(context);

        // Must follow initRecycler, which creates the adapter this call uses.
        loadCachedGifts(context); //加载礼物列表到recycler中
        Log.d("============","  initView  ");


    }

    /**
     * Called by the layout manager this view registered with; moves the highlighted dot to the new
     * page.
     */
    @Override
    public void onPageIndexChanged(int index) {
        indicatorView.setCurrentIndicator(index);
    }


    public void resetSelection() {
        adapter.clearSelection();
    }

    private void loadCachedGifts(Context context) {
        List test = (List<GiftBean.DataBean.GiftInfoBean>) StorageUtil.getObject(context,"giftData");
        // A missing or empty cache leaves the list and adapter untouched until setGiftData is
        // called.
        if (test==null||test.size()==0){
            return;
        }else {
            giftData.addAll(test);
            adapter.setData(giftData);
        }

    }

    @Override
    public void onPageCountChanged(int pageCount) {
        indicatorView.setIndicatorCount(pageCount);
    }

    public void notifyGiftChanged() {
        Log.d("============","  initLayout  ");
        adapter.notifyDataSetChanged();

    }

    private void initRecycler(Context context){
        layoutManager = new PagerGridLayoutManager(spanCount, rowCount, 1);
        layoutManager.setOnPagerStateListener(this);
        recyclerView.setLayoutManager(layoutManager);

        //设置滚动辅助工具
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new GiftAdapter(context);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                adapter.getItemCount();
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setOnGiftClickListener(new GiftAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(GiftBean.DataBean.GiftInfoBean gift) {
                // Clicks are dropped while no OnGiftSelListener is set, because the field is read
                // at click time.
                if (giftSelListener != null) {
                    giftSelListener.onGiftSelected(gift);
                }
            }
        });
    }


    private OnGiftSelListener giftSelListener;

    public interface OnGiftSelListener {
        void onGiftSelected(GiftBean.DataBean.GiftInfoBean gift);
    }

    public void setGiftData(List<GiftBean.DataBean.GiftInfoBean> data) {
        // Incoming data replaces any cached gifts, so setGiftSelect searches the current list.
        giftData.clear();
        giftData.addAll(data);
        adapter.setData(giftData);
    }

    public void setGiftSelect(String name) {

        // Every gift is compared, so with duplicate names the last match decides the selection and
        // page. A gift with a null name throws NullPointerException, and no match leaves the
        // selection and page unchanged.
        for (int i = 0; i < giftData.size(); i++) {
            if (giftData.get(i).name.equals(name)) {
                adapter.setSelectedPosition(i);
                Log.d("============","  mGiftData  "+i);
                // 每页8个礼物，跳到选中礼物所在的页
                if (i >= 8) {
                    // The page index is ceil((i + 1) / 8) - 1: i = 8 gives ceil(1.125) = 2, so
                    // page 1; i = 15 gives 2, so page 1; i = 16 gives 3, so page 2. The dots are
                    // moved explicitly as well as the layout manager.
                    int page = (int) Math.ceil((i + 1) / 8.0);
                    indicatorView.setCurrentIndicator(page - 1);
                    layoutManager.scrollToPage(page-1);

                    Log.d("============","  mGiftData  "+page);
                } else {
                    indicatorView.setCurrentIndicator(0);
                    layoutManager.scrollToPage(0);
                }


            }

        }
    }

    public void setOnGiftSelListener(OnGiftSelListener giftSelListener) {
        this.giftSelListener = giftSelListener;
    }

}
