/*
 * Draws a square ring-style progress indicator: a background arc across the configured sweep, and
 * a foreground arc covering a share of that sweep. The constructor reads angles, colors and stroke
 * widths from styled attributes and then configures both paints from them. onMeasure fixes
 * viewWidth and viewHeight to a square, and both draw methods build their bounding rectangles from
 * those sizes. setCurrentNum turns a value measured against maxNum into currentSweep and requests
 * a redraw; onDraw paints the background first so the progress arc lies on top.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.seeuchat.R;

public class ArcProgressView extends View {
    
    /**
     * Value that maps to the full sweepAngle; setCurrentNum divides by it.
     */
    public double maxNum = 10000;
    /**
     * Progress arc length in degrees, clamped to sweepAngle when drawn.
     */
    public int currentSweep = 0;
    
    /**
     * Assigned only in onMeasure, so both stay zero until the first measure pass.
     */
    public int viewHeight;
    public int viewWidth;
    
    public int startAngle; // 起始角度
    public int sweepAngle; // 绘制角度

    public int bgColor = 0; // 圆弧的颜色
    public int progressColor = 0; // 进度条颜色
 
    public int bgStrokeWidth; // 圆弧的宽度
    public int progressStrokeWidth; // 进度条宽度
    
    public Paint bgPaint; // 圆弧的画笔
    public Paint progressPaint; // 圆环进度的画笔
    
    public int arcSizeDp = 100;
    
    public ArcProgressView(Context context) {
        this(context, null);
    }
    public ArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ArcProgressView);
        // Attributes are read by index into the styleable array. The defaults start at -90, which
        // is the top because Canvas angles grow clockwise from 3 o'clock, and sweep 360 for a full
        // ring.
        startAngle = ta.getInt(5, -90);
        sweepAngle = ta.getInt(0, 360);
        bgColor = ta.getColor(1, Color.parseColor("#33000000"));
        progressColor = ta.getColor(3, Color.parseColor("#FFFFFFFF"));
        
        // Both stroke widths default to 2 converted through spToPx.
        bgStrokeWidth = ta.getDimensionPixelSize(2, spToPx(2));
        progressStrokeWidth = ta.getDimensionPixelSize(4, spToPx(2));
        // Recycle only after every attribute has been read.
        ta.recycle();
        // 需要绘制的圆环的画笔
        bgPaint = new Paint();
        // 圆环进度的画笔
        progressPaint = new Paint();
        
        // Runs after the fields are filled so the paints pick them up; changing a color or width
        // later needs these setup calls again.
        setupBgPaint();
        setupProgressPaint();
    }
    
    public final void drawBackgroundArc(Canvas canvas) {
        // 为了保证绘制的圆形完整，传入进来之后会处理成绘制弧形的外接矩形。
        // 去掉strokeWidth的一半，防止弧形伸到外接矩形的外边
        RectF rectF = new RectF(bgStrokeWidth / 2, bgStrokeWidth / 2, viewWidth
                - bgStrokeWidth / 2, viewHeight - bgStrokeWidth / 2);
        // useCenter false strokes only the curve, with no wedge to the centre.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, bgPaint);
    }

    public final void drawProgressArc(Canvas canvas) {
        // 为了保证绘制的圆形完整，传入进来之后会处理成绘制弧形的外接矩形。
        // 去掉strokeWidth的一半，防止弧形伸到外接矩形的外边
        RectF rectF = new RectF(progressStrokeWidth / 2,
                progressStrokeWidth / 2, viewWidth - progressStrokeWidth / 2,
                viewHeight - progressStrokeWidth / 2);
        // Writes the clamp back to the field: with sweepAngle 360, a currentSweep of 400 becomes
        // 360.
        if (currentSweep > sweepAngle) {
            currentSweep = sweepAngle;
        }
        canvas.drawArc(rectF, startAngle, currentSweep, false, progressPaint);
    }

    public final void setupBgPaint() {
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.STROKE);
    }

    public final void setupProgressPaint() {
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
    }
    
    /**
     * The float result is truncated to whole pixels.
     */
    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
 
        // Background goes first so the progress arc is painted over it.
        drawBackgroundArc(canvas);
        drawProgressArc(canvas);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Starts from the default size; only an EXACTLY spec replaces it, while AT_MOST and
        // UNSPECIFIED keep the default.
        viewHeight = viewWidth = spToPx(arcSizeDp);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        // The smaller side wins, so 300 by 200 becomes 200 by 200.
        if (viewWidth > viewHeight) {
            viewWidth = viewHeight;
        } else {
            viewHeight = viewWidth;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
    
    public void setCurrentNum(double num) {
        // 计算比例
        currentSweep = (int) (num * sweepAngle / maxNum);
        invalidate();
    }
    /**
     * Neither recomputes currentSweep nor redraws; call setCurrentNum afterwards to apply the new
     * scale.
     */
    public void setMaxNum(double maxNum) {
        this.maxNum = maxNum;
    }
}
