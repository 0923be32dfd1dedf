/*
 * Checks the diamond shop with a login saved in UserInfoManager before setup. After about 3
 * seconds of looper time the adapter must hold two packages. The second row must show its price
 * and the save_rate text followed by its discount.
 */
package com.ralvadex.seeuchat.list.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import app.account.UserInfoManager;
import com.ralvadex.seeuchat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Diamond shop: with the saved login the screen lists the diamond packages, a discount on its row. */
@RunWith(RobolectricTestRunner.class)
public class DiamondShopActivityTest {

    @Test
    public void listsThePackages() throws Exception {
        backend.BackendServer.start();
        UserInfoManager.getInstance().setLevel(1);
        UserInfoManager.getInstance().saveLoginParams("5", "demo@seeu.example", "seeu1234", "", "");
        DiamondShopActivity screen = Robolectric.buildActivity(DiamondShopActivity.class).setup().get();
        // Thirty rounds of 100 ms on the main looper, each with a 20 ms real sleep, let the
        // backend's reply arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(2, screen.adapter.getData().size());
        // Layout makes the RecyclerView bind its rows; position 1 is the second package.
        screen.mRecyclerView.measure(0, 0);
        screen.mRecyclerView.layout(0, 0, 1000, 2000);
        android.view.View row = screen.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("$9.99", ((TextView) row.findViewById(R.id.vip_tv_amount)).getText().toString());
        assertEquals(screen.getString(R.string.save_rate) + " 20%",
                ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }
}
