/*
 * Single field whose keyboard type switches between numeric and capitalized text as its length
 * changes. It is prefilled from the pan number stored in the UserInfoManager singleton. Its
 * watcher reports through a PayLoadingListener whether exactly ten characters are present.
 */
package com.ralvadex.seeuchat.widget.detal;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;
import pay.callback.PayLoadingListener;

public class EditPanNumberLayout extends RelativeLayout {

    public EditText panEdit;

    public PayLoadingListener listener;

    public EditPanNumberLayout(Context context) {
        this(context, null);
    }

    public EditPanNumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPanNumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_pan,this,true);
        bindViews(view);
    }

    public final void bindViews(View v) {
        panEdit = v.findViewById(R.id.pan_edit);

        // Set before the watcher is attached, so the prefill neither changes the input type nor
        // calls the listener.
        if(UserInfoManager.getInstance().getPayPanNum() != null){
            panEdit.setText(UserInfoManager.getInstance().getPayPanNum());
        }

        panEdit.addTextChangedListener(new TextWatcher() {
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
                // Characters 6 to 9 are typed as digits, the rest as capitalized text
                if(lastText.length() >= 5 && lastText.length()< 9){
                    // Example: after the fifth character the length is 5, so the numeric keyboard
                    // is used for the next one. At length 9 the range check fails and text input
                    // with word capitalization returns.
                    panEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else {
                    panEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }

                // Only a length of exactly 10 reports true; lengths 9 and 11 both report false. No
                // length limit is set on the field here.
                if(lastText.length() == 10){
                    if(listener != null){
                        listener.onLoadingChanged(true);
                    }
                }else {
                    if(listener != null){
                        listener.onLoadingChanged(false);
                    }
                }
            }
        });

    }

    public String getPanNumText(){
        return panEdit.getText().toString().trim();
    }

    /**
     * Checks untrimmed text, so spaces alone count as complete while getPanNumText returns an
     * empty string.
     */
    public boolean getPanNumberComplete(){
        return panEdit.getText().toString()!= null && !panEdit.getText().toString().isEmpty();
    }

    /**
     * Until this is called, onLoadingChanged reaches no one, but the input type switching still
     * runs.
     */
    public void setEditPanNumberListener(PayLoadingListener listener){
        this.listener = listener;
    }

}
