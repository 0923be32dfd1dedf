/*
 * Shows a swinging arrow with a spin button. A 10 ms timer rocks the static arrow image between
 * -40 and 40 degrees. A button click, or the toggle in the first-match dialog, checks free
 * tickets, VIP status and diamond balance before resolveArrowAnimation maps the current angle and
 * side to one of five Lottie clips. While a clip plays, the static arrow is hidden and the button
 * cannot be clicked; the animator's end callback restores both and tells OnToMatchListener, which
 * also hears when a spin is refused. The timer starts at construction, restarts on attach and
 * stops on detach.
 */
package com.ralvadex.seeuchat.widget.match;

import android.animation.Animator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.dialog.match.ProhibitionsDialog;
import com.lxj.xpopup.core.BasePopupView;

import com.airbnb.lottie.LottieComposition;
import app.account.UserInfoManager;
import app.call.manager.CallStatus;
import lib.widget.popup.builder.PopupBuilder;
import app.storage.SpUtils;
import app.callback.ToggleListener;
import app.util3.Throttle;

/**
 * Acts as its own click listener; onClick reacts only to the spin button's id.
 */
public class MatchArrowLayout extends RelativeLayout implements View.OnClickListener {

    private LottieAnimationView arrowAnimView;//箭头动画view
    private LottieAnimationView hintAnimView;//活动引导view
    private ImageView arrowImage;//箭头
    private ImageView clickButton;//转动按钮
    private TextView diamondText;

    /**
     * Nonzero lets a spin skip the VIP and balance checks; it is also passed to CallStatus as the
     * call type.
     */
    private int freeTicket = 0;
    /**
     * Degrees applied to arrowImage on each tick, kept within -40..40 and carried over when the
     * timer restarts.
     */
    private int rotationAngle = 0;  //当前箭头旋转角度
    /**
     * Despite its name this is a direction flag: 0 while the angle climbs, 1 while it falls.
     */
    private int turnCount = 0;   //摆动方向：0 顺时针，1 逆时针
    /**
     * True while the arrow is at or left of centre: set from angle <= 1 on the climbing pass and
     * angle <= -1 on the falling pass, and it picks the L or R branch in resolveArrowAnimation.
     */
    private boolean swipeLeft = true; //是否向左摆动

    private OnToMatchListener listener;

    private Context context;

    public void setFreeTicket(int freeTicket) {
        this.freeTicket = freeTicket;
        // The label reads the match limit again after the type is set.
        CallStatus.getInstance().setType(freeTicket);
        diamondText.setText(""+ CallStatus.getInstance().getMatchLimit());
    }

    //空实现
    public void setDiamond(int diamond) {
    }

    public void setOnToMatchListener(OnToMatchListener listener) {
        this.listener = listener;
    }
    public MatchArrowLayout(Context context) {
        this(context, null);
    }

    public MatchArrowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers such as rotationTimer run after super() and before this body, so the
     * timer already exists when bindViews starts it; context is stored before bindViews uses it.
     */
    public MatchArrowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_match_arrow, this, true);
        bindViews(view);
    }

    //箭头旋转动画
    private CountDownTimer rotationTimer = new CountDownTimer(100000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each 10 ms tick moves one degree: from 0 up to 40, turn, down to -40, turn again, so
            // a full swing takes 160 ticks, about 1.6 s.
            if(turnCount==0){
                rotationAngle++;
                if(rotationAngle==40) {
                    turnCount = 1;
                }
                swipeLeft = rotationAngle <= 1;
            }else{
                rotationAngle--;
                if(rotationAngle==-40) {
                    turnCount = 0;
                }
                swipeLeft = rotationAngle <= -1;
            }
            arrowImage.setRotation(rotationAngle);
        }

        @Override
        public void onFinish() {
            // Restarting after the 100 s run keeps the swing going without end; rotationAngle and
            // turnCount are not reset, so the swing goes on from where it was.
            rotationTimer.start();
        }
    };

    private void initListeners(){
        // Called once from bindViews; each further call would add another animator listener.
        clickButton.setOnClickListener(this);
        //动画监听
        arrowAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Undoes what resolveArrowAnimation and playArrowAnimation set up. The timer is
                // not stopped, so later ticks set the rotation from rotationAngle again.
                arrowImage.setVisibility(VISIBLE);
                clickButton.setClickable(true);
                arrowImage.setRotation(0f); //箭头位置回归正中 不晃动
                arrowImage.setClickable(true);
                if(listener != null) {
                    listener.onArrowAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void bindViews(View view){
        arrowAnimView = view.findViewById(R.id.animation_view);
        hintAnimView = view.findViewById(R.id.hint_animation_view);
        arrowImage = view.findViewById(R.id.coin_image);
        clickButton = view.findViewById(R.id.click_button);
        diamondText = view.findViewById(R.id.diamond_text);

        //设置arrowImage的旋转中心点
        arrowImage.setPivotX(40f);
        arrowImage.setPivotY(240f);

        // Checked only at construction, so storing FirstMatch later (in the dialog's toggle) does
        // not stop a hint already looping.
        if(!SpUtils.getInstance().getBoolean("FirstMatch")){
            hintAnimView.playAnimation();
            hintAnimView.setRepeatCount(LottieDrawable.INFINITE);
        }

        // onAttachedToWindow cancels and restarts this, so only one timer ticks.
        rotationTimer.start();
        Log.i("MatchArrowLayout", " PivotX " + arrowImage.getPivotX() +" PivotY " + arrowImage.getPivotY());
        diamondText.setText("" + CallStatus.getInstance().getMatchLimit());
        initListeners();
    }

    /**
     * Example: on the falling pass at -15°, swipeLeft is true; -15 fails >= -10 and passes >= -20,
     * so arrow_L10 plays. On the climbing pass at 25°, swipeLeft is false, giving arrow_R20.
     * Angles within ±10 on the matching side play arrow_0.
     */
    private void resolveArrowAnimation(){
        Log.i("MatchArrowLayout", " rotationAngle : " + rotationAngle + " turnAround " + turnCount + " swipeLeft " + swipeLeft);
        // Only onAnimationEnd makes the button clickable again.
        clickButton.setClickable(false);
        if(!swipeLeft) {  //向右摆（顺时针）
            //摆动幅度不超过10，回到初始位置
            if(rotationAngle <= 10) {
                playArrowAnimation("arrow_0");
            }else if(rotationAngle <= 20) { //摆动幅度10~20，顺时针移动10°
                playArrowAnimation("arrow_R10");
            }else {
                playArrowAnimation("arrow_R20");
            }

        }else { //向左摆（逆时针）
            //摆动幅度不超过10，回到初始位置
            if(rotationAngle >= -10) {
                playArrowAnimation("arrow_0");
            }else if(rotationAngle >= -20) { //摆动幅度10~20，逆时针移动10°
                playArrowAnimation("arrow_L10");
            }else {
                playArrowAnimation("arrow_L20");
            }

        }

    }

    //本地箭头动画
    public void playArrowAnimation(String interactCode){
        Log.i("", "启动本地动画 folderIsWatch: interactCode:" + interactCode);
        arrowImage.setVisibility(GONE);
        try {
            // Reads the clip synchronously on the calling thread; cancelling and rewinding first
            // makes the new clip start from frame zero.
            LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "lottie/match/" + interactCode + ".json");
            arrowAnimView.cancelAnimation();
            arrowAnimView.setProgress(0f);
            arrowAnimView.setImageAssetsFolder("assets/");
            arrowAnimView.setComposition(composition);
            arrowAnimView.setVisibility(VISIBLE);
            arrowAnimView.playAnimation();
        }catch (Exception eee){
            // Only a log line results; no new clip starts, so onAnimationEnd does not run to show
            // the arrow again or make the button clickable.
            Log.i("MatchArrowLayout", "启动本地动画   interactCode:" + interactCode + "出错" + eee);
        }
    }

    /**
     * 显示第一次限制弹窗
     */
    public void showFirstMatchDialog() {
        // Runs only while FirstMatch is unset.
        if(!SpUtils.getInstance().getBoolean("FirstMatch")){
            PopupBuilder popupBuilder = new PopupBuilder(context);
            popupBuilder.hasShadowBg(true);
            popupBuilder.dismissOnBackPressed(false);
            popupBuilder.dismissOnTouchOutside(true);
            BasePopupView cancelPopView = new ProhibitionsDialog(context, new ToggleListener() {

                @Override
                public void onToggle(String indexTag, boolean isToggle) {
                    // The flag is stored before the throttle check, so even a dropped toggle ends
                    // the first-match state; the rest repeats the gating in onClick.
                    SpUtils.getInstance().put("FirstMatch",true);
                    if(Throttle.checkTime2(1000)){
                        return;
                    }
                    if(freeTicket == 0) {
                        if (UserInfoManager.getInstance().getVip() == 1) {      //正式会员
                            if (UserInfoManager.getInstance().getDiamondCount() < CallStatus.getInstance().getMatchLimit()) {  //余额不足
                                if(listener != null) {
                                    listener.onBalanceInsufficient();
                                }
                                return;
                            }
                            resolveArrowAnimation();
                        } else {      //普通用户/体验会员
                            //弹窗找回正式会员/立即升级
                            if(listener != null) {
                                listener.onFreeMatchUnavailable();
                            }
                        }

                    }else {  //freeTicket
                        resolveArrowAnimation();
                    }

                }
            });
            popupBuilder.asCustom(cancelPopView);
            cancelPopView.show();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.click_button:

                if(Throttle.checkTime2(1000)){
                    return;
                }

                // A nonzero freeTicket spins at once. With none, only a VIP value of 1 may spend
                // diamonds, and only if the balance is at least the match limit: balance 5 with
                // limit 10 calls onBalanceInsufficient and the button stays clickable.
                if(freeTicket == 0) {
                    if (UserInfoManager.getInstance().getVip() == 1) {      //正式会员
                        Log.d("TTT", " 账户余额 " + UserInfoManager.getInstance().getDiamondCount());
                        if (UserInfoManager.getInstance().getDiamondCount() < CallStatus.getInstance().getMatchLimit()) {  //余额不足
                            if(listener != null) {
                                listener.onBalanceInsufficient();
                            }
                            return;
                        }
                        resolveArrowAnimation();
                    } else {      //普通用户/体验会员  弹窗找回正式会员/立即升级
                        if(listener != null) {
                            listener.onFreeMatchUnavailable();
                        }
                    }

                }else {  //freeTicket
                    resolveArrowAnimation();
                }

                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling first keeps a single timer, since bindViews already started one at
        // construction.
        rotationTimer.cancel();
        rotationTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while detached, so the timer no longer rotates arrowImage.
        rotationTimer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * onFreeMatchUnavailable fires for a non-VIP with no free ticket, onBalanceInsufficient when a
     * VIP's diamonds are below the match limit, and onArrowAnimationEnd after each spin clip ends.
     */
    public interface OnToMatchListener {
        //匹配次数不足
        void onFreeMatchUnavailable();
        //余额不足
        void onBalanceInsufficient();
        //箭头动画结束
        void onArrowAnimationEnd();
    }
}
