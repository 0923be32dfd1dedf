/*
 * Splits a list into pages of rowCount × spanCount items and shows them in a ViewPager it creates
 * itself. setPageData stores the list and the item factory and installs a fresh pager adapter;
 * each page is a RecyclerView grid whose adapter reads its own slice of the shared data list by
 * offset, inflating and binding item views through the factory. onMeasure lets the whole layout
 * take the height of its tallest page.
 */
package com.talvivel.lib_common.weight.pagemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.common.base.widget.pagemenu.holder.PageAdapterFactory;
import app.common.base.widget.pagemenu.holder.PageViewHolder;

/**
 * A menu of items laid out as a grid of rowCount x spanCount per page, pages swiped sideways.
 * The grid size comes from the layout's app:pagemenu_row_count and app:pagemenu_span_count
 * (4 x 7 by default, the emoji panel).
 */
public class PageMenuLayout<T> extends RelativeLayout {

    /**
     * The grid size attributes are read directly from the AttributeSet by this namespace and name,
     * without a styleable.
     */
    public static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public int rowCount = 4;
    public int spanCount = 7;
    public ViewPager viewPager;
    public List<T> data = new ArrayList<>();
    public PageAdapterFactory factory;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // A missing attribute keeps the 4 × 7 default; values below 1 are raised to 1, so the
            // page size the page count divides by is never zero.
            rowCount = Math.max(1, attrs.getAttributeIntValue(APP_NS, "pagemenu_row_count", rowCount));
            spanCount = Math.max(1, attrs.getAttributeIntValue(APP_NS, "pagemenu_span_count", spanCount));
        }
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageData(List<T> list, PageAdapterFactory holderFactory) {
        // A null list counts as empty, giving zero pages.
        data = list != null ? list : new ArrayList<T>();
        factory = holderFactory;
        // A new adapter each time makes the pager rebuild its pages from the new data.
        viewPager.setAdapter(new MenuPagerAdapter());
    }

    public int getPageSize() {
        return rowCount * spanCount;
    }

    public int getPageCount() {
        // Ceiling division: 30 items at 28 per page give (30 + 27) / 28 = 2 pages, and 0 items
        // give 0.
        return (data.size() + getPageSize() - 1) / getPageSize();
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * The pager measures as tall as its tallest page, since a ViewPager alone does not wrap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is kept as given; only a loose one is replaced.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                // Each page the pager currently holds is measured with unlimited height to find
                // its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no pages yet the original height spec passes through unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    class MenuPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            // The grid fixes only the columns; rows follow from the item count, so rowCount acts
            // only through the page size.
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            grid.setAdapter(new PageItemAdapter(page));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }

    class PageItemAdapter extends RecyclerView.Adapter<PageViewHolder> {
        final int first;
        final int count;

        PageItemAdapter(int page) {
            first = page * getPageSize();
            // first and count are fixed when the page is created; the last page may be short, e.g.
            // 30 items at 28 per page give page 1 a start of 28 and min(28, 2) = 2 items.
            count = Math.min(getPageSize(), data.size() - first);
        }

        @Override
        public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(factory.getLayoutId(), parent, false);
            return factory.createHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PageViewHolder holder, int position) {
            // position is local to the page; adding first gives the index in the whole list, e.g.
            // page 1, position 0 is item 28.
            holder.bind(holder, data.get(first + position), first + position, count);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
