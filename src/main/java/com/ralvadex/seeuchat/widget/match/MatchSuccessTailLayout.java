/*
 * Builds the bottom control strip of a match screen and forwards user actions to one
 * MatchTailListener. Clicks are routed through onClick by view id. The question button opens a
 * QuestionPopup over questions supplied by setUserQuestionsData, or asks the listener to load
 * them. The man like button plays a slide animation once, and the man role layout opens an
 * EmojiInputDialog whose non-empty text goes to onSendMessage. Each like sets its own flag, and
 * the second one plays the Lottie animation and resets the slide icon. A two-step tip sequence,
 * gated by the FirstMatchTip preference, starts from startTipTimer and inflates from the activity
 * given to setHost.
 */
package com.ralvadex.seeuchat.widget.match;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import com.blankj.utilcode.util.SPUtils;
import com.xujiaji.happybubble.BubbleDialog;
import app.emoji.EmojiInputDialog;
import app.emoji.popup.QuestionPopup;
import app.util3.Throttle;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself so the six views registered in initViews share the single
 * switch in onClick.
 */
public class MatchSuccessTailLayout extends RelativeLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    public ImageView womanLikeIcon;
    public ImageView manLikeIcon;
    public RelativeLayout womanRoleLayout;
    public RelativeLayout manRoleLayout;
    public RelativeLayout manLikeButton;
    public RelativeLayout refreshButton;
    public RelativeLayout nextButton;
    public RelativeLayout questionsButton;
    public ImageView questionsIcon;
    public LottieAnimationView animationView;
    public ImageView slideIcon;
    public ImageView voiceToggle;
    /**
     * Receives every forwarded action; each call site checks it for null, so actions before
     * setOnMatchTailListener are dropped.
     */
    public MatchTailListener listener;
    /**
     * Each like flag is set when its slide animation starts and is never reset here; the male like
     * button only animates while manLiked is false.
     */
    public boolean manLiked = false;
    public boolean womanLiked = false;
    public Context context;
    public View anchorView;
    public Activity activity;
    /**
     * Filled only by setUserQuestionsData, which appends without clearing, so repeated deliveries
     * accumulate.
     */
    public List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> questions = new ArrayList<>();
    /**
     * Built by showMatchDialog and set back to null by dismissDialog, so it is null whenever no
     * input dialog exists.
     */
    public EmojiInputDialog dialog;
    /**
     * Runs once for 2000 ms with ticks that do nothing; onFinish shows the first tip bubble on the
     * man like button with type 1, which chains to the second tip when dismissed.
     */
    public CountDownTimer tipTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //提示点赞按钮，2秒提示
            showTipDialog(manLikeButton, context.getResources().getString(R.string.tip_first_tip), 1);
        }
    };

    public MatchSuccessTailLayout(Context context) {
        this(context, null);
    }

    public MatchSuccessTailLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchSuccessTailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews(inflater.inflate(R.layout.view_match_success_tail_layout, this, true));
    }

    /**
     * isMan true shows the woman role layout and hides the man one, and false does the reverse, so
     * exactly one of the two is visible afterwards.
     */
    public void setMatchRole(boolean isMan) {
        if (isMan) {
            manRoleLayout.setVisibility(GONE);
            womanRoleLayout.setVisibility(VISIBLE);
        } else {
            manRoleLayout.setVisibility(VISIBLE);
            womanRoleLayout.setVisibility(GONE);
        }
    }

    public final void initViews(View rootView) {
        womanLikeIcon = rootView.findViewById(R.id.like_icon);
        manLikeIcon = rootView.findViewById(R.id.male_like_icon);
        manLikeIcon = rootView.findViewById(R.id.male_like_icon);
        animationView = rootView.findViewById(R.id.animation_view);
        womanRoleLayout = rootView.findViewById(R.id.woman_role_layout);
        manRoleLayout = rootView.findViewById(R.id.man_role_layout);
        manLikeButton = rootView.findViewById(R.id.male_like_button);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        nextButton = rootView.findViewById(R.id.next_button);
        questionsButton = rootView.findViewById(R.id.question_button);
        slideIcon = rootView.findViewById(R.id.slide_icon);
        questionsIcon = rootView.findViewById(R.id.questions_icon);
        voiceToggle = rootView.findViewById(R.id.toggle_voice_icon);
        womanRoleLayout.setOnClickListener(this);
        manRoleLayout.setOnClickListener(this);
        manLikeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        questionsButton.setOnClickListener(this);
        //暂时自定义问题
        questionsButton.setClickable(false);
        questionsIcon.setSelected(false);

        womanLikeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        manLikeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // -1 is the infinite repeat value, so once both likes call playAnimation the animation
        // keeps looping.
        animationView.setRepeatCount(-1);
    }


    public void startWomanLike() {
        animateWomanLike(womanLikeIcon);
        Log.i("TTT", " startWomanLike ");
    }

    /**
     * Slides the view right by 0.61 of the parent's width over 1000 ms, and fill-after keeps it at
     * the end position. It then notifies the listener, marks the right slide icon active and sets
     * womanLiked.
     */
    public void animateWomanLike(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.610f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(1000);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        if (listener != null) {
            listener.onWomanLike();
        }
        slideIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.animation_icon_right_active));

        womanLiked = true;
        // womanLiked was just set, so this holds only when manLiked came first; the neutral icon
        // set here replaces the right-active one set a few lines above.
        if (manLiked && womanLiked) {
            animationView.playAnimation();
            slideIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.animation_icon));
        }
    }


    /**
     * Mirror of animateWomanLike: slides left by 0.61 of the parent width, marks the left icon
     * active and sets manLiked, and whichever like comes second starts the Lottie animation.
     */
    public final void animateManLike(ImageView view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.610f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(1000);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        if (listener != null) {
            listener.onManLike();
        }
        slideIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.animation_icon_left_active));
        manLiked = true;
        if (manLiked && womanLiked) {
            animationView.playAnimation();
            slideIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.animation_icon));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_button:
                // With questions loaded, a popup lists them, and picking one forwards it to the
                // listener and returns the button to its disabled, unselected state until
                // setUserQuestionsData runs again. With none loaded, the listener is asked to
                // fetch them and the button is left as it is.
                if (questions != null && questions.size() > 0) {
                    QuestionPopup popup = new QuestionPopup(context, questions);
                    popup.setClickedView(questionsButton);
                    popup.setListener(new QuestionPopup.OnQuestionSelectListener() {
                        @Override
                        public void onSelect(SeeUMessageBean.MsgBean.DataBean.QuestionBean question) {
                            Log.i("TTT", " 选择的条目 提问 " + question);
                            if (listener != null) {
                                listener.onQuestionSelected(question);
                            }
                            questionsButton.setClickable(false);
                            questionsIcon.setSelected(false);
                            questionsIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.image_question_button));
                        }
                    });
                    popup.show();
                } else {
                    //暂无数据，去加载一次
                    if (listener != null) {
                        listener.getQuestionsData();
                    }
                }
                break;
            // Refresh and next change no state here; they only pass through to the listener.
            case R.id.refresh_button:
                if (listener != null) {
                    listener.onRefresh();
                }
                break;
            case R.id.next_button:
                //下一个
                if (listener != null) {
                    listener.next();
                }
                break;
            case R.id.male_like_button:
                //点赞
                if (!manLiked) {
                    // The manLiked guard means repeated taps neither replay the slide nor call
                    // onManLike again.
                    animateManLike(manLikeIcon);
                }
                break;
            case R.id.man_role_layout:
                // Opens the message input dialog, replacing any dialog that is already open.
                showMatchDialog(null, false, -1);
                break;
            case R.id.woman_role_layout:
                // Rapid repeat taps are dropped by the throttle. The selected state of
                // voiceToggle, set only through setVoice, is reported unchanged, and this class
                // never flips it itself.
                if (Throttle.checkTime2(1000)) {
                    return;
                }
                if (listener != null) {
                    if (voiceToggle.isSelected()) {
                        listener.onVoiceToggled(true);
                    } else {
                        listener.onVoiceToggled(false);
                    }
                }
                break;
            default:
        }
    }

    public void setOnMatchTailListener(MatchTailListener listener) {
        this.listener = listener;
    }

    /**
     * Also implemented by MatchSuccessMsgListLayout, which appends each picked question's text to
     * its message list.
     */
    public interface MatchTailListener {
        void getQuestionsData();

        void next();

        void onQuestionSelected(SeeUMessageBean.MsgBean.DataBean.QuestionBean question);

        void onWomanLike();

        void onManLike();

        void onSendMessage(String msg);

        void onRefresh();

        void onVoiceToggled(boolean selected);
    }

    /**
     * The only place voiceToggle's selected state changes; the woman role click reads it back.
     */
    public void setVoice(boolean select) {
        voiceToggle.setSelected(select);
    }

    /**
     * Stores the activity and anchor that showMatchDialog and showTipDialog build their dialogs
     * from; the parameter named context is this Activity, separate from the constructor's context.
     */
    public void setHost(Activity context, View anchorView) {
        this.anchorView = anchorView;
        this.activity = context;
    }

    /**
     * Appends rather than replaces, then selects the icon and makes the button clickable so the
     * next tap opens the popup; qs must be non-null because its size is logged first.
     */
    public void setUserQuestionsData(List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> qs) {
        //填充问题
        Log.i("TTT", " 收到了自定义通知 数据大小 " + qs.size());
        questions.addAll(qs);
        questionsIcon.setSelected(true);
        questionsButton.setClickable(true);
    }

    /**
     * Expects dialog to have been created by showMatchDialog, as it is used without a null check.
     */
    public final void showDialog() {
        dialog.show();
    }

    /**
     * Dismisses the dialog if it is showing, cancels it, and drops the reference so the next
     * showMatchDialog builds a fresh one.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Starts the countdown only while FirstMatchTip is false; a dismissed tip bubble stores true,
     * so later calls do nothing.
     */
    public void startTipTimer() {
        if (!SPUtils.getInstance().getBoolean("FirstMatchTip", false)) {
            tipTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops onFinish from trying to show a tip bubble once the layout has left
        // the window.
        tipTimer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Discards any previous dialog first, so the null check below always passes and each call
     * builds a new EmojiInputDialog hosted by the activity and anchor from setHost.
     */
    public final void showMatchDialog(View anchor, boolean isQuestion, int index) {
        dismissDialog();
        if (anchor != null) {
            anchor.getTop();
        }
        if (dialog == null) {
            dialog = new EmojiInputDialog(getContext(), R.style.DialogActivity, activity, anchorView);
            dialog.setListener(new EmojiInputDialog.SendListener() {
                @Override
                public void onSend(String msg) {
                    // Empty strings are ignored, so only non-empty text reaches onSendMessage.
                    if (!msg.equals("")) {
                        if (listener != null) {
                            listener.onSendMessage(msg);
                        }
                    }
                }

                @Override
                public void dismiss() {
                }
            });

        }
        showDialog();
    }

    /**
     * Shows a bubble dialog above the anchor, 20 offset on the y axis, holding the given tip text
     * inflated from the stored activity.
     */
    public final void showTipDialog(View anchor, String tip, int type) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.view_match_tip_popup, null);
        TextView textView = view.findViewById(R.id.tip_content);
        textView.setText(tip);
        BubbleDialog dialog = new BubbleDialog(activity);
        dialog.addContentView(view);
        dialog.setClickedView(anchor);
        dialog.setOffsetY(20);
        dialog.setPosition(BubbleDialog.Position.TOP);
        dialog.show();
        // Type 1 chains: its dismissal opens a second bubble on the question button with type 2,
        // whose dismissal ends the chain. Every dismissal stores FirstMatchTip as true, which
        // startTipTimer checks.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //消失了
                if (type == 1) {
                    //继续显示
                    showTipDialog(questionsButton, context.getResources().getString(R.string.tip_send_sample_messages), 2);
                }
                //不再提示
                SPUtils.getInstance().put("FirstMatchTip", true);
            }
        });
    }
}
