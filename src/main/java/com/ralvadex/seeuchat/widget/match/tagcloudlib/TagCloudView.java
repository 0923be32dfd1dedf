/*
 * Places the adapter's views on a unit sphere and turns it a little on each step. rebuild makes
 * one point and one child per item in the same order, so child i goes with points.get(i). The spin
 * runnable rotates every point and requests a layout, and onLayout projects each point onto the
 * view, using its depth to set scale, alpha, elevation and the adapter's decoration. Spinning
 * starts when the view is attached and stops when it is detached.
 */
package com.ralvadex.seeuchat.widget.match.tagcloudlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.TagCloudAdapter;

/**
 * A ball of tags: the adapter's views sit evenly on a sphere that turns slowly; views at the back
 * are drawn smaller and fainter than those at the front.
 */
public class TagCloudView extends ViewGroup {

    /** Turn per frame, in radians, around the x and y axes. */
    public static final double SPEED_X = 0.004;
    public static final double SPEED_Y = 0.006;

    public TagCloudAdapter adapter;
    public final List<double[]> points = new ArrayList<>();

    public final Runnable spin = new Runnable() {
        @Override
        public void run() {
            rotate(SPEED_X, SPEED_Y);
            requestLayout();
            postDelayed(this, 16); // a frame's time, as a plain message the looper can run past
        }
    };

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagCloudAdapter adapter) {
        this.adapter = adapter;
        // Any later data change rebuilds the whole ball, which also drops the rotation built up so
        // far.
        adapter.setOnDataSetChangeListener(new TagCloudAdapter.OnDataSetChangeListener() {
            @Override
            public void onChange() {
                rebuild();
            }
        });
        rebuild();
    }

    public void rebuild() {
        removeAllViews();
        points.clear();
        // With no adapter the ball is emptied and stays empty.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // Points of a Fibonacci sphere spread the tags evenly.
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            // r is the radius of the ring at height y; the max keeps the root's argument from
            // going negative.
            double r = Math.sqrt(Math.max(0, 1 - y * y));
            // phi advances by the golden angle, about 2.4 radians, spreading consecutive items
            // around the axis.
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            points.add(new double[]{Math.cos(phi) * r, y, Math.sin(phi) * r});
            addView(adapter.createView(getContext(), i, this));
        }
        requestLayout();
    }

    public void rotate(double ax, double ay) {
        // A rotation keeps each point's distance from the centre, so up to rounding the points
        // stay on the unit sphere.
        double sx = Math.sin(ax), cx = Math.cos(ax), sy = Math.sin(ay), cy = Math.cos(ay);
        for (double[] p : points) {
            // around the x axis, then around the y axis
            double y = p[1] * cx - p[2] * sx;
            double z = p[1] * sx + p[2] * cx;
            double x = p[0] * cy + z * sy;
            p[2] = -p[0] * sy + z * cy;
            p[0] = x;
            p[1] = y;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit, so each keeps its natural size; the ball takes the
        // size its parent gives.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int radius = Math.min(cx, cy);
        for (int i = 0; i < getChildCount() && i < points.size(); i++) {
            View child = getChildAt(i);
            double[] p = points.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Half the child's size is taken off the radius so an edge tag still fits: with radius
            // 300 and a 100 px wide tag, its centre stays within ±250 and its edge within 300.
            int x = cx + (int) (p[0] * (radius - w / 2.0));
            int y = cy + (int) (p[1] * (radius - h / 2.0));
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            // depth maps z from -1..1 onto 0..1: the front tag is full size and opaque, the back
            // one half size at 0.3 alpha, and setZ draws front tags over back ones.
            float depth = (float) ((p[2] + 1) / 2);
            child.setScaleX(0.5f + 0.5f * depth);
            child.setScaleY(0.5f + 0.5f * depth);
            child.setAlpha(0.3f + 0.7f * depth);
            child.setZ(depth);
            // Points exist only when an adapter gave items, so adapter is non-null inside this
            // loop.
            adapter.decorateView(child, i, depth);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first step runs on the next frame; each step then reposts itself every 16 ms.
        postOnAnimation(spin);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback ends the self-reposting loop.
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }
}
