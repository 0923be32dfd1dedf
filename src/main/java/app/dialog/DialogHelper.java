package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.list.shop.DiamondShopActivity;

/**
 * Dialogs shown from the chat screen.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Tells the user the balance is too low and offers the diamond shop, which loads its own
     * prices.
     */
    public static void showRechargeDialog(final Context context) {
        // context must be an Activity: the dialog needs a window, and startActivity without
        // FLAG_ACTIVITY_NEW_TASK needs one too.
        new AlertDialog.Builder(context)
                .setMessage(R.string.insufficient_balance)
                .setPositiveButton(R.string.recharge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, DiamondShopActivity.class);
                        // The "source" extra is "chat" for this way into the shop.
                        intent.putExtra("source", "chat");
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
