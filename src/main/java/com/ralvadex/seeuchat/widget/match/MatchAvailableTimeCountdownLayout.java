/*
 * Drives a match countdown display with three one-second loops on the main looper; each loop posts
 * itself again at the start of run. The match loop counts remainingSeconds down to zero, fills the
 * arc with elapsed time and fires milestone and finish callbacks. startAgainCountdown replaces it
 * with an open-ended loop that counts usedTime up. The surplus loop, started by setTotalTime,
 * compares totalTime with usedTime to warn about and report used-up time. stopAllCountdowns
 * removes all three loops but keeps their counters.
 */
package com.ralvadex.seeuchat.widget.match;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.ArcProgressView;

import common.util.TimeFormatter;

public class MatchAvailableTimeCountdownLayout extends RelativeLayout {

    private TextView minuteText;
    private TextView countdownText;
    private ArcProgressView arcProgress;

    private CountdownListener listener;

    private double totalMillis = 60000;
    private int elapsedSeconds = 0;
    /**
     * Set by startAgainCountdown and never cleared in this class.
     */
    private boolean isAgainTheTiming = false;
    /**
     * When true, the threshold milestone is never reported.
     */
    private boolean isSpecialMatch = false;

    private Handler countdownHandler = new Handler(Looper.getMainLooper());
    private int remainingSeconds = 0; // 剩余时间计数器
    /**
     * The remaining-seconds value at which onCountdownMilestone fires, taken from duration.
     */
    private int thresholdSeconds = 0;

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // 重新发送消息实现1秒倒计时
            countdownHandler.postDelayed(this, 1000);

            remainingSeconds--; // 减少计时器

            elapsedSeconds ++;
            // Progress is in milliseconds, against a maximum of listenTime * 1000.
            arcProgress.setCurrentNum(elapsedSeconds * 1000);

            // Example: startMatchCountdown(30, 20, false) posts this with no delay, so the first
            // run leaves 29. The run that reaches 20 fires the milestone, runs from 10 down change
            // the colour, and the run that reaches 0 fires onCountdownFinished. The milestone is
            // checked only above 10, so a threshold of 10 or less never fires.
            if(remainingSeconds <= 0) {
                // Removes the delayed post queued at the top of this run, which ends the loop.
                countdownHandler.removeCallbacks(countdownRunnable);  //移除Runnable
                if(listener != null) {
                    listener.onCountdownFinished();
                }
            }else if(remainingSeconds <= 10) {
                countdownText.setTextColor(context.getResources().getColor(R.color.color_FFD957));
            }else if(!isSpecialMatch && remainingSeconds == thresholdSeconds) {   //到达匹配时间阈值
                if(listener != null) {
                    listener.onCountdownMilestone();
                }
            }
            // Runs on every tick, the last included, so 0 is shown when the countdown ends.
            countdownText.setText(TimeFormatter.formatMillis(remainingSeconds * 1000));
            Log.i("TTT", " 匹配时间倒计时 " + remainingSeconds);
        }
    };

    private Handler maxTimeHandler = new Handler(Looper.getMainLooper());
    private int usedTime = 0;  //已用计数器
    private int totalTime = 0;
    private Runnable maxTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing here stops this loop; only stopAllCountdowns does.
            maxTimeHandler.postDelayed(this, 1000);

            usedTime ++;
            // Raises the arc maximum, not the current value, as used time grows.
            arcProgress.setMaxNum(usedTime * 1000);

            countdownText.setText(TimeFormatter.formatMillis(usedTime * 1000));
            countdownText.setTextColor(context.getResources().getColor(R.color.color_69CEFF));

        }
    };


    private Handler surplusHandler = new Handler(Looper.getMainLooper());


    private final Runnable surplusRunnable = new Runnable() {
        @Override
        public void run() {
            surplusHandler.postDelayed(this, 1000);
            // This loop never removes itself, so onSurplusTimeExhausted repeats each second until
            // stopAllCountdowns. usedTime grows only in maxTimeRunnable, so the surplus stays at
            // totalTime until startAgainCountdown runs. Example: totalTime 90 with usedTime 31
            // gives 59 and a warning.
            if (getSurplusTime() <= 0) {
                if(listener != null) {
                    listener.onSurplusTimeExhausted();
                }
            }else if(getSurplusTime() <= 60) {
                if(listener != null) {
                    listener.onLowTimeWarning(true,getSurplusTime());
                }
            }
            Log.d("TTT", "计算通话SurplusTime " + getSurplusTime());
            Log.d("TTT", "计算通话总时长 " + totalTime);
            Log.d("TTT", "计算通话已用时长 " + usedTime);
        }
    };

    public void startAgainCountdown() {
        isAgainTheTiming = true;
        if(maxTimeHandler != null) {
            // No pending count-up post is removed first, so each call posts another count-up loop.
            maxTimeHandler.post(maxTimeRunnable);
        }
        if(countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }

    public boolean getIsAgainTheTiming() {
        return isAgainTheTiming;
    }

    private Context context;

    //获取当前剩余有效时间
    public int getSurplusTime() {
        // Goes negative once usedTime passes totalTime; surplusRunnable treats any value <= 0 as
        // used up.
        return totalTime - usedTime;
    }

    public void setOnAvailableTimeCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public MatchAvailableTimeCountdownLayout(Context context) {
        this(context, null);
    }

    public MatchAvailableTimeCountdownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchAvailableTimeCountdownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.lay_match_available_time_countdown, this, true);
        bindViews(view);
    }

    private void bindViews(View view){
        minuteText = view.findViewById(R.id.diamond_text);
        countdownText = view.findViewById(R.id.time_text);
        arcProgress = view.findViewById(R.id.arc_progress_view);

        //设置进度条最大值为 60秒
        arcProgress.setMaxNum(totalMillis);
        //初始为0，每秒+1
        arcProgress.setCurrentNum(0);
        minuteText.setText("60");
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        // totalTime is in seconds and the arc maximum in milliseconds: 300 gives 300000, replacing
        // any maximum set by startMatchCountdown.
        arcProgress.setMaxNum(totalTime * 1000);

        if(surplusHandler != null) {    //开始倒计时
            // Removes any pending surplus check so that only one loop runs.
            surplusHandler.removeCallbacks(surplusRunnable);
            // Posts a single surplus check loop.
            surplusHandler.post(surplusRunnable);
        }

    }

    public void startMatchCountdown(int listenTime,int duration, boolean isSpecialId) {
        isSpecialMatch = isSpecialId;
        remainingSeconds = listenTime;
        elapsedSeconds = 0;
        // Removing any pending run before posting again keeps a single match loop ticking.
        countdownHandler.removeCallbacks(countdownRunnable);
        thresholdSeconds = duration;
        arcProgress.setMaxNum(listenTime * 1000);
        //开始倒计时
        startCountdown();
        Log.d("TTT", "匹配成功 匹配总时长 " + listenTime);
    }

    public void startCountdown() {
        if(countdownHandler != null) {
            countdownHandler.post(countdownRunnable);
        }
    }

    /**
     * Counters are left as they are: startMatchCountdown resets remainingSeconds and
     * elapsedSeconds, but usedTime is never reset in this class.
     */
    public void stopAllCountdowns() {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        if(maxTimeHandler != null) {
            maxTimeHandler.removeCallbacks(maxTimeRunnable);
        }
        if(surplusHandler != null) {
            surplusHandler.removeCallbacks(surplusRunnable);
        }

    }

    public interface CountdownListener {
        void onSurplusTimeExhausted(); // 可用时间耗尽

        /**
         * This class always passes true for isNeedCheck, once per second while the surplus is
         * between 1 and 60.
         */
        void onLowTimeWarning(boolean isNeedCheck, int surplusTime);

        void onCountdownFinished(); // 匹配倒计时结束

        void onCountdownMilestone();  //时长达标
    }
}
