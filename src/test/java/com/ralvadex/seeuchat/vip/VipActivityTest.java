/*
 * Each test logs a level-1 demo user in against the local backend, opens VipActivity, picks a plan
 * and the buy button, then taps one row of the pay-channel list and the popup's next button
 * through buy. Row 1 must start the checkout web page at once. Row 2 must first start the payer
 * contact form, whose seven fields are filled and confirmed before the checkout page starts.
 * assertUnpaidCheckout then takes the next started activity from whichever screen opened checkout.
 */
package com.ralvadex.seeuchat.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.account.UserInfoManager;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.pay.PayerContactDetailActivity;
import com.ralvadex.seeuchat.pay.PayermayResultWebviewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP page: the three packs show as day counts; a pack bought through PayerMax, or through a dLocal
 * channel after the payer form, makes an unpaid order and the user stays non-VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /**
     * Thirty rounds each move the paused main looper on by 100 ms and then sleep 20 ms of real
     * time, so work done on other threads can post back and run in a later round; that is three
     * seconds of looper time in all.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Opens the VIP page, buys the 180-day pack and picks the pay channel in the given row. */
    private static VipActivity buy(int channelRow) throws Exception {
        backend.BackendServer.start();
        UserInfoManager.getInstance().setLevel(1);
        UserInfoManager.getInstance().saveLoginParams("5", "demo@seeu.example", "seeu1234", "", "");
        VipActivity screen = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        assertEquals("180" + screen.getString(R.string.vip_title), screen.plan2Title.getText().toString());
        screen.findViewById(R.id.vip_plan3_layout).performClick();
        idle();
        screen.findViewById(R.id.vip_toolbar_buy_tv).performClick();
        idle();
        View popup = screen.getWindow().getDecorView();
        RecyclerView channels = popup.findViewById(R.id.pay_channel_list);
        // A RecyclerView makes view holders only after measure and layout; without this exact 1000
        // by 2000 pass, findViewHolderForAdapterPosition gives null and the click below throws.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1000, 2000);
        channels.findViewHolderForAdapterPosition(channelRow).itemView.performClick();
        popup.findViewById(R.id.dia_pay_next).performClick();
        idle();
        return screen;
    }

    private static void assertUnpaidCheckout(Activity from) {
        Intent checkout = shadowOf(from).getNextStartedActivity();
        assertEquals(PayermayResultWebviewActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("url").contains("/pay/checkout?orderId="));
        // The order exists but is not paid, so the VIP value read back must still be 0.
        assertEquals(0, UserInfoManager.getInstance().getVip());
    }

    @Test
    public void payerMaxMakesAnUnpaidOrder() throws Exception {
        assertUnpaidCheckout(buy(1));
    }

    @Test
    public void aDLocalChannelAsksForThePayerFirst() throws Exception {
        Intent form = shadowOf(buy(2)).getNextStartedActivity(); // UPI
        assertEquals(PayerContactDetailActivity.class.getName(), form.getComponent().getClassName());
        // Built from the intent the VIP screen started, so the form gets the same extras.
        PayerContactDetailActivity payer = Robolectric.buildActivity(PayerContactDetailActivity.class, form).setup().get();
        int[] ids = {R.id.name_edit, R.id.email_edit, R.id.city_edit, R.id.street_edit, R.id.number_edit, R.id.post_edit, R.id.pan_edit};
        String[] values = {"Demo User", "demo@seeu.example", "Mumbai", "Hill Road", "12", "400050", "ABCDE1234F"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) payer.findViewById(ids[i])).setText(values[i]);
        }
        payer.findViewById(R.id.pc_confirm_button).performClick();
        idle();
        assertUnpaidCheckout(payer);
    }
}
