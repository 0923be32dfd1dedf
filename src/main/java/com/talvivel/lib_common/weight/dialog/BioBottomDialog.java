/*
 * Bottom sheet for editing a bio: onCreate() fills an EditText with the given text and keeps a
 * counter of the form NN/100 in step with each edit. It hands the trimmed text to the
 * ActionListener through onSelect. There are two submit paths, the save view and the keyboard Done
 * action; both dismiss first, and only the Done path drops empty text. Hiding the soft keyboard is
 * tied to onDismiss() through the saveTv field set in onCreate().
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

public class BioBottomDialog extends BottomPopupView {
    /**
     * Starting text; null or empty shows an empty field with a 0/100 counter.
     */
    public String bio;
    public ActionListener callback;
    /**
     * Kept as a field so onDismiss() has a view to hide the keyboard from; it is null until
     * onCreate() runs.
     */
    public TextView saveTv;

    public BioBottomDialog(Context context, String bio, ActionListener listener) {
        super(context);
        this.bio = bio;
        this.callback = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText bioEt = findViewById(R.id.mBioEt);
        saveTv = findViewById(R.id.mBioSaveTv);
        final TextView view = findViewById(R.id.mBioCountTv);
        if (TextUtils.isEmpty(bio)) {
            view.setText("0/100");
        }else {
            bioEt.setText(bio);
            bioEt.setSelection(bio.length());
            // Counts below 10 get a leading zero, so 7 characters show "07/100" and 42 show
            // "42/100". The counter measures untrimmed text, while submit trims it.
            view.setText((bio.toString().length() < 10 ? ("0" + bio.length()) : bio.length()) + "/100");
        }

        saveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = bioEt.getText().toString().trim();
                // Both submit paths call dismiss() before the callback runs.
                dismiss();
                callback.onSelect(content);

            }
        });

        // Together these make the field wrap text over unlimited lines instead of scrolling
        // sideways.
        bioEt.setHorizontallyScrolling(false);
        bioEt.setMaxLines(Integer.MAX_VALUE);
        bioEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = bioEt.getText().toString().trim();
                    dismiss();
                    // On the keyboard Done action, empty trimmed text is not delivered. dismiss() has
                    // already been called by this point.
                    if (!TextUtils.isEmpty(content)) {
                        callback.onSelect(content);
                    }
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // for it still runs.
                return false;
            }
        });

        bioEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    view.setText("0/100");
                } else {
                    // Same zero-padded format as the initial counter; the 100 is label text only,
                    // and this listener does not stop longer input.
                    view.setText((s.toString().length() < 10 ? ("0" + s.length()) : s.length()) + "/100");
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // saveTv is used only to find the window whose soft keyboard should close, so it must be
        // non-null and the dialog must have been created.
        KeyboardUtils.hideSoftInput(saveTv);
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
        return R.layout.dialog_bio;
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
