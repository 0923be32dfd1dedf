/*
 * Hosts a gift picker and a recharge panel in one view and switches between them by toggling the
 * return, recharge and send buttons and the two panels. GiftLayout reports gift picks, which are
 * stored in selectedGift and forwarded, and the send button passes that stored gift to the
 * OnGiftActionListener. RechargeLayout reports price picks, which are forwarded unchanged. The
 * diamond balance text is filled from SpUtils key "diamond" at construction and refreshed through
 * a Handler after setDiamondNum.
 */
package com.velvaza.emojilibrary.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaza.emojilibrary.R;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.velvaza.emojilibrary.rechargeb.RechargeLayout;

import app.util3.Throttle;
import app.storage.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatGiftLayout extends RelativeLayout  {

    private ImageView shopReturnButton;
    private TextView rechargeButton;
    private TextView sendButton;
    private GiftLayout giftLayout;
    private OnGiftActionListener listener;
    private RechargeLayout rechargeLayout;
    private TextView accountBalanceText; //账户余额显示
    private LinearLayout accountLayout;
    /**
     * Set only by GiftLayout's selection callback and cleared by resetView; send does nothing
     * while it is null.
     */
    private GiftBean.DataBean.GiftInfoBean selectedGift;//已选中礼物对象

    public ChatGiftLayout(Context context) {
        this(context, null);
    }

    public ChatGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatGiftLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift, this, true);
        rechargeButton = view.findViewById(R.id.tv_recharge_button);
        shopReturnButton = view.findViewById(R.id.iv_shop_return);
        accountBalanceText = view.findViewById(R.id.tv_account_balance);
        sendButton = view.findViewById(R.id.mSendBtn);
        rechargeLayout = view.findViewById(R.id.recharge_layout);

        accountLayout = view.findViewById(R.id.mAccountLayout);
        giftLayout = view.findViewById(R.id.gift_layout);

        // Both setup steps need the views found above. initGiftListeners also writes the balance
        // text, so accountBalanceText must be assigned first.
        initGiftListeners();

        bindClickListeners();

    }

    /**
     * GiftLayout replaces its current gifts with this list.
     */
    public void setGiftData(List<GiftBean.DataBean.GiftInfoBean> data) {
        giftLayout.setGiftData(data);
    }

    /**
     * Switches to the gift panel, then selects the gift whose name matches and scrolls to its
     * page; the send button's visibility is left as it was.
     */
    public void setGiftLayotVisible(String name) {
        shopReturnButton.setVisibility(GONE);
        rechargeButton.setVisibility(VISIBLE);
        giftLayout.setVisibility(VISIBLE);
        rechargeLayout.setVisibility(GONE);
        giftLayout.setGiftSelect(name);
        giftLayout.notifyGiftChanged();
    }

    public void setRechargeData(List<VipBean.DataBean.PriceInfoBean> data) {
        rechargeLayout.setRechargeData(data);
    }

    public void setDiamondList(ArrayList<VipBean.DataBean.PriceInfoBean> rechargeList) {

    }

    /**
     * isShown is true only while the recharge panel and all its ancestors are visible, so this
     * changes nothing while the whole view is hidden. Unlike the return button, it neither shows
     * the send button nor notifies the listener.
     */
    public void hideRechargeIfShown() {
        if (rechargeLayout.isShown()) {
            shopReturnButton.setVisibility(GONE);
            rechargeButton.setVisibility(VISIBLE);
            giftLayout.setVisibility(VISIBLE);
            rechargeLayout.setVisibility(GONE);
        }
    }

    /**
     * Same switch as tapping the recharge button, but without calling onRechargeShown.
     */
    public void showRecharge() {
        shopReturnButton.setVisibility(View.VISIBLE);
        rechargeButton.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        sendButton.setVisibility(GONE);
        rechargeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 从SP读取余额并刷新显示
     */
    private Handler balanceHandler = new Handler() {
        // The no-argument Handler constructor binds it to the looper of the thread that built this
        // view, so the TextView is updated on that thread.
        @Override
        public void handleMessage(Message msg) {
            // The message content is not read; the value shown is the current SpUtils "diamond"
            // entry, so it must be stored there before this runs.
            int accountBalance = SpUtils.getInstance().getInt("diamond");
            Log.d("GiftDialog", " 刷新用户账户余额成功 " + accountBalance);
            accountBalanceText.setText(accountBalance + "");
        }
    };

    /**
     * 余额更新
     *
     * @param balance
     */
    private void fetchDiamondBalance(int balance) {
        // The worker thread only posts a message; the text changes later on the handler's thread,
        // and balance travels only in message.what.
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = balance;
                balanceHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * The diamond argument is logged and posted, but the value shown comes from SpUtils, so
     * callers store the new balance there first.
     */
    public void setDiamondNum(int diamond) {
        Log.d("GiftDialog", " 获取用户账户余额成功 " + diamond);
        fetchDiamondBalance(diamond);
    }

    /**
     * 按钮的点击事件
     */
    private void bindClickListeners() {
        // Opening recharge hides the gift list and send button, shows the return button, then
        // notifies the listener.
        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shopReturnButton.setVisibility(VISIBLE);
                rechargeButton.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                giftLayout.setVisibility(GONE);
                rechargeLayout.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onRechargeShown();
                }
            }
        });

        // Returning restores the gift list and the recharge and send buttons, then notifies
        // onGiftListShown.
        shopReturnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shopReturnButton.setVisibility(GONE);
                rechargeButton.setVisibility(VISIBLE);
                giftLayout.setVisibility(VISIBLE);
                sendButton.setVisibility(VISIBLE);
                rechargeLayout.setVisibility(GONE);
                if (listener != null) {
                    listener.onGiftListShown();
                }
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("=============", " mSendBtn " + selectedGift);
                // Proceeds only when Throttle.isFastClick(1000) returns false, and only when both
                // a listener and a selected gift exist.
                if (!Throttle.isFastClick(1000)) {
                    if (listener != null && selectedGift!=null) {
                        listener.onGiftSend(selectedGift);
                    }
                }

            }
        });
    }

    public void resetView() {
        hideRechargeIfShown();
        // Clears the adapter selection and the held gift, so send does nothing until a new pick.
        giftLayout.resetSelection();
        selectedGift = null;

    }

    public void setRechargeHint(String hintText) {
        rechargeLayout.onDiscountUpdated(hintText);
    }

    /**
     * 礼物和充值相关初始化
     */
    private void initGiftListeners() {
        // Runs from the constructor before any OnGiftActionListener can be set; the callbacks
        // check listener when they fire.
        Log.d("=======", giftLayout.isShown() + "");
        giftLayout.setOnGiftSelListener(new GiftLayout.OnGiftSelListener() {
            @Override
            public void onGiftSelected(GiftBean.DataBean.GiftInfoBean gift) {
                Log.d("=============", " mGiftLayout " + selectedGift);
                // Stores the pick before forwarding, so a later send uses this gift even if no
                // listener is registered yet.
                selectedGift = gift;
                if (listener != null) {
                    listener.onGiftSelected(gift);
                }
            }
        });

        rechargeLayout.setSelectRechargeListener(new RechargeLayout.OnRechargeSelectListener() {
            @Override
            public void onRechargeSelected(VipBean.DataBean.PriceInfoBean vipPriceItem) {
                if (listener != null){
                    listener.onRechargeSelected(vipPriceItem);
                }
            }
        });

        // The initial balance comes from SpUtils key "diamond"; setDiamondNum refreshes it later.
        int diamondNum = SpUtils.getInstance().getInt("diamond");
        Log.d("GiftDialog", " 获取SP中用户账户余额成功 " + diamondNum);
        accountBalanceText.setText(diamondNum + "");

    }



    public interface OnGiftActionListener {
        /**
         * 选中礼物
         * @param gift GiftInfoBean
         */
        void onGiftSelected(GiftBean.DataBean.GiftInfoBean gift);
        /**
         * 赠送礼物
         * @param gift GiftInfoBean
         */
        void onGiftSend(GiftBean.DataBean.GiftInfoBean gift);

        /**
         * 选中充值
         * @param priceItem PriceInfoBean
         */
        void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceItem);

        /**
         * 点击【充值】按钮
         */
        void onRechargeShown();

        /**
         * 点击【返回】按钮
         */
        void onGiftListShown();


    }

    public void showAccount() {
        accountLayout.setVisibility(VISIBLE);
    }

    public void hideAccount() {
        accountLayout.setVisibility(GONE);
    }

    public void setSelectGiftListener(OnGiftActionListener listener){
        this.listener=listener;
    }


}
