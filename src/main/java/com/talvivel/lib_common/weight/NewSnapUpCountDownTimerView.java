/*
 * Shows an hours:minutes:seconds countdown as six single-digit text views and counts it down one
 * second per tick call. setTime splits each value into tens and units digits and writes them. tick
 * subtracts one from the seconds units digit and carries a borrow leftward, wrapping units to 9
 * and tens to 5. When every digit borrows at once, meaning the display was 00:00:00, tick stops
 * any timer, resets to zero and calls the listener's onCancel. Nothing in this class schedules
 * tick, so it runs only when something calls it.
 */
package com.talvivel.lib_common.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvivel.lib_common.R;

import app.callback.ActionListener;

import java.util.Timer;

/**
 * 限时抢购的倒计时控件
 *
 */

public class NewSnapUpCountDownTimerView extends LinearLayout {

    public TextView hourTens, hourUnit, minuteTens, minuteUnit, secondTens, secondUnit;
    public int hourTensValue, hourUnitValue, minuteTensValue, minuteUnitValue, secondTensValue, secondUnitValue;
    /**
     * Only stopTimer reads it here; it is cancelled and cleared there when non-null.
     */
    public Timer timer;
    public ActionListener listener;

    public NewSnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the handler is created but not kept, so nothing posts to it
        new Handler() {
            public void handleMessage(android.os.Message msg) {
                tick();
            }
        };
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.new_view_countdowntimer, this);
        hourTens = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnit = (TextView) view.findViewById(R.id.tv_hour_unit);
        minuteTens = (TextView) view.findViewById(R.id.tv_min_decade);
        minuteUnit = (TextView) view.findViewById(R.id.tv_min_unit);
        secondTens = (TextView) view.findViewById(R.id.tv_sec_decade);
        secondUnit = (TextView) view.findViewById(R.id.tv_sec_unit);

        TypedArray tTypeArray = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        // The viewSize attribute, default 12, sets all six digits and both colons;
        // setTextSize(float) treats it as scaled pixels.
        int viewSize = tTypeArray.getInteger(R.styleable.SnapUpCountDownTimerView_viewSize, 12);

        hourTens.setTextSize(viewSize);
        hourUnit.setTextSize(viewSize);
        minuteTens.setTextSize(viewSize);
        minuteUnit.setTextSize(viewSize);
        secondTens.setTextSize(viewSize);
        secondUnit.setTextSize(viewSize);

        ((TextView) view.findViewById(R.id.colon_minute)).setTextSize(viewSize);
        ((TextView) view.findViewById(R.id.colon_hour)).setTextSize(viewSize);
    }

    /**
     * 实现逻辑
     */
    public final void tick() {

        // Each call returns true only when its digit wrapped, so the next digit to the left is
        // decremented only then. From 01:00:00, the seconds units go 0 to 9, seconds tens 0 to 5,
        // minutes units 0 to 9 and minutes tens 0 to 5. The hours units then go 1 to 0 and return
        // false, giving 00:59:59.
        if (decrementUnitDigit(secondUnit)) {
            if (decrementTensDigit(secondTens)) {
                if (decrementUnitDigit(minuteUnit)) {
                    if (decrementTensDigit(minuteTens)) {
                        if (decrementUnitDigit(hourUnit)) {
                            if (decrementTensDigit(hourTens)) {
                                // Reached only after all six digits wrapped from 0, so the
                                // countdown ends on the tick after 00:00:00 is shown. setTime(0,
                                // 0, 0) overwrites the wrapped 59:59:59.
                                stopTimer();
                                setTime(0, 0, 0);
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 个位左移减1
     */
    public final boolean decrementTensDigit(TextView digit) {

        // Parses the digit's current text, which must be a whole number or Integer.valueOf throws
        // NumberFormatException. Below 0 it wraps to 5 and returns true; 5 is the top tens digit
        // for minutes and seconds, and is also used for hours.
        int n = Integer.valueOf(digit.getText().toString());
        n = n - 1;
        if (n < 0) {
            digit.setText(5 + "");
            return true;
        }else {
            digit.setText(n+"");
            return false;
        }
    }

    /**
     * 十位左移减1
     */
    public final boolean decrementUnitDigit(TextView digit) {
        // Same parse; below 0 it wraps to 9 and returns true, otherwise it writes n - 1 and
        // returns false.
        int n = Integer.valueOf(digit.getText().toString());
        n = n - 1;
        if (n < 0) {
            digit.setText(9 + "");
            return true;
        }else {
            digit.setText(n+"");
            return false;
        }
    }


    public void setTime(int hour, int minute, int second) {

        // Every part must be in 0..59, hours included, because each is shown as two digits whose
        // tens place wraps to 5; anything else throws.
        if (hour >= 60 || minute >= 60 || second >= 60 || hour < 0 || minute < 0 || second < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");

        }

        // Integer division gives the tens digit and the subtraction gives the units, e.g. 47 gives
        // 4 and 47 - 40 = 7.
        hourTensValue = hour / 10;
        hourUnitValue = hour - 10 * hourTensValue;
        minuteTensValue = minute / 10;
        minuteUnitValue = minute - 10 * minuteTensValue;
        secondTensValue = second / 10;
        secondUnitValue = second - 10 * secondTensValue;

        hourTens.setText(hourTensValue + "");
        hourUnit.setText(hourUnitValue + "");
        minuteTens.setText(minuteTensValue + "");
        minuteUnit.setText(minuteUnitValue + "");
        secondTens.setText(secondTensValue + "");
        secondUnit.setText(secondUnitValue + "");
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
