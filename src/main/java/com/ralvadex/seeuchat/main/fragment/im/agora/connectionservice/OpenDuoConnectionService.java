package com.ralvadex.seeuchat.main.fragment.im.agora.connectionservice;

import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import app.call.telecom.CallConnection;

/**
 * The Telecom service of the app's phone accounts (TelecomCallManager): it turns a video call the
 * system announces into a CallConnection, which opens the call screen when answered. The call's
 * account, channel, subscriber and role come with the request's extras.
 */
public class OpenDuoConnectionService extends ConnectionService {

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle handle, ConnectionRequest request) {
        CallConnection connection = createConnection(request);
        // Incoming calls start ringing and outgoing calls start dialing. Later states are left to
        // CallConnection.
        connection.setRinging();
        return connection;
    }

    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle handle, ConnectionRequest request) {
        CallConnection connection = createConnection(request);
        connection.setDialing();
        return connection;
    }

    public CallConnection createConnection(ConnectionRequest request) {
        // getExtras can be null. An empty bundle makes every key below read as null, or 0 for the
        // role.
        Bundle extras = request.getExtras() == null ? new Bundle() : request.getExtras();
        Bundle incoming = extras.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS);
        // When the values arrive nested under EXTRA_INCOMING_CALL_EXTRAS, that inner bundle is
        // read instead of the outer one.
        if (incoming != null) {
            extras = incoming;
        }
        // These keys must match the ones the call was placed or announced with. A missing one
        // reads as null, or 0 for the role.
        CallConnection connection = new CallConnection(getApplicationContext(),
                extras.getString("USER_ACOUNT"),
                extras.getString("cs-key-channel"),
                extras.getString("cs-key-subscriber"),
                extras.getInt("cs-key-role"));
        // A self-managed connection is shown by the app's own call screen and not by the system
        // dialer.
        connection.setConnectionProperties(Connection.PROPERTY_SELF_MANAGED);
        connection.setAudioModeIsVoip(true);
        if (request.getAddress() != null) {
            // Without an address the connection is left with none.
            connection.setAddress(request.getAddress(), TelecomManager.PRESENTATION_ALLOWED);
        }
        return connection;
    }
}
