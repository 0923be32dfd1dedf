/*
 * Binds ChatInputLayout's public view fields to children looked up by id with a type check, and
 * attaches debounced click listeners that call the layout's handler methods. The constructor does
 * all the binding. unbind reverses it once: it nulls the target's fields and detaches every
 * listener it added.
 */
package com.ralvadex.seeuchat.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaza.audiorecordbutton.AudioRecordButton;
import com.velvaza.emojilibrary.emoji.EmojiLayout;
import com.velvaza.emojilibrary.gift.ChatGiftLayout;
import com.ralvadex.seeuchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatInputLayout_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ChatInputLayout target;

    /**
     * Views that carry click listeners are kept so unbind can detach those listeners later.
     */
    public View mIvInputTypeView;
    public View mIvExpressView;
    public View mBtnSendView;
    public View ivChatPicView;
    public View ivChatGiftView;
    public View ivChatVoiceView;
    public View ivChatVideoView;

    /**
     * source is searched for each id. Utils.findRequiredView fails when an id is absent, and the
     * cast fails when the view has the wrong type.
     */
    public ChatInputLayout_ViewBinding(final ChatInputLayout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_input_type, "field 'mIvInputType' and method 'clickInputTypeBtn'");
        target.mIvInputType = Utils.castView(view, R.id.iv_input_type, "field 'mIvInputType'", ImageView.class);
        mIvInputTypeView = view;
        // The debounced listener forwards to the handler named in the message string passed to
        // findRequiredView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInputTypeBtn();
            }
        });

        // Views with no click handler are only looked up and cast.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mBtnAudioRecord = Utils.findRequiredViewAsType(source, R.id.btn_audio_record, "field 'mBtnAudioRecord'", AudioRecordButton.class);

        view = Utils.findRequiredView(source, R.id.iv_express, "field 'mIvExpress' and method 'clickExpressBtn'");
        target.mIvExpress = Utils.castView(view, R.id.iv_express, "field 'mIvExpress'", ImageView.class);
        mIvExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickExpressBtn();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'sendTextMessage'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", ImageView.class);
        mBtnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendTextMessage();
            }
        });

        target.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.expressLayout, "field 'mExpressLayout'", EmojiLayout.class);

        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layoutInput, "field 'layoutInput'", LinearLayout.class);
        target.mEditTLayout = Utils.findRequiredViewAsType(source, R.id.et_input_layout, "field 'mEditTLayout'", LinearLayout.class);
        target.llCompileLayout = Utils.findRequiredViewAsType(source, R.id.llCompileLayout, "field 'llCompileLayout'", LinearLayout.class);
        // Kept as a plain View, so no type is checked.
        target.internalView = Utils.findRequiredView(source, R.id.internalView, "field 'internalView'");

        view = Utils.findRequiredView(source, R.id.ivChatPic, "field 'ivChatPic' and method 'selectPhoto'");
        target.ivChatPic = Utils.castView(view, R.id.ivChatPic, "field 'ivChatPic'", ImageView.class);
        ivChatPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhoto();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivChatGift, "field 'ivChatGift' and method 'onViewClicked'");
        target.ivChatGift = Utils.castView(view, R.id.ivChatGift, "field 'ivChatGift'", LottieAnimationView.class);
        ivChatGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The gift, voice and video buttons share onViewClicked, which tells them apart by
                // the id of the view p0 passed here.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivChatVoice, "field 'ivChatVoice' and method 'onViewClicked'");
        target.ivChatVoice = Utils.castView(view, R.id.ivChatVoice, "field 'ivChatVoice'", ImageView.class);
        ivChatVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivChatVideo, "field 'ivChatVideo' and method 'onViewClicked'");
        target.ivChatVideo = Utils.castView(view, R.id.ivChatVideo, "field 'ivChatVideo'", LottieAnimationView.class);
        ivChatVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mChatGiftLayot = Utils.findRequiredViewAsType(source, R.id.chat_gift_layot, "field 'mChatGiftLayot'", ChatGiftLayout.class);
    }

    @Override
    public void unbind() {
        ChatInputLayout target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, so later calls see the cleared state.
        this.target = null;

        target.mIvInputType = null;
        target.mEtInput = null;
        target.mBtnAudioRecord = null;
        target.mIvExpress = null;
        target.mBtnSend = null;
        target.mExpressLayout = null;
        target.layoutInput = null;
        target.mEditTLayout = null;
        target.llCompileLayout = null;
        target.internalView = null;
        target.ivChatPic = null;
        target.ivChatGift = null;
        target.ivChatVoice = null;
        target.ivChatVideo = null;
        target.mChatGiftLayot = null;

        // Listeners are removed before the stored views are dropped, so the buttons no longer call
        // into the layout.
        mIvInputTypeView.setOnClickListener(null);
        mIvInputTypeView = null;
        mIvExpressView.setOnClickListener(null);
        mIvExpressView = null;
        mBtnSendView.setOnClickListener(null);
        mBtnSendView = null;
        ivChatPicView.setOnClickListener(null);
        ivChatPicView = null;
        ivChatGiftView.setOnClickListener(null);
        ivChatGiftView = null;
        ivChatVoiceView.setOnClickListener(null);
        ivChatVoiceView = null;
        ivChatVideoView.setOnClickListener(null);
        ivChatVideoView = null;
    }
}
