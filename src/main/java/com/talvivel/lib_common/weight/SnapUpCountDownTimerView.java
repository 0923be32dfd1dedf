/*
 * Counts down hours, minutes and seconds on six single-digit text views, ticking once a second.
 * setTime splits each value into tens and units and writes the digits. startTimer starts a
 * java.util.Timer whose background task posts an empty message to handler, so tick runs on the
 * handler's thread, where it can touch the views. tick borrows leftward through the digits; when
 * the display was 00:00:00, it stops the timer, resets to zero and calls the listener's onCancel.
 * setTime should come first, since tick parses the digits' current text.
 */
package com.talvivel.lib_common.weight;

import android.annotation.SuppressLint;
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
import java.util.TimerTask;

/**
 * 限时抢购的倒计时控件
 *
 */
@SuppressLint("HandlerLeak")
public class SnapUpCountDownTimerView extends LinearLayout {

    public TextView hourTens, hourUnit, minuteTens, minuteUnit, secondTens, secondUnit;
    public int hourTensValue, hourUnitValue, minuteTensValue, minuteUnitValue, secondTensValue, secondUnitValue;
    public Timer timer;
    public ActionListener listener;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread, which is where tick ends up running.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            tick();
        };
    };

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_countdowntimer, this);
        hourTens = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnit = (TextView) view.findViewById(R.id.tv_hour_unit);
        minuteTens = (TextView) view.findViewById(R.id.tv_min_decade);
        minuteUnit = (TextView) view.findViewById(R.id.tv_min_unit);
        secondTens = (TextView) view.findViewById(R.id.tv_sec_decade);
        secondUnit = (TextView) view.findViewById(R.id.tv_sec_unit);

        TypedArray tTypeArray = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        // The viewSize attribute, default 12, sets every digit and both colons; setTextSize(float)
        // reads it as scaled pixels.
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

        // A true return means the digit wrapped, so the borrow passes to the next digit on the
        // left. From 00:10:00, the seconds units go 0 to 9, seconds tens 0 to 5 and minutes units
        // 0 to 9. The minutes tens then go 1 to 0 with no borrow, giving 00:09:59.
        if (decrementUnitDigit(secondUnit)) {
            if (decrementTensDigit(secondTens)) {
                if (decrementUnitDigit(minuteUnit)) {
                    if (decrementTensDigit(minuteTens)) {
                        if (decrementUnitDigit(hourUnit)) {
                            if (decrementTensDigit(hourTens)) {
                                // Reached only when all six digits wrapped from 0, so the listener
                                // fires on the tick after 00:00:00 is shown. setTime(0,0,0)
                                // replaces the wrapped 59:59:59.
                                stopTimer();
                                setTime(0,0,0);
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

        // The digit text must parse as an integer or Integer.valueOf throws NumberFormatException.
        // 0 wraps to 5, the top tens digit for 0..59.
        int n = Integer.valueOf(digit.getText().toString());
        n = n-1;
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
        // 0 wraps to 9 and signals a borrow; any other digit just drops by one.
        int n = Integer.valueOf(digit.getText().toString());
        n = n-1;
        if (n < 0) {
            digit.setText(9 + "");
            return true;
        }else {
            digit.setText(n+"");
            return false;
        }
    }


    public void setTime(int hour, int minute, int second) {

        // Rejects any part outside 0..59, hours too, which matches the tens digit's wrap to 5.
        if (hour >= 60 || minute >= 60 || second >= 60 || hour < 0 || minute < 0 || second < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");

        }

        hourTensValue = hour / 10;
        hourUnitValue = hour - 10 * hourTensValue;
        minuteTensValue = minute / 10;
        minuteUnitValue = minute - 10 * minuteTensValue;
        secondTensValue = second / 10;
        secondUnitValue = second - 10 * secondTensValue;

        hourTens.setText(hourTensValue+"");
        hourUnit.setText(hourUnitValue+"");
        minuteTens.setText(minuteTensValue + "");
        minuteUnit.setText(minuteUnitValue+"");
        secondTens.setText(secondTensValue+"");
        secondUnit.setText(secondUnitValue+"");
    }

    /**
     * 开始倒计时效果
     * @param listener 倒计时结束时的回调
     */
    public void startTimer(ActionListener listener) {
        // A second call while running is ignored and keeps the first listener. Once stopTimer
        // clears timer, a new start works.
        if (timer == null) {

            this.listener = listener;
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    handler.sendEmptyMessage(0);
                }
            };
            // Delay 0, then every 1000 ms, so the first tick lands at once: after setTime(0,0,5),
            // the display reads 00:00:04 right away.
            timer.schedule(timerTask, 0, 1000);

        }
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // Cancel stops future runs, and clearing the field is what lets startTimer start again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
