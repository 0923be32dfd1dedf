/*
 * Address form with four fields (city, street, number, postal code), prefilled from the pay values
 * stored in the UserInfoManager singleton. Each field has its own watcher, and each reports a
 * boolean through a different method of one PayToggleListener: city through setCancelable, street
 * through setLoading, number through setPayEnabled, postal code through setVisible. Callers read
 * trimmed values through the getters and use getAddressComplete to check that every field holds
 * text. The listener is set only after construction, so the prefill and any edits before
 * setOnEditAddressListener report nothing.
 */
package com.ralvadex.seeuchat.widget.detal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;
import pay.callback.PayToggleListener;

public class EditAddressLayout extends LinearLayout {
    public EditText cityEdit;
    public EditText streetEdit;
    public EditText numberEdit;
    public EditText postalCodeEdit;

    /**
     * Null until setOnEditAddressListener is called. Every watcher checks it before calling.
     */
    public PayToggleListener listener;

    public EditAddressLayout(Context context) {
        this(context, null);
    }

    public EditAddressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_address,this,true);
        bindViews(view);
    }

    public final void bindViews(View view) {
        cityEdit = view.findViewById(R.id.city_edit);
        streetEdit = view.findViewById(R.id.street_edit);
        numberEdit = view.findViewById(R.id.number_edit);
        postalCodeEdit = view.findViewById(R.id.post_edit);

        // The text is set before the watchers are attached, so prefilling does not fire them. A
        // field whose stored value is null stays empty.
        if(UserInfoManager.getInstance().getPayCity() != null){
            cityEdit.setText(UserInfoManager.getInstance().getPayCity());
        }
        if(UserInfoManager.getInstance().getPayStreet() != null){
            streetEdit.setText(UserInfoManager.getInstance().getPayStreet());
        }
        if(UserInfoManager.getInstance().getPayNumber() != null){
            numberEdit.setText(UserInfoManager.getInstance().getPayNumber());
        }
        if(UserInfoManager.getInstance().getPayPostalCode() != null){
            postalCodeEdit.setText(UserInfoManager.getInstance().getPayPostalCode());
        }

        // lastText keeps the sequence passed to beforeTextChanged. afterTextChanged reports true
        // when its length is above 1, so "a" gives false and "ab" gives true.
        cityEdit.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // For each edit, beforeTextChanged runs ahead of afterTextChanged, so lastText is
                // set by the time it is read.
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(lastText.length() > 1){
                    if(listener != null){
                        listener.setCancelable(true);
                    }
                }else {
                    if(listener != null){
                        listener.setCancelable(false);
                    }
                }
            }
        });

        // Same length rule as the city watcher, reported through setLoading.
        streetEdit.addTextChangedListener(new TextWatcher() {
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
                        listener.setLoading(true);
                    }
                }else {
                    if(listener != null){
                        listener.setLoading(false);
                    }
                }
            }
        });

        // Same length rule, reported through setPayEnabled. This watcher and the postal code
        // watcher also report false when lastText is null.
        numberEdit.addTextChangedListener(new TextWatcher() {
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
                if(lastText!= null && lastText.length() > 1){
                    if(listener != null){
                        listener.setPayEnabled(true);
                    }
                }else {
                    if(listener != null){
                        listener.setPayEnabled(false);
                    }
                }
            }
        });

        // Same length rule, reported through setVisible.
        postalCodeEdit.addTextChangedListener(new TextWatcher() {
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
                if(lastText!= null && lastText.length() > 1){
                    if(listener != null){
                        listener.setVisible(true);
                    }
                }else {
                    if(listener != null){
                        listener.setVisible(false);
                    }
                }
            }
        });


    }

    /**
     * True only when all four fields hold at least one character. The check uses untrimmed text,
     * so a field of spaces counts as filled while its getter returns an empty string.
     */
    public boolean getAddressComplete(){
        if(cityEdit.getText().toString()!= null && !cityEdit.getText().toString().isEmpty()
                && streetEdit.getText().toString()!= null && !streetEdit.getText().toString().isEmpty()
                && numberEdit.getText().toString()!= null && !numberEdit.getText().toString().isEmpty()
                && postalCodeEdit.getText().toString()!= null && !postalCodeEdit.getText().toString().isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * The getters strip leading and trailing whitespace, so " Main " comes back as "Main".
     */
    public String getCityText(){
        return cityEdit.getText().toString().trim();
    }

    public String getStreetText(){
        return streetEdit.getText().toString().trim();
    }

    public String getNumberText(){
        return numberEdit.getText().toString().trim();
    }

    public String getPostalCodeText(){
        return postalCodeEdit.getText().toString().trim();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnEditAddressListener(PayToggleListener listener){
        this.listener = listener;
    }
}
