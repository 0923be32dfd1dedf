/*
 * Shows a minutes-and-seconds countdown in four single-digit TextViews and stops once it passes
 * zero. setTime writes the starting digits. startTimer schedules a java.util.Timer whose task runs
 * at once and then every second on a background thread and only sends a message. tickHandler then
 * runs startCountDown on its own looper thread, so the digits change there. At the end the timer
 * is cancelled, the digits reset to 00:00 and the listener's onCancel is called.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;

import app.callback.ActionListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义定时器
 */
public class NewUserVipCountDownTimerView extends LinearLayout {

    public TextView minuteTensView, minuteOnesView, secondTensView, secondOnesView;
    public int hourTens, minuteTens, minuteOnes, secondTens, secondOnes;
    public Timer timer;
    public ActionListener finishListener;

    public NewUserVipCountDownTimerView(Context context) {
        this(context, null);
    }

    public NewUserVipCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserVipCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131493311, this);
        minuteTensView = view.findViewById(R.id.minute_left);
        minuteOnesView = view.findViewById(R.id.minute_right);
        secondTensView = view.findViewById(R.id.second_left);
        secondOnesView = view.findViewById(R.id.second_right);
    }

    /**
     * A no-argument Handler, bound to the looper of the thread that builds the view, which is
     * where the TextViews are changed.
     */
    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startCountDown();
        }
    };


    // 计时器到了一秒，开始减数字
    public final void startCountDown() {
        // The && chain short-circuits, so a digit is decremented only when the one to its right
        // wrapped. From 01:00, seconds ones 0 wraps to 9, seconds tens 0 wraps to 5, and minute
        // ones 1 becomes 0 and stops the chain, giving 00:59. All four wrap only from 00:00, so
        // the finish comes one tick after 00:00 is shown.
        if (decrementOnesDigit(secondOnesView) && decrementTensDigit(secondTensView)
                && decrementOnesDigit(minuteOnesView) && decrementTensDigit(minuteTensView)) {
            // 计时结束，取消定时器
            cancelTimer();
            setTime(0, 0, 0);
            if (finishListener != null) {
                finishListener.onCancel();
            }
        }
    }


    /**
     * Returns true when the digit wraps from 0 to 5, which means a borrow is needed. The TextView
     * must hold a whole number, or Integer.valueOf throws.
     */
    public final boolean decrementTensDigit(TextView tensTv) {
        int tens = Integer.valueOf(tensTv.getText().toString()) - 1;
        if (tens < 0) {
            tensTv.setText(5 + "");
            return true;
        } else {
            tensTv.setText(tens + "");
            return false;
        }
    }

    /**
     * 减去一的
     */
    public final boolean decrementOnesDigit(TextView onesTv) {
        int secondOnes = Integer.valueOf(onesTv.getText().toString()) - 1;
        if (secondOnes < 0) {
            onesTv.setText(9 + "");
            // 十位也要减一
            return true;
        } else {
            onesTv.setText(secondOnes + "");
            // 一位可以在原始数字上减一
            return false;
        }
    }

    /**
     * Each part must be in 0..59, or a RuntimeException is thrown. hour is kept only as hourTens
     * and is not shown. For example, setTime(0, 5, 7) displays 0, 5, 0, 7.
     */
    public void setTime(int hour, int minute, int second) {
        if (hour < 60 && minute < 60 && second < 60 && hour >= 0 && minute >= 0 && second >= 0) {
            hourTens = hour / 10;
            minuteTens = minute / 10;
            minuteOnes = minute - minuteTens * 10;
            secondTens = second / 10;
            secondOnes = second - secondTens * 10;
            minuteTensView.setText("" + minuteTens);
            minuteOnesView.setText("" + minuteOnes);
            secondTensView.setText("" + secondTens);
            secondOnesView.setText("" + secondOnes);
        } else {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
    }


    /**
     * Ignored while a timer exists, including its listener argument, and the first tick comes with
     * no delay.
     */
    public void startTimer(ActionListener listener) {
        if (timer == null) {
            this.finishListener = listener;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tickHandler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }


    /**
     * Nulls the timer so that startTimer can create a new one.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
