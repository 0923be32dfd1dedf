/*
 * Collects payer name, email, address and pan number through four custom edit layouts and submits
 * them to request a payment order. Product, channel, price, currency, method and diamond count
 * come from the launching Intent. Each layout's listener sets a boolean flag and recomputes the
 * confirm button image. On confirm the code checks the throttle and validates the pan number and
 * email. It then saves the details through UserInfoManager, builds a PayerPaymentsData with a
 * nested AddressData and passes it, along with the Intent values, to
 * diamondPayPresenter.requestPayOrder. The close button and openDiamondRechargeFlow both finish
 * the activity.
 */
package com.ralvadex.seeuchat.pay;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseActivity;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean;
import com.ralvadex.seeuchat.widget.detal.EditAddressLayout;
import com.ralvadex.seeuchat.widget.detal.EditEmailLayout;
import com.ralvadex.seeuchat.widget.detal.EditNameLayout;
import com.ralvadex.seeuchat.widget.detal.EditPanNumberLayout;

import app.session.FragmentLayout;
import pay.callback.PayStateListener;
import pay.callback.PayToggleListener;
import pay.callback.PayVisibilityListener;
import pay.callback.PayLoadingListener;
import com.hjq.toast.ToastUtils;
import app.account.UserInfoManager;
import app.util.StringValidator;
import app.util3.Throttle;

/**
 * Description: <PayerMax>
 */
@FragmentLayout(layoutId = R.layout.activity_payer_contact_detail)
@Route(path = "/pay/payer_contact_detall_activity")
public class PayerContactDetailActivity extends BaseActivity {
    public TextView confirmButton;
    public ImageView closeButton;
    public EditNameLayout nameLayout;
    public EditEmailLayout emailLayout;
    public EditAddressLayout addressLayout;
    public EditPanNumberLayout panLayout;
    /**
     * These seven flags are written only by the layouts' listeners in bindListeners.
     * updateConfirmButton uses them as a second way to show the enabled image.
     */
    public boolean nameValid = false;
    public boolean emailValid = false;
    public boolean panValid = false;
    public boolean postalValid = false;
    public boolean numberValid = false;
    public boolean cityValid = false;
    public boolean streetValid = false;
    /**
     * Filled from Intent extras in initViews. The int and double extras default to -1 when absent.
     */
    public int productId;
    public int channelId;
    public double price;
    public String currency;
    public String channel;
    public String method;
    public String payChannelName;
    public int diamondNumber;

    @Override
    public void initViews() {
        Intent intent = getIntent();
        productId  = intent.getIntExtra("productId",-1);
        channelId  = intent.getIntExtra("channelId",-1);
        price  = intent.getDoubleExtra("price",-1);
        currency  = intent.getStringExtra("currency");
        channel  = intent.getStringExtra("channel");
        method  = intent.getStringExtra("method");
        payChannelName  = intent.getStringExtra("payChannelName");
        diamondNumber   = intent.getIntExtra("diamondNumber",-1);


        Log.d("TTT","productId :"+productId);
        Log.d("TTT","channelId :"+channelId);
        Log.d("TTT","price :"+price);
        Log.d("TTT","currency :"+currency);
        Log.d("TTT","channel :"+channel);
        Log.d("TTT","method :"+method);

        TextView titleTv = findViewById(R.id.toolbar_title_tv);
        confirmButton = findViewById(R.id.pc_confirm_button);
        closeButton = findViewById(R.id.pc_close_button);
        nameLayout = findViewById(R.id.pc_edit_name);
        addressLayout = findViewById(R.id.pc_edit_address);
        panLayout = findViewById(R.id.pc_edit_pan);
        emailLayout = findViewById(R.id.pc_edit_email);

        // This image toggles a selected state that starts as true. Each tap flips it.
        ImageView backIv = findViewById(R.id.agree_iv);

        titleTv.setText(R.string.pay_info);
        backIv.setSelected(true);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backIv.isSelected()) {
                    backIv.setSelected(false);
                } else {
                    backIv.setSelected(true);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after the findViewById calls, because it reads all four layouts and
        // confirmButton.
        updateConfirmButton();
        bindListeners();
    }

    @Override
    public void openDiamondRechargeFlow() {
        finish();
    }

    /**
     * Changes only the background image and never blocks clicks, so the confirm handler runs its
     * own checks. The enabled image shows when all four layouts report complete, or otherwise when
     * all seven flags are true. For example, if the address layout is incomplete and streetValid
     * is false, the button shows bg_pay_no.
     */
    public final void updateConfirmButton() {
        if (nameLayout.getNameComplete() && emailLayout.getEmailComplete() && addressLayout.getAddressComplete() && panLayout.getPanNumberComplete()) {
            confirmButton.setBackgroundResource(R.mipmap.bg_pay_next);
        } else if (nameValid && emailValid && postalValid && numberValid && cityValid && streetValid && panValid) {
            confirmButton.setBackgroundResource(R.mipmap.bg_pay_next);
        } else {
            confirmButton.setBackgroundResource(R.mipmap.bg_pay_no);
        }
    }

    public final void bindListeners() {
        nameLayout.setOmEditNameListener(new PayVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                nameValid = visible;
                updateConfirmButton();
            }
        });
        emailLayout.setEditEmailListener(new PayStateListener() {
            @Override
            public void onStateChanged(boolean state) {
                emailValid = state;
                updateConfirmButton();
            }
        });
        // The four address callbacks map to four flags: setPayEnabled sets cityValid, setLoading
        // sets numberValid, setVisible sets streetValid and setCancelable sets postalValid.
        addressLayout.setOnEditAddressListener(new PayToggleListener() {
            @Override
            public void setPayEnabled(boolean payEnabled) {
                cityValid = payEnabled;
                updateConfirmButton();
            }

            @Override
            public void setLoading(boolean payLoading) {
                numberValid = payLoading;
                updateConfirmButton();
            }

            @Override
            public void setVisible(boolean payVisible) {
                streetValid = payVisible;
                updateConfirmButton();
            }

            @Override
            public void setCancelable(boolean payCancelable) {
                postalValid = payCancelable;
                updateConfirmButton();
            }
        });

        // panValid takes the value passed to onLoadingChanged.
        panLayout.setEditPanNumberListener(new PayLoadingListener() {
            @Override
            public void onLoadingChanged(boolean payLoading) {
                panValid = payLoading;
                updateConfirmButton();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when isFastClick reports a click inside the 1000 ms window.
                if (Throttle.isFastClick(1000L)){
                    return;
                }
                // An invalid pan number returns without a message, while an invalid email shows
                // email_err.
                if (!StringValidator.isValidCode(panLayout.getPanNumText())) {
                    return;
                }
                if (!StringValidator.isEmail(emailLayout.getEmailText())) {
                    ToastUtils.show(R.string.email_err);
                    return;
                }

                //保存用户资料
                UserInfoManager.getInstance().savePayerDetails(  nameLayout.getNameText(),  emailLayout.getEmailText(),  addressLayout.getCityText(),  addressLayout.getStreetText(),  addressLayout.getNumberText(),  addressLayout.getPostalCodeText(),  panLayout.getPanNumText());


                // The order payload carries name, email, the pan number as document, and city,
                // number and street. The postal code is passed only to savePayerDetails above.
                PayerInfoBean.PayerInfoData.PayerPaymentsData payerPaymentsData = new PayerInfoBean.PayerInfoData.PayerPaymentsData();
                payerPaymentsData.name =nameLayout.getNameText();
                payerPaymentsData.email =emailLayout.getEmailText();
                payerPaymentsData.document =panLayout.getPanNumText();

                PayerInfoBean.PayerInfoData.PayerPaymentsData.AddressData addressData = new PayerInfoBean.PayerInfoData.PayerPaymentsData.AddressData();
                addressData.city =addressLayout.getCityText();
                addressData.number =addressLayout.getNumberText();
                addressData.street =addressLayout.getStreetText();
                payerPaymentsData.address = addressData;
                // If the matching extras were absent, productId, channelId, price and
                // diamondNumber arrive here as -1.
                diamondPayPresenter.requestPayOrder(productId,channelId,payerPaymentsData,price,currency,channel,method,diamondNumber,payChannelName);
            }
        });

    }

    /**
     * These overrides do nothing in this screen.
     */
    @Override
    public void onPayChannelCancelled(String pay_from, boolean pay_state) {

    }

    @Override
    public void onPayStateChanged(String pay_from, boolean finished) {

    }

    @Override
    public void openRechargeScreen() {
    }

    @Override
    public void onVipDialogResult(boolean ok) {

    }

}
