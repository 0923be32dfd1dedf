/*
 * Single email field, prefilled from the pay email stored in the UserInfoManager singleton. Its
 * watcher reports through a PayStateListener whether the text is longer than one character.
 * Callers check getEmailComplete and read the trimmed value through getEmailText.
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
import pay.callback.PayStateListener;

public class EditEmailLayout extends RelativeLayout {

    public EditText emailEdit;
    public PayStateListener listener;

    public EditEmailLayout(Context context) {
        this(context, null);
    }

    public EditEmailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditEmailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_email,this,true);
        bindViews(view);
    }

    public final void bindViews(View v) {

        emailEdit = v.findViewById(R.id.email_edit);

        // Set before the watcher is attached, so the prefill does not call the listener. A null
        // stored email leaves the field empty.
        if(UserInfoManager.getInstance().getPayEmail() != null){
            emailEdit.setText(UserInfoManager.getInstance().getPayEmail());
        }

        // onStateChanged gets true when lastText, the sequence passed to beforeTextChanged, has a
        // length above 1. For example, "a" reports false and "ab" reports true.
        emailEdit.addTextChangedListener(new TextWatcher() {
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
                        listener.onStateChanged(true);
                    }
                }else {
                    if(listener != null){
                        listener.onStateChanged(false);
                    }
                }
            }
        });

    }

    /**
     * Checks untrimmed text, so a field holding only spaces counts as complete while getEmailText
     * returns an empty string.
     */
    public boolean getEmailComplete(){
        if(emailEdit.getText().toString()!= null && !emailEdit.getText().toString().isEmpty()){
            return true;
        }
        return false;
    }

    public String getEmailText(){
        return emailEdit.getText().toString().trim();
    }

    /**
     * Until this is called, the watcher has no listener to notify, so edits report nothing.
     */
    public void setEditEmailListener(PayStateListener listener){
        this.listener = listener;
    }
}
