/*
 * Shows emojis as swipeable pages with a row of dot indicators. The constructor loads the emoji
 * list from EmojiUtil, inflates the layout, builds one dot per 28 emojis rounded up, and hands the
 * list to PageMenuLayout with a factory that binds each cell. Binding decodes the emoji bitmap and
 * installs a click handler that reports either a delete click or an emoji click to the registered
 * OnEmojiSelectListener. Page changes swap dot drawables so the current page's dot shows as
 * selected.
 */
package com.velvaza.emojilibrary.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaza.emojilibrary.R;
import com.velvaza.emojilibrary.bean.EmojiBean;
import com.talvivel.lib_common.weight.pagemenu.PageMenuLayout;

import app.util3.DisplayUtil;
import app.common.base.widget.pagemenu.holder.PageAdapterFactory;
import app.common.base.widget.pagemenu.holder.PageViewHolder;
import emoji.EmojiUtil;

import java.util.List;

/**
 * Emoji布局实现
 */
public class EmojiLayout extends RelativeLayout {
    private PageMenuLayout<EmojiBean> pageMenu;
    private Context context;
    private List<EmojiBean> emojiList;
    private LinearLayout indicatorContainer;
    /**
     * One ImageView per dot, created by initIndicators; onPageSelected indexes it by page number.
     */
    private ImageView[] indicators;
    /**
     * Read from pageMenu once, right after setPageData, so it reflects the list loaded at
     * construction.
     */
    private int pageCount;
    private OnEmojiSelectListener selectListener;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        emojiList = EmojiUtil.getEmojiList();
        View view = LayoutInflater.from(context).inflate(R.layout.im_layout_express, this, true);
        pageMenu = view.findViewById(R.id.mPageMenuLayout);
        indicatorContainer = view.findViewById(R.id.mIndicatorView);

        // Must run after emojiList is loaded and indicatorContainer is found, because it sizes the
        // dots from the list and adds them to that container.
        initIndicators();

        pageMenu.setPageData(emojiList, new PageAdapterFactory() {
            @Override
            public int getLayoutId() {
                return R.layout.im_item_face;
            }

            @Override
            public PageViewHolder createHolder(View itemView) {
                return new PageViewHolder<EmojiBean>(itemView) {
                    ImageView imageView;

                    @Override
                    public void init(View view) {
                        imageView = view.findViewById(R.id.face_image);
                    }

                    @Override
                    public void bind(RecyclerView.ViewHolder holder, EmojiBean bean, int position, int viewType) {

                        // Each cell decodes at 32 dp square; if decodeBitmap returns null, the
                        // ImageView keeps whatever image it already had.
                        int w = EmojiUtil.dip2px(context, 32f);
                        int h = EmojiUtil.dip2px(context, 32f);
                        Bitmap bitmap = EmojiUtil.decodeBitmap(context.getResources(), bean.getResIndex(), w, h);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }

                        // A new listener is set on every bind so it captures that bind's position
                        // and bean. selectListener is read at click time, so clicks before
                        // setSelectListener do nothing.
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectListener != null) {
                                    // 这几个位置是删除键
                                    if (position == 27 || position == 55 || position == 73) {
                                        selectListener.onDeleteClick();
                                    } else {
                                        selectListener.onEmojiClick(bean);
                                    }
                                }
                            }
                        });
                    }
                };
            }
        });

        pageCount = pageMenu.getPageCount();
        pageMenu.setOnPageListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Does nothing until indicators exist and the pager reports pages. After that, the
                // dot at the selected position gets bg_circle_indictor_1 and every other dot gets
                // bg_circle_indictor_2, matching the initial state where dot 0 is selected.
                if (indicators != null && pageCount > 0) {
                    for (int i = 0; i < pageCount; i++) {
                        if (i == position){
                            indicators[i].setImageResource(R.drawable.bg_circle_indictor_1);
                        }else {
                            indicators[i].setImageResource(R.drawable.bg_circle_indictor_2);
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initIndicators(){
        // Multiplying by 100 and dividing by 2800.0 gives size / 28, rounded up: 80 emojis give
        // 8000 / 2800 = 2.86, so 3 dots; 84 give exactly 3; an empty list gives 0.
        int count = (int) Math.ceil(emojiList.size()*100/2800.0);
        indicators = new ImageView[count];


        for (int i=0;i<count;i++){
            indicators[i] = new ImageView(context);
            if (i==0){
                indicators[i].setImageResource(R.drawable.bg_circle_indictor_1);
            }else {
                indicators[i].setImageResource(R.drawable.bg_circle_indictor_2);
            }
            // Padding is in raw pixels, while the maximum width and height go through
            // DisplayUtil.dp2px as 8 dp.
            indicators[i].setPadding(8,8,8,8);
            indicators[i].setMaxWidth(DisplayUtil.dp2px(8));
            indicators[i].setMaxHeight(DisplayUtil.dp2px(8));
            indicatorContainer.addView(indicators[i]);
        }
    }

    public void setSelectListener(OnEmojiSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnEmojiSelectListener {
        void onEmojiClick(EmojiBean emojiBean);

        void onDeleteClick();
    }

}
