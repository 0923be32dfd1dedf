/*
 * Shows a bottom popup that lists payment channels, lets the user highlight one, and reports the
 * choice or a cancellation through the ActionListener. The constructor only stores the channel
 * list and display values. onCreate sends an arrival analytics event tagged with channel, builds
 * the list adapter and wires row clicks and the next button. Row clicks move the highlight by
 * swapping background images and record selectedPosition. Pressing next passes that index to
 * onSelect, sets confirmed and dismisses, so onDismiss calls onCancel only when the popup closed
 * some other way.
 */
package com.ralvadex.seeuchat.pay;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

import app.vip.adapter2.PayChannelAdapter;
import app.util.AnalyticsEvents;
import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;

import java.util.ArrayList;

/**
 * Description: <支付渠道选择对话框>
 */
public class PayChannelDialog extends BottomPopupView {
    public Context context;
    // 支付对接渠道数据
    public ArrayList<PayChannelInfoBean.PayChannelInfoData> payChannels = new ArrayList<>();

    // 选择的支付渠道下标
    public int selectedPosition = 0;
    /**
     * Created in onCreate over the same payChannels instance, so adapter positions are indexes
     * into payChannels.
     */
    public PayChannelAdapter adapter;
    /**
     * Gets onSelect with the chosen row index on confirm, or onCancel from onDismiss on any other
     * close.
     */
    public ActionListener listener;
    public String actualAmount;
    public String currency;
    public String channel;
    public int diamondNumber;
    // 点击确认后置为 1，关闭时不再回调取消
    public int confirmed=0;

    /**
     * Only stores arguments, because views are looked up later in onCreate.
     */
    public PayChannelDialog(Context context, ArrayList<PayChannelInfoBean.PayChannelInfoData> payChannels, String actualAmount, String price, String currency, String channelId, int diamondNumber, String channel, ActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.payChannels = payChannels;
        this.actualAmount=actualAmount;
        this.currency=currency;
        this.channel=channel;
        this.diamondNumber=diamondNumber;
        Log.d("TTT"," actualAmount "+actualAmount);
        Log.d("TTT"," currency "+currency);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_pay_channel;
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
    public void onCreate() {
        super.onCreate();
        //选择充钻弹窗出现
        AnalyticsEvents.reportEventResult("payment_channel_arrive", channel);

        RecyclerView recyclerView = findViewById(R.id.pay_channel_list);
        TextView next = findViewById(R.id.dia_pay_next);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        next.setBackgroundResource(R.mipmap.bg_pay_next);
        adapter = new PayChannelAdapter(R.layout.adapter_pay_channel, payChannels, actualAmount, currency, diamondNumber);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                ConstraintLayout itemLayout = view.findViewById(R.id.pay_channel_layout);
                // Tapping the row that is already selected does nothing. For example, with
                // selectedPosition 0 and a tap on row 2, row 2 gets pay_type_select, row 0 gets
                // bg_pc_channel and selectedPosition becomes 2.
                if (selectedPosition != i) {
                    if (itemLayout != null) {
                        itemLayout.setBackgroundResource(R.mipmap.pay_type_select);
                    }
                    if (selectedPosition != -1 && itemLayout != null) {
                        // getViewByPosition can return null when the old row is not laid out, such
                        // as when it is scrolled off screen, so only a visible row is reset.
                        View itemLayout2 = baseQuickAdapter.getViewByPosition(selectedPosition, R.id.pay_channel_layout);
                        if (itemLayout2 != null) {
                            itemLayout2.setBackgroundResource(R.mipmap.bg_pc_channel);
                        }
                    }
                    // Updated even when the tapped row has no pay_channel_layout, so the confirmed
                    // index follows the last tap.
                    selectedPosition = i;
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TTT"," 选择完渠道 "+listener);
                // With no network the tap is ignored, the popup stays open and no callback fires.
                if (!NetworkUtil.isNetworkAvailable()){
                    return;
                }
                // Proceeds only when Throttle.isFastClick(1000L) returns false.
                if (!Throttle.isFastClick(1000L)){
                    if (selectedPosition!=-1) {
                        if (listener != null) {
                            // The index goes out as a decimal string, so position 2 becomes "2"
                            // and the listener maps it back into its own channel list.
                            listener.onSelect(selectedPosition + "");
                        }
                        // This must be set before dismiss() so that onDismiss() sees 1 and skips onCancel.
                        confirmed=1;
                        dismiss();
                    }
                }
            }
        });

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // confirmed is still 0 after a back press, an outside tap or any close that skips the next
        // button.
        if (confirmed==0){
            listener.onCancel();
        }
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
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
