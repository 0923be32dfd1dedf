/*
 * Bottom sheet for editing a nickname: it fills an EditText with the given name, keeps a NN/20
 * counter, and switches the save view between two backgrounds to show whether there is text. Save
 * and the keyboard Done action both trim the text. Only when the result is non-empty do they
 * dismiss and pass it to onSelect; otherwise the sheet stays open. saveEnabled tracks which
 * background is showing, and onDismiss() hides the keyboard through saveTv.
 */
package com.talvivel.lib_common.weight.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.talvivel.lib_common.R;

import app.callback.ActionListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.animator.PopupAnimator;

/*
 * 昵称编辑对话框
 */
public class NicknameBottomDialog extends BottomPopupView {

    public String nickname;
    public ActionListener callback;
    public TextView saveTv;
    /**
     * Mirrors the save background: true means the gradient drawable is set. The click handlers do
     * not read it; they test the trimmed text themselves.
     */
    public boolean saveEnabled = false;

    /**
     * Leaves nickname and callback null, so the field starts empty and callback must be assigned
     * before a non-empty submit.
     */
    public NicknameBottomDialog(Context context) {
        super(context);
    }

    public NicknameBottomDialog(Context context, String nickname, ActionListener callback) {
        super(context);
        this.nickname = nickname;
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText nicknameEt = findViewById(R.id.mNicknameEt);
        saveTv = findViewById(R.id.mNickSaveTv);
        final TextView countTv = findViewById(R.id.mNickCountTv);
        if (TextUtils.isEmpty(nickname)) {
            countTv.setText("0/20");
            saveEnabled = false;
            saveTv.setBackgroundResource(R.drawable.shape_c4_25);
        } else {
            nicknameEt.setText(nickname);
            nicknameEt.setSelection(nickname.length());
            // Zero-padded below 10, so a 3-character name shows "03/20" and a 12-character name
            // shows "12/20".
            countTv.setText((nickname.length() < 10 ? ("0" + nickname.length()) : nickname.length()) + "/20");
            saveEnabled = true;
            saveTv.setBackgroundResource(R.drawable.shape_gradient_25);
        }

        saveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nicknameEt.getText().toString().trim();
                // Whitespace-only input such as "   " trims to empty, so nothing happens here. The
                // counter and background react to the untrimmed text and still show it as
                // non-empty.
                if (!TextUtils.isEmpty(name)) {
                    dismiss();
                    callback.onSelect(name);
                }
            }
        });

        nicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    countTv.setText("0/20");
                    saveTv.setBackgroundResource(R.drawable.shape_c4_25);
                    saveEnabled = false;
                } else {
                    countTv.setText((s.toString().length() < 10 ? ("0" + s.length()) : s.length()) + "/20");
                    // Only the change from empty to non-empty switches the drawable, so later
                    // keystrokes do not set it again.
                    if (!saveEnabled) {
                        saveEnabled = true;
                        saveTv.setBackgroundResource(R.drawable.shape_gradient_25);
                    }
                }
            }
        });

        nicknameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String name = nicknameEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        dismiss();
                        callback.onSelect(name);
                    }
                }
                // False leaves the action unconsumed, so default handling continues.
                return false;
            }
        });
    }

    @Override
    public void onDismiss() {
        // Here KeyboardUtils.hideSoftInput(saveTv) runs before super.onDismiss().
        KeyboardUtils.hideSoftInput(saveTv);
        super.onDismiss();
    }
    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_nickname;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }



}
