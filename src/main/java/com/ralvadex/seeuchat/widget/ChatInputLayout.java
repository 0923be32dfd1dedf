/*
 * Builds the chat input bar: it inflates its own layout, binds the child views, then wires the
 * recorder, text, gift and emoji callbacks so that user actions reach the one ChatInputListener
 * set through setLayoutListener. Click and touch handlers switch between voice mode and text mode,
 * and swap the soft keyboard, the emoji panel and the gift panel, hiding what is open before
 * showing the next. Around those swaps, lockContentHeight pins the height of the contentView given
 * to attach, and releaseContentHeight frees it 200 ms later. attach must therefore run before
 * those paths or isKeyboardVisible are used. Typing is debounced through a Handler, so the
 * listener hears about a change 300 ms after the last edit.
 */
package com.ralvadex.seeuchat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaza.audiorecordbutton.AudioRecordButton;
import com.velvaza.emojilibrary.bean.EmojiBean;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.velvaza.emojilibrary.emoji.EmojiLayout;
import com.velvaza.emojilibrary.gift.ChatGiftLayout;
import com.ralvadex.seeuchat.R;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.util.GiftEventTracker;
import app.util3.StorageUtil;
import app.util3.KeyboardUtil;
import app.attachment.GiftAttachment;
import emoji.EmojiUtil;

import java.util.List;

/**
 * 用于输入聊天消息的视图：录音／文字／选择表情／选择礼物
 */

public class ChatInputLayout extends RelativeLayout {
    @BindView(R.id.iv_input_type)
    public ImageView mIvInputType; // 切换录音、文字显示的按钮
    @BindView(R.id.et_input)
    public EditText mEtInput; // 消息输入框
    @BindView(R.id.btn_audio_record)
    public AudioRecordButton mBtnAudioRecord; // 录音按钮
    @BindView(R.id.iv_express)
    public ImageView mIvExpress; // 表情选择按钮
    @BindView(R.id.btn_send)
    public ImageView mBtnSend; // 文字发送按钮
    @BindView(R.id.expressLayout)
    public EmojiLayout mExpressLayout; // 表情列表
    @BindView(R.id.layoutInput)
    public LinearLayout layoutInput;  //文字输入框和表情自定义菜单
    @BindView(R.id.et_input_layout)
    public LinearLayout mEditTLayout;
    @BindView(R.id.llCompileLayout)
    public LinearLayout llCompileLayout;
    @BindView(R.id.ivChatPic)
    public ImageView ivChatPic;
    @BindView(R.id.ivChatGift)
    public LottieAnimationView ivChatGift;
    @BindView(R.id.ivChatVoice)
    public ImageView ivChatVoice;
    @BindView(R.id.ivChatVideo)
    public LottieAnimationView ivChatVideo;
    @BindView(R.id.internalView)
    public View internalView;
    @BindView(R.id.chat_gift_layot)
    public ChatGiftLayout mChatGiftLayot;  //内嵌视图
    /**
     * Kept from the constructor and used for analytics events, StorageUtil reads and the recorder
     * setup.
     */
    public Context context;
    /**
     * The handler and pendingRunnable together form the typing debounce: pendingRunnable holds the
     * last delayed task so that the next edit can cancel it. Once set, it is never reset to null.
     */
    public Handler handler = new Handler();
    public Runnable pendingRunnable;
    public InputMethodManager inputMethodManager; //输入法工具类
    /**
     * May be null; every call site checks it before calling, so events are dropped until
     * setLayoutListener is called.
     */
    public ChatInputListener listener; //输入事件监听
    public String logTag = ChatInputLayout.class.getSimpleName();
    /**
     * activity and contentView stay null until attach is called.
     */
    public Activity activity;
    public View contentView;

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true returns this layout, so ButterKnife.bind(view) fills this
     * instance's fields from its own children. setupListeners must come after the bind, because it
     * dereferences those fields.
     */
    public ChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_chat_input_layout, this, true);
        ButterKnife.bind(view);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setupListeners();
    }

    /**
     * contentView's LayoutParams must be LinearLayout.LayoutParams, because lockContentHeight and
     * releaseContentHeight cast them to that type.
     */
    public void attach(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public void refreshGift() {
        mChatGiftLayot.resetView();
    }

    /**
     * 礼物界面点击,发送统计事件
     */
    public void trackGiftButtonClick() {
        MobclickAgent.onEvent(context, "MessageGiftbuttonClick");
    }

    /**
     * 隐藏 键盘 礼物 表情
     */
    public void hidePanels() {
        // Each part is closed only if it is open. The recharge view is hidden before the gift
        // panel is set GONE.
        if (isKeyboardVisible())
            hideSoftInput();
        if (mExpressLayout.isShown())
            mExpressLayout.setVisibility(GONE);
        if (mChatGiftLayot.isShown()){
            mChatGiftLayot.hideRechargeIfShown();
            mChatGiftLayot.setVisibility(GONE);
        }
    }

    /**
     * 隐藏系统输入法
     */
    public void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

    /**
     * 软键盘隐藏、显示监听   回调键盘 开启事件
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fires whenever the height grows, not only for the keyboard. The first layout pass has
        // oldh 0, so it fires then too.
        if (h > oldh && listener != null) {
            listener.onKeyboardShown();
        }

    }

    public void setLayoutListener(ChatInputListener listener) {
        this.listener = listener;
    }

    /**
     * 判断系统键盘是否显示
     */
    public boolean isKeyboardVisible() {
        // Visible means KeyboardUtil reports a height above 0 for the activity given to attach.
        return KeyboardUtil.getKeyboardHeight(activity) > 0;
    }

    /**
     * 礼物、视频、语音按钮点击事件
     */
    @OnClick({R.id.ivChatGift, R.id.ivChatVideo, R.id.ivChatVoice})
    public void onViewClicked(View view) {


        // Works because the binding passes the clicked view itself, so its id picks the branch.
        switch (view.getId()) {
            case R.id.ivChatGift:
                // An open emoji panel is swapped for the gift panel. Otherwise an open keyboard is
                // closed first, and otherwise the gift panel is simply shown.
                if (mExpressLayout.isShown()) {
                    mExpressLayout.setVisibility(GONE);
                    mChatGiftLayot.setVisibility(VISIBLE);
                    trackGiftButtonClick();
                    // Reads the price list cached under "priceInfo" through an unchecked cast.
                    // Only a non-empty list is pushed, so a missing or empty cache leaves the
                    // panel's current recharge data in place.
                    List<VipBean.DataBean.PriceInfoBean> priceInfo = (List<VipBean.DataBean.PriceInfoBean>) StorageUtil.getObject(context, "priceInfo");
                    if (null != priceInfo && priceInfo.size() != 0) {
                        mChatGiftLayot.setRechargeData(priceInfo);
                    }
                } else if (isKeyboardVisible()) {
                    hideSoftInput();
                    mExpressLayout.setVisibility(GONE);
                    mChatGiftLayot.setVisibility(VISIBLE);
                    // Returns contentView to height 0 and weight 1 after 200 ms, undoing any
                    // earlier lock while the keyboard gives way to the panel.
                    releaseContentHeight();
                } else {
                    mChatGiftLayot.setVisibility(VISIBLE);
                    trackGiftButtonClick();
                }
                break;
            case R.id.ivChatVideo:
                // Closes the recharge view, both panels and the keyboard before handing the click
                // to the listener.
                mChatGiftLayot.hideRechargeIfShown();
                mExpressLayout.setVisibility(GONE);
                mChatGiftLayot.setVisibility(GONE);
                if (isKeyboardVisible())
                    hideSoftInput();
                Log.d("==========", "点击了");

                if (null != listener) {
                    listener.onVideoClicked();
                }
                break;
            case R.id.ivChatVoice:
                mExpressLayout.setVisibility(GONE);
                mChatGiftLayot.setVisibility(GONE);
                if (isKeyboardVisible())
                    hideSoftInput();
                if (null != listener) {
                    listener.onVoiceClicked();
                }
                break;
        }
    }

    /**
     * 显示充值界面
     */
    public void showRecharge() {
        MobclickAgent.onEvent(context, "MessageGiftRechargeClick");
        mChatGiftLayot.showRecharge();
    }

    /**
     * 初始化监听器
     */
    public final void setupListeners() {
        // The touch listener decides between keyboard and panels on each press; see
        // ExpressTouchListener.
        mEtInput.setOnTouchListener(new ExpressTouchListener()); // 监听文本框的触摸事件
        mBtnAudioRecord.initRecorder(AppConfig.audioDir, context); // 设置录音文件保存路径
        // Each recorder event is forwarded unchanged to the listener, or dropped when none is set.
        mBtnAudioRecord.setRecordingListener(new AudioRecordButton.OnRecordingListener() {
            @Override
            public void onRecordStart() {
                if (null != listener)
                    listener.onRecordStart();
            }

            @Override
            public void onRecordFinish(String filePath, long duration) {
                if (null != listener)
                    listener.onRecordFinished(filePath, duration);
            }

            @Override
            public void onRecordCancel(String reason) {
                if (null != listener)
                    listener.onRecordCancelled(reason);
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send becomes selected only when the trimmed text is non-empty. Whitespace-only
                // text leaves the selection as it was, and empty text clears it.
                if (s.length() >= 1) {
                    if (!TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                        mBtnSend.setSelected(true);
                    }
                } else {
                    mBtnSend.setSelected(false);
                }

                // 文本变化完成 300毫秒后，执行pendingRunnable
                if (pendingRunnable != null) {
                    // onTypingStarted fires only when an earlier task exists, which is every edit
                    // after the very first. For example, typing "a" then "b" within 100 ms cancels
                    // the first task, reports typing once, and onDelayedTextChanged runs once, 300
                    // ms after "b".
                    handler.removeCallbacks(pendingRunnable);
                    if (null != listener)
                        listener.onTypingStarted();

                }
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener)
                            listener.onDelayedTextChanged();
                    }
                };
                handler.postDelayed(pendingRunnable, 300);
            }
        });

        // 礼物列表、充值选项弹窗 回调
        mChatGiftLayot.setSelectGiftListener(new ChatGiftLayout.OnGiftActionListener() {
            // 点击充值按钮
            @Override
            public void onRechargeShown() {
                MobclickAgent.onEvent(context, "MessageGiftRechargeClick");
            }

            // 选中充值
            @Override
            public void onRechargeSelected(VipBean.DataBean.PriceInfoBean price) {
                // Both logs only trace the chosen price's amount and value.
                Log.d("TAG", " 选中的充值 " + price.actualAmount);
                Log.d("TAG", " 选中的充值 " + price.value);
                // Both the listener call and the per-label event, for example "IMRecharge" + label
                // + "Click", need a listener. With none set, nothing is sent.
                if (null != listener) {
                    listener.onRechargeSelected(price);
                    MobclickAgent.onEvent(context, "IMRecharge" + price.label + "Click");
                }
            }

            // 礼物点击
            @Override
            public void onGiftSelected(GiftBean.DataBean.GiftInfoBean gift) {
                // Tracked whether or not a listener is set; sending is left to onGiftSend.
                GiftEventTracker.trackMessageGiftClick(context, gift);
            }

            // 礼物发送
            @Override
            public void onGiftSend(GiftBean.DataBean.GiftInfoBean gift) {
                if (null != listener) {
                    listener.onSendGift(gift);
                    MobclickAgent.onEvent(context, "MessageGiftSendClick");
                }
            }

            // 充值 - 返回
            @Override
            public void onGiftListShown() {
                // Reports going back from the recharge view to the gift list.
                MobclickAgent.onEvent(context, "IMRechargeBack");
            }
        });
        //添加表情选中监听
        mExpressLayout.setSelectListener(new EmojiLayout.OnEmojiSelectListener() {
            @Override
            public void onEmojiClick(EmojiBean bean) {
                // Inserts the emoji's name text at the cursor, rebuilds the whole text through
                // EmojiUtil at the field's text size, and puts the cursor after the insert. For
                // example, with "hi", the cursor at 2 and a name of length 4, the cursor lands at
                // 6.
                int index = mEtInput.getSelectionStart(); //获取光标位置
                StringBuilder stringBuilder = new StringBuilder(mEtInput.getText().toString());
                stringBuilder.insert(index, bean.getEmojiName());
                    SpannableString spannableString = EmojiUtil.buildEmojiText(getContext(), stringBuilder.toString(), mEtInput.getTextSize());
                                // setText fires the TextWatcher, so emoji input also updates the
                                // send button and the debounce.
                                mEtInput.setText(spannableString);
                mEtInput.setSelection(index + bean.getEmojiName().length());
            }

            @Override
            public void onDeleteClick() {
                // A single ACTION_DOWN delete key event removes text the same way a hardware
                // backspace would.
                mEtInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
    }

    /**
     * 语音、文本消息切换
     */
    @OnClick(R.id.iv_input_type)
    public void clickInputTypeBtn() {

        // First closes whatever is open: the keyboard, or else the emoji panel, or else the gift
        // panel. Only one of them is closed.
        if (isKeyboardVisible()) {  // 避免输入法与emojiLayout同时显示
            hideSoftInput();
        } else {
            if (mExpressLayout.isShown()) {
                mExpressLayout.setVisibility(View.GONE);
            } else if (mChatGiftLayot.isShown()) {
                mChatGiftLayot.setVisibility(View.GONE);
            }
        }


        // 切换录音、发送文本消息按钮
        if (mEtInput.isShown()) {
            // Text to voice: the edit row and send button go away, the record button appears and
            // the icon changes.
            mEditTLayout.setVisibility(GONE);
            mBtnAudioRecord.setVisibility(View.VISIBLE);
            mIvInputType.setImageResource(R.mipmap.pic_tape); //改为发送录音消息按钮
            mBtnSend.setVisibility(View.GONE);
        } else {
            // Voice to text: the edit row and send button come back and the keyboard is raised.
            mBtnAudioRecord.setVisibility(View.GONE);
            mEditTLayout.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
            mIvInputType.setImageResource(R.mipmap.pic_word);
            showSoftInput2();
        }
        mChatGiftLayot.hideRechargeIfShown();
    }

    /**
     * 表情按钮点击监听，显示或隐藏表情选择,禁止回调方法
     */
    @OnClick(R.id.iv_express)
    public void clickExpressBtn() {
        // The event is sent on every press, whether the panel opens or closes.
        MobclickAgent.onEvent(context, "MessageEmojiSend");

        // Leaves voice mode so emoji can be entered. This sets mEtInput and mEditTLayout
        // visible and restores the text mode icon.
        if (mBtnAudioRecord.isShown()) {//点击时，音频选项未换
            mBtnAudioRecord.setVisibility(View.GONE);
            mEditTLayout.setVisibility(View.VISIBLE);
            mIvInputType.setImageResource(R.mipmap.pic_word);
            mEtInput.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        }

        // The lock spans the keyboard/panel swap so contentView keeps its height until the release
        // runs 200 ms later.
        if (mExpressLayout.isShown()) { // 如果emojiLayout已显示,则改为显示输入法
            //显示键盘，禁止回调此方法
            lockContentHeight();
            showSoftInput2();
            mExpressLayout.setVisibility(GONE);
            releaseContentHeight();

        } else if (isKeyboardVisible()) {
            //隐藏键盘，禁止回调此方法
            lockContentHeight();
            // Hides the gift panel and recharge view too, so the emoji panel alone replaces the
            // keyboard.
            hideSoftInput();
            mExpressLayout.setVisibility(VISIBLE);
            mChatGiftLayot.setVisibility(GONE);
            mChatGiftLayot.hideRechargeIfShown();

            releaseContentHeight();
        } else {
            if (mChatGiftLayot.isShown()) {
                // With no keyboard up, the gift panel is swapped for the emoji panel without
                // locking the height.
                hideSoftInput();
                mChatGiftLayot.hideRechargeIfShown();
                mExpressLayout.setVisibility(VISIBLE);
                mChatGiftLayot.setVisibility(GONE);
            } else {
                mChatGiftLayot.hideRechargeIfShown();
                mChatGiftLayot.setVisibility(GONE);
                mExpressLayout.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * 文字消息发送
     */
    @OnClick(R.id.btn_send)
    public void sendTextMessage() {

        // Acts only when the watcher has marked the text as sendable.
        if (mBtnSend.isSelected()) {
            String data = mEtInput.getText().toString();
            // The field is cleared before the check, and the clear fires the watcher, which
            // deselects send.
            mEtInput.getText().clear();
            // Whitespace-only text, for example "  ", is cleared but not sent.
            if (listener != null && !data.isEmpty()
                    & !isBlank(data)) {
                listener.onSendText(data);
            }
        }
    }

    /**
     * 选择图片
     */
    @OnClick(R.id.ivChatPic)
    public void selectPhoto() {
        // The recharge view is hidden after the listener is told.
        if (listener != null) {
            listener.onPhotoSelected();
        }
        mChatGiftLayot.hideRechargeIfShown();
    }

    public final boolean isBlank(String msg) {
        // trim drops leading and trailing characters up to U+0020, so "  " counts as blank. A null
        // msg throws.
        return msg.trim().length() == 0;
    }

    /**
     * 弹起软键盘
     */
    public final void showSoftInput2() {
        // Focus is requested first. The show call is posted so it runs on a later pass of the UI
        // queue, after the focus request.
        mEtInput.requestFocus();
        mEtInput.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(mEtInput, 0);
            }
        });
    }

    /**
     * 文本框触摸事件监听，收起表情、礼物面板并弹出键盘
     */
    public class ExpressTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On a press, an open emoji panel is closed (with the gift panel too); otherwise an
            // open gift panel is closed. In both cases the height is locked around raising the
            // keyboard; otherwise the keyboard is simply raised.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mExpressLayout.isShown()) {
                    lockContentHeight();
                    mExpressLayout.setVisibility(GONE);
                    mChatGiftLayot.setVisibility(GONE);
                    showSoftInput2();
                    releaseContentHeight();
                } else if (mChatGiftLayot.isShown()) {
                    lockContentHeight();
                    mChatGiftLayot.setVisibility(GONE);
                    showSoftInput2();
                    releaseContentHeight();
                } else {
                    showSoftInput2();
                }
                // Returning true consumes the down event, so the field's own onTouchEvent does not
                // see it. Other actions pass through.
                return true;
            }
            return false;
        }
    }

    /**
     * 锁定 contentView 的高度，固定 mEditTLayout 位置
     */
    public final void lockContentHeight() {
        // Pins contentView to its current pixel height with no weight, for example 1200 px tall
        // gives height 1200 and weight 0. The LayoutParams are changed in place, so the values
        // apply on the next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0;
        Log.d(logTag, "进入锁定View高度");
    }

    /**
     * 释放 contentView 的高度约束
     */
    public final void releaseContentHeight() {

        // 延时确保键盘、表情面板显示出来
        mEtInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 200 ms, height 0 with weight 1 lets contentView fill the space left in its
                // LinearLayout parent again.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.height = 0;
                params.weight = 1;
            }
        }, 200);
        Log.d(logTag, "进入释放View高度");
    }

    /**
     * Receives recorder, text, typing, keyboard, button, recharge and gift events. Each of them is
     * called only when a listener is set.
     */
    public interface ChatInputListener {
        public abstract void onRecordStart();

        public abstract void onRecordFinished(String path, long timeLength);

        public abstract void onRecordCancelled(String reason);

        public abstract void onSendText(String msg);

        public abstract void onTypingStarted();

        public abstract void onDelayedTextChanged();

        public abstract void onKeyboardShown();

        public abstract void onVideoClicked();

        public abstract void onVoiceClicked();

        public abstract void onPhotoSelected();

        void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceInfoBean);

        void onSendGift(GiftBean.DataBean.GiftInfoBean gift);
    }

    public void setDiamondNum(int lastDiamond) {
        mChatGiftLayot.setDiamondNum(lastDiamond);
    }


    /**
     * Opens the gift panel through the same three cases as the gift button, and tracks the click
     * in each case. It then passes the attachment's image URL to the panel, so giftAttachment must
     * not be null.
     */
    public void setGiftLayotVisible(GiftAttachment giftAttachment) {
        if (mExpressLayout.isShown()) {
            mExpressLayout.setVisibility(GONE);
            mChatGiftLayot.setVisibility(VISIBLE);
            trackGiftButtonClick();
            List<VipBean.DataBean.PriceInfoBean> priceInfo = (List<VipBean.DataBean.PriceInfoBean>) StorageUtil.getObject(context, "priceInfo");

            if (null != priceInfo && priceInfo.size() != 0) {
                mChatGiftLayot.setRechargeData(priceInfo);
            }
        } else if (isKeyboardVisible()) {
            hideSoftInput();
            mExpressLayout.setVisibility(GONE);
            mChatGiftLayot.setVisibility(VISIBLE);
            trackGiftButtonClick();
        } else {
            mChatGiftLayot.setVisibility(VISIBLE);
            trackGiftButtonClick();
        }
        mChatGiftLayot.setGiftLayotVisible(giftAttachment.getImageUrl());
    }

    /**
     * Both setters pass their lists straight to the gift panel.
     */
    public void setGiftData(List<GiftBean.DataBean.GiftInfoBean> giftData) {
        mChatGiftLayot.setGiftData(giftData);
    }

    public void setRechargeData(List<VipBean.DataBean.PriceInfoBean> rechargeData) {
        mChatGiftLayot.setRechargeData(rechargeData);
    }
}
