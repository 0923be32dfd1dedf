/*
 * A horizontal LinearLayout of page dots: the constructor sets horizontal orientation and decodes
 * two mipmap bitmaps into normalBitmap and selectedBitmap, and setIndicatorCount shows the first
 * count entries of imageDots and hides the rest.
 */
package com.velvaza.emojilibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 指示器相关view
 */
public class IndicatorView extends LinearLayout {

    private Bitmap normalBitmap;

    private Bitmap selectedBitmap;

    private ArrayList<ImageView> imageDots;

    public IndicatorView(Context context) {
        this(context, null);
    }


    /**
     * Rounds dp to the nearest pixel: at density 2.0, 16 dp gives 16 * 2 + 0.5 = 32.5, which
     * truncates to 32.
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * 设置指示器的总数  比如分页器的总页数
     *
     * @param count
     */
    public void setIndicatorCount(int count) {
        // Leaves every dot untouched when the list is absent or count exceeds the number of dots.
        // Otherwise each dot and its parent view are shown for indices below count and set to GONE
        // from count on.
        if (imageDots == null || count > imageDots.size()) {
            return;
        }
        for (int i = 0; i < imageDots.size(); i++) {
            if (i >= count) {
                imageDots.get(i).setVisibility(GONE);
                ((View)imageDots.get(i).getParent()).setVisibility(GONE);
            } else {
                imageDots.get(i).setVisibility(VISIBLE);
                ((View)imageDots.get(i).getParent()).setVisibility(VISIBLE);
            }
        }
    }


    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        int size = dpToPx(16);
        normalBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.vip_chat_gift_dian1);
        selectedBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.vip_chat_gift_dian2);
    }

}
