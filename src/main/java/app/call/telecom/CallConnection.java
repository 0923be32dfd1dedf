/*
 * A telecom Connection that ends itself with a disconnect cause matching how the system resolved
 * the call. Abort, disconnect and reject each set their cause (canceled, local, rejected) and then
 * destroy the connection. Answering marks it locally disconnected and opens the video chat screen
 * instead, passing along the account, channel, subscriber and role captured at construction.
 */
package app.call.telecom;

import android.content.Context;
import android.content.Intent;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.util.Log;

import com.ralvadex.seeuchat.main.activity.video.activity.NewVideoChatActivity;

public class CallConnection extends Connection {
    public static final String TAG = CallConnection.class.getSimpleName();

    /**
     * Used only to start the activity on answer, so it must stay usable for the connection's
     * lifetime.
     */
    public Context context;
    public String channel;
    public String account;
    public String subscriber;
    public int role;

    public CallConnection(Context _context, String _account, String _channel, String _subscriber, int _role) {
        this.context = _context;
        this.channel = _channel;
        this.account = _account;
        this.subscriber = _subscriber;
        this.role = _role;
    }

    @Override
    public void onAbort() {
        Log.d(TAG, "onAbort called");
        super.onAbort();
        setDisconnected(new DisconnectCause(DisconnectCause.CANCELED));
        destroy();
    }

    @Override
    public void onAnswer() {
        Log.d(TAG, "onAnswer called");
        super.onAnswer();
        // The telecom call ends at once and the conversation moves into the app's own activity.
        // The extra keys below must match what that activity reads.
        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
        Intent intent = new Intent(context, NewVideoChatActivity.class);
        intent.putExtra("USER_ACOUNT", account);
        intent.putExtra("cs-key-channel", channel);
        intent.putExtra("cs-key-subscriber", subscriber);
        intent.putExtra("cs-key-role", role);
        // Android requires this flag when an activity is started from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG, "onDisconnect called");
        super.onDisconnect();
        setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
        destroy();
    }

    @Override
    public void onReject() {
        Log.d(TAG, "onReject called");
        super.onReject();
        setDisconnected(new DisconnectCause(DisconnectCause.REJECTED));
        destroy();
    }

    @Override
    public void onShowIncomingCallUi() {
        Log.d(TAG, "onShowIncomingCallUi called");
        super.onShowIncomingCallUi();
    }
}
