/*
 * Shows a free-ticket count and a circular countdown that turns into a tappable claim button when
 * it runs out. updateClaims picks the first period with status 0 from the caller's list and starts
 * the countdown through messageHandler. countdownRunnable then ticks once a second on the main
 * looper, advancing arcProgress and the text until remainingSeconds reaches zero. The timing and
 * claimReady flags are shared by these paths: while either is set, updateClaims only refreshes the
 * ticket count and does not start a new countdown. A tap on the ready arc calls
 * CouponClaimListener.onClaim and clears the ready state, so the next updateClaims can pick a new
 * period.
 */
package com.ralvadex.seeuchat.widget.match;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.dialog.match.MatchDescriptionDialog;
import com.ralvadex.seeuchat.entity.match.MatchClaimBean;
import com.ralvadex.seeuchat.widget.ArcProgressView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.util3.NetworkUtil;
import app.util3.Throttle;
import common.util.TimeFormatter;
import app.util.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

public class MatchBottomGetCouponLayout extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ArcProgressView arcProgress;
    private  LottieAnimationView  lottieView;
    private TextView ticketText,countdownText;
    private CouponClaimListener listener;
    private ValueAnimator animator;
    private ImageView ticketIcon;
    /**
     * Period length in milliseconds, for example 60 seconds gives 60000. It is sent to
     * startCountdown when message 100004 arrives.
     */
    private double progressMillis=0;
    /**
     * Seconds left in the running countdown. Each tick takes one off, and the ready state starts
     * once it is zero or below.
     */
    private long remainingSeconds=0;
    /**
     * Read by setFreeTicket to choose the ticket icon, so it has to be assigned before that call.
     */
    private int freeTicketCount=0;
    /**
     * Ticks since the countdown began, times 1000 for the arc position. It is reset only when a
     * claim is tapped.
     */
    private int elapsedSeconds=0;
    private RelativeLayout claimContainer;
    private List<MatchClaimBean> periods = new ArrayList<>();
    private MatchClaimBean currentClaim = new MatchClaimBean(); // 当前时间段
    /**
     * 0 while a period with status 0 is selected, otherwise -1. onClick only claims when it is 0.
     */
    private int claimStatus=-1;
    /**
     * True from startCountdown until the tick reaches zero. While it is set, updateClaims will not
     * rescan the periods.
     */
    private boolean timing=false;
    /**
     * True from the end of the countdown until a tap or hideClaimContainer. While it is set,
     * updateClaims reapplies the claim UI.
     */
    private boolean claimReady=false;

    /**
     * Told when the user taps the arc while a claim is ready and the network is available.
     */
    public interface CouponClaimListener{
        void onClaim();
    }

    public MatchBottomGetCouponLayout(Context context) {
        this(context,null);
    }

    public MatchBottomGetCouponLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public MatchBottomGetCouponLayout(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        this.context=context;
        initViews(LayoutInflater.from(context).inflate(R.layout.layout_match_bottom_get_coupon,this,true));
    }


    /**
     * Runs on the looper of the thread that builds the view. Message 100004 comes from
     * updateClaims and starts the countdown with progressMillis cut to an int.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what==100004){
                startCountdown((int )progressMillis);
            }
        }
    };

    private void initViews(View view){
        claimContainer = view.findViewById(R.id.cl_claim_container);
        arcProgress=view.findViewById(R.id.arc_progress) ;
        lottieView=view.findViewById(R.id.lottieView);
        ticketText=view.findViewById(R.id.ticket_text);
        ticketIcon=view.findViewById(R.id.iv_ticket_icon) ;
        countdownText=view.findViewById(R.id.tv_info_text) ;

        ticketText.setText(context.getResources().getString(R.string.match_home_free_ticket)+" x "+ freeTicketCount);
        bindListeners();
    }

    private void bindListeners(){
        ticketIcon.setOnClickListener(this);
        arcProgress.setOnClickListener(this);

        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.arc_progress){
            // Taps that Throttle.checkTime2(1000L) rejects are dropped before any state changes.
            if (Throttle.checkTime2(1000L)) return;
            if (NetworkUtil.isNetworkAvailable()&&claimStatus==0){
                // Turning clickability off first keeps a second tap out until the ready state is
                // applied again.
                arcProgress.setClickable(false);
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                countdownText.setVisibility(GONE);
                // Clearing claimReady lets the next updateClaims scan for a new period. The
                // container only shrinks when a listener is set.
                elapsedSeconds=0;
                claimReady=false;
                if (listener!=null){
                    listener.onClaim();
                    AnimationHelper.scaleUp(claimContainer,false);
                    Log.i("TTT"," 点击事件中停止播放动画 ");
                }
            }
        }else if (v.getId()==R.id.iv_ticket_icon){
            if (Throttle.checkTime2(1000L)) return;
            showDescriptionDialog();
        }
    }

    /**
     * @param claimAmount    领取数量
     * @param list    时间段列表
     */
    public void updateClaims(int claimAmount, List<MatchClaimBean> list) {
        freeTicketCount = claimAmount;
        setFreeTicket(claimAmount);
        // The period scan runs only while idle, that is, neither counting down nor waiting for a
        // tap. Otherwise the current countdown or ready state is kept.
        if (!timing&&!claimReady) {

            claimStatus = -1;
            for (int i = 0; i < list.size(); i++) {
                // After the loop this holds the matching entry, or the last entry when none has
                // status 0. It is only read by the log below.
                currentClaim = list.get(i);
                // Only the first entry with status 0 is used. For example, a period of 60 seconds
                // sets the arc max to 60000 and progressMillis to 60000.
                if (list.get(i).status == 0) {
                    // 找到满足条件的时间段
                    claimStatus = list.get(i).status;
                    remainingSeconds = list.get(i).seconds;
                    progressMillis = list.get(i).seconds * 1000;
                    arcProgress.setMaxNum(list.get(i).seconds * 1000);
                    Log.i("TTT", " 循环了几遍 " + i);
                    break;
                } else {
                    claimStatus = -1;
                    remainingSeconds = 0;
                    progressMillis = 0;
                    arcProgress.setMaxNum(0);
                    arcProgress.setCurrentNum(0);
                    arcProgress.setClickable(false);
                    countdownText.setText("");
                }
            }
            // The countdown is started through the handler, so startCountdown runs on that
            // handler's looper and not inside this scan.
            if (claimStatus == 0) {
                messageHandler.sendEmptyMessage(100004);
            } else {
                claimStatus = -1;
                remainingSeconds = 0;
                progressMillis = 0;
                arcProgress.setMaxNum(0);
                arcProgress.setCurrentNum(0);
                arcProgress.setClickable(false);
                countdownText.setText("");
            }
        }
        // The ready UI is reapplied on every call because the scan above is skipped while
        // claimReady holds.
        if (claimReady){
            arcProgress.setClickable(true);
            countdownText.setText(context.getResources().getString(R.string.match_home_claim_coupon));
            countdownText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            AnimationHelper.scaleUp(claimContainer,true);
            Log.i("TTT"," claimState  中开始播放动画 ");
        }
        Log.i("TTT", " claimState "+claimReady+" timeState "+timing);
        Log.i("TTT", " progress "+progressMillis+" status111 " + claimStatus + " status " + currentClaim.status + " seconds " + currentClaim.seconds +" size " + currentClaim.size);
    }


    /***
     * 重置领取状态和进度
     */
    public void resetProgress(){
        claimStatus = -1;
        remainingSeconds = 0;
        progressMillis = 0;
        arcProgress.setMaxNum(0);
        arcProgress.setCurrentNum(0);
        arcProgress.setClickable(false);
        countdownText.setText("");
    }

     /**
      * Opens MatchDescriptionDialog. The dialog cannot be closed by an outside touch or the back
      * key, and it is destroyed on dismiss.
      */
     private void showDescriptionDialog() {
         XPopup.Builder builder =
                 new XPopup.Builder(context);
         builder
                 .isDestroyOnDismiss(true)
                 .dismissOnTouchOutside(false)
                 .dismissOnBackPressed(false);
         BasePopupView popupView =new MatchDescriptionDialog(context);
         builder.asCustom(popupView);
         popupView.show();
     }

    //开始倒计时
    public void startCountdown(int countdownTime){
        Log.i("TTT", " 圆形进度条 start "+countdownTime);
        countdownText.setVisibility(VISIBLE);
        arcProgress.setClickable(false);
        // The first tick is posted without a delay. For a 60-second period, remainingSeconds drops
        // to 59 at once and reaches 0 on the sixtieth run.
        mainHandler.post(countdownRunnable);
        timing=true;
    }


    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // 每秒执行一次
            mainHandler.postDelayed(this, 1000);
            remainingSeconds=remainingSeconds-1;
            elapsedSeconds++;

            // The arc moves by 1000 per tick toward the max set in updateClaims.
            arcProgress.setCurrentNum(elapsedSeconds * 1000);
            countdownText.setText(TimeFormatter.formatMillis(Integer.valueOf((int) remainingSeconds *1000)));
            countdownText.setTextColor(context.getResources().getColor(R.color.color_666666));
            // 倒计时结束后切换为可领取状态
            if (remainingSeconds <= 0) {
                timing=false;
                claimReady = true;
                mainHandler.removeCallbacks(countdownRunnable);
                arcProgress.setClickable(true);
                countdownText.setText(context.getResources().getString(R.string.match_home_claim_coupon));
                countdownText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                AnimationHelper.scaleUp(claimContainer,true);
                Log.i("TTT", " 倒计时结束时开始播放动画 ");
            }
        }
    };


    /**
     * The text uses the argument, but the icon uses the freeTicketCount field. Counts of 0 to 4
     * each have their own image, 5 and above share one, and a negative count leaves the icon
     * unchanged.
     */
    public void setFreeTicket(int freeTicket){
        ticketText.setText(context.getResources().getString(R.string.match_home_free_ticket)+" x "+freeTicket);

        if (this.freeTicketCount==0){
            ticketIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ticket0));
        }else  if (this.freeTicketCount==1){
            ticketIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ticket1));
        }else  if (this.freeTicketCount==2){
            ticketIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ticket2));
        }else  if (this.freeTicketCount==3){
            ticketIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ticket3));
        }else  if (this.freeTicketCount==4){
            ticketIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ticket4));
        }else if (this.freeTicketCount>=5){
            ticketIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.img_ticket5));
        }
    }

    public void setOnMatchBottomGetCouponListener(CouponClaimListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the Lottie view visible and plays its animation.
     */
    public void playLottie(){
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();// 启动动画
    }

    /**
     * Shrinks the claim container and clears claimReady, so the next updateClaims may start a new
     * countdown.
     */
    public void hideClaimContainer(){
        claimReady=false;
        AnimationHelper.scaleUp(claimContainer,false);
    }

}
