/*
 * Single name field, prefilled from the pay name stored in the UserInfoManager singleton. Its
 * watcher reports through a PayVisibilityListener whether the text is longer than one character.
 * Callers check getNameComplete and read the trimmed value through getNameText. The title view is
 * bound for outside use; nothing here changes it.
 */
package com.ralvadex.seeuchat.widget.detal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;
import pay.callback.PayVisibilityListener;

public class EditNameLayout extends RelativeLayout {
    public EditText nameEdit;
    public TextView titleText;

    public PayVisibilityListener listener;

    public EditNameLayout(Context context) {
        this(context, null);
    }

    public EditNameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditNameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_name,this,true);
        bindViews(view);
    }

    public final void bindViews(View v) {
        titleText = v.findViewById(R.id.title_text);
        nameEdit = v.findViewById(R.id.name_edit);

        // Set before the watcher is attached, so the prefill does not fire onVisibilityChanged. A
        // null stored name leaves the field empty.
        if(UserInfoManager.getInstance().getPayName() != null){
            nameEdit.setText(UserInfoManager.getInstance().getPayName());
        }

        // onVisibilityChanged gets true when lastText, the sequence passed to beforeTextChanged,
        // is longer than one character. For example, "J" reports false and "Jo" reports true.
        nameEdit.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(lastText.length() > 1){
                    if(listener != null){
                        listener.onVisibilityChanged(true);
                    }
                }else {
                    if(listener != null){
                        listener.onVisibilityChanged(false);
                    }
                }
            }
        });

    }

    /**
     * Checks untrimmed text, so a field of spaces passes while getNameText returns an empty
     * string.
     */
    public boolean getNameComplete(){
        return nameEdit.getText().toString()!= null && !nameEdit.getText().toString().isEmpty();
    }

    public String getNameText(){
        return nameEdit.getText().toString().trim();
    }

    /**
     * Replaces any earlier listener. Without one, edits report nothing.
     */
    public void setOmEditNameListener(PayVisibilityListener listener){
        this.listener = listener;
    }
}
