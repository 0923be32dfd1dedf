/*
 * Single phone field, prefilled from the pay phone stored in the UserInfoManager singleton. Its
 * watcher reports through a PayEnabledListener whether the text is longer than one character.
 * Callers check getPhoneComplete and read the trimmed value through getPhoneText.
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

import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;
import pay.callback.PayEnabledListener;

public class EditPhoneNumberLayout extends RelativeLayout {

    public EditText phoneEdit;

    public PayEnabledListener listener;

    public EditPhoneNumberLayout(Context context) {
        this(context, null);
    }

    public EditPhoneNumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPhoneNumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_phone, this,true);
        bindViews(view);
    }

    public final void bindViews(View v) {
        // The phone field is looked up in layout_edit_phone under the id password_edit.
        phoneEdit = v.findViewById(R.id.password_edit);

        // Set before the watcher is attached, so the prefill does not fire onEnabledChanged. A
        // null stored phone leaves the field empty.
        if(UserInfoManager.getInstance().getPayPhone() != null){
            phoneEdit.setText(UserInfoManager.getInstance().getPayPhone());
        }

        // onEnabledChanged gets true when lastText, the sequence passed to beforeTextChanged, has
        // a length above 1. For example, "5" reports false and "55" reports true.
        phoneEdit.addTextChangedListener(new TextWatcher() {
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
                        listener.onEnabledChanged(true);
                    }
                }else {
                    if(listener != null){
                        listener.onEnabledChanged(false);
                    }
                }
            }
        });
    }

    /**
     * Checks untrimmed text, so a field of spaces is complete while getPhoneText returns an empty
     * string.
     */
    public boolean getPhoneComplete(){
        if(phoneEdit.getText().toString()!= null && !phoneEdit.getText().toString().isEmpty()){
            return true;
        }
        return false;
    }

    public String getPhoneText(){
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Replaces any earlier listener. Until it is set, edits report nothing.
     */
    public void setEditPhoneListener(PayEnabledListener listener){
        this.listener = listener;
    }
}
