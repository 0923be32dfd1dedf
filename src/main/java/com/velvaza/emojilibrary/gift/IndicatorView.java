/*
 * Draws a row of round dots on the Canvas, coloring the dot at currentIndex with the selected
 * color and the rest with the normal color. Colors, dot size and alignment come from XML
 * attributes, with black and zero size as defaults. setIndicatorCount only stores the count, while
 * setCurrentIndicator stores the index and triggers a redraw through a Handler message, so a new
 * count appears at the next redraw.
 */
package com.velvaza.emojilibrary.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.velvaza.emojilibrary.R;

import app.util3.DisplayUtil;

/**
 * Dots view for the recycler's pages.
 */
public class IndicatorView extends View {

    /**
     * 普通时的颜色
     */
    private int normalColor;
    /**
     * 选择时的颜色
     */
    private int selectedColor;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 小点的宽高
     */
    private int dotSize = 0;

    /**
     * 0 centers the dots, 1 aligns them left, 2 aligns them right, and any other value centers
     * them.
     */
    private int gravity = 0;

    /**
     * 一共几个点
     */
    private int dotCount = 0;

    /**
     * 第几个点被选择
     */
    private int currentIndex = 0;


    public IndicatorView(Context context) {
        this(context, null, 0);
    }


    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            normalColor = typedArray.getColor(R.styleable.IndicatorView_indicatorColor, Color.rgb(0, 0, 0));
            selectedColor = typedArray.getColor(R.styleable.IndicatorView_indicatorColorSelected, Color.rgb(0, 0, 0));
            // indicatorWidth is read as a whole dp number and converted to pixels. It sets each
            // dot's width and height and also the gap between dots.
            dotSize = DisplayUtil.dp2px(typedArray.getInt(R.styleable.IndicatorView_indicatorWidth, 0));
            gravity = typedArray.getInt(R.styleable.IndicatorView_gravity, 0);

            typedArray.recycle();
        }

    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        normalColor = Color.rgb(0, 0, 0);
        selectedColor = Color.rgb(0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // n dots with one-dot gaps span dotSize * (2n - 1). With dotSize 10 and 3 dots that is 50,
        // so in a centered 200 px wide view the dots start at 75, 95 and 115.
        int allWidth = dotSize * (dotCount * 2 - 1);

        if (dotCount > 0) {

            for (int i = 0; i < dotCount; i++) {
                if (i == currentIndex) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }

                int x1 = 0;
                int x2 = 0;
                switch (gravity) {
                    case 0://center
                        x1 = (w - allWidth) / 2 + i * 2 * dotSize;
                        x2 = x1 + dotSize;
                        break;
                    case 1://left
                        x1 = i * 2 * dotSize;
                        x2 = x1 + dotSize;
                        break;
                    case 2://right
                        x1 = (w - allWidth) + i * 2 * dotSize;
                        x2 = x1 + dotSize;
                        break;
                    default://center
                        x1 = (w - allWidth) / 2 + i * 2 * dotSize;
                        x2 = x1 + dotSize;
                        break;
                }
                // Each dot is centered vertically; a dotSize larger than the height gives a
                // negative top.
                int y1 = (h - dotSize) / 2;
                int y2 = y1 + dotSize;
                RectF rectF = new RectF(x1, y1, x2, y2);
                canvas.drawOval(rectF, paint);
            }
        }

    }

    public void setIndicatorCount(int indicatorCount) {
        dotCount = indicatorCount;
    }

    /**
     * 设置当前要显示的选中point的下标
     *
     * @param index
     */
    public void setCurrentIndicator(int index) {
        // An index outside 0 to dotCount - 1 leaves every dot in the normal color.
        currentIndex = index;

        handler.sendEmptyMessage(18);
    }

    /**
     * Created on the thread that builds the view, so invalidate in handleMessage runs on that
     * thread's looper even when setCurrentIndicator is called from another thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 18) {
                invalidate();
            }

        }
    };


}
