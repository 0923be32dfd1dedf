/*
 * Sets up a call manager in two steps: the constructor reads the stored user account, then calls
 * initTelecom. On API 23 and newer, initTelecom registers two phone accounts that point at the
 * same ConnectionService and keeps them in callDispatcher. addCallListener needs that holder
 * before it will attach a connection. The video dimension and mirror mode indexes are only stored
 * and returned here.
 */
package app.call.manager;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.ralvadex.seeuchat.main.fragment.im.agora.connectionservice.OpenDuoConnectionService;

import app.call.telecom.CallConnection;
import app.call.telecom.PhoneAccountHolder;

import app.util3.PrefsUtil;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class TelecomCallManager {

    public String userAccount;
    public boolean telecomRegistered;
    public PhoneAccountHolder callDispatcher;

    /**
     * Plain index values, which nothing in this class turns into encoder settings;
     * videoDimensionIndex starts at 3 and mirrorModeIndex at 0.
     */
    public int videoDimensionIndex = 3;
    public int mirrorModeIndex;

    public TelecomCallManager(Context context) {
        //options
        //resolution:Resolution of data transmission
        VideoEncoderConfiguration.VideoDimensions resolution = VideoEncoderConfiguration.VD_640x480;

        //FPS:Transmission frame rate per second
        VideoEncoderConfiguration.FRAME_RATE FPS = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;

        //orientation_mode:Transmit video based on the orientation of the device
        VideoEncoderConfiguration.ORIENTATION_MODE orientation_mode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;

        //init user account
        loadUserAccount(context);

        //register PhoneAccounts
        initTelecom(context);
    }

    public final void initTelecom(Context context) {
        // The phone-account APIs used below need API 23. On older devices nothing is registered,
        // telecomRegistered stays false and callDispatcher stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //register PhoneAccounts
            registerPhoneAccounts(context);
            telecomRegistered = true;
        }
    }

    public int getMirrorModeIndex() {
        return mirrorModeIndex;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getVideoDimensionIndex() {
        return videoDimensionIndex;
    }

    public void setVideoDimensionIndex(int videoDimensionIndex) {
        this.videoDimensionIndex = videoDimensionIndex;
    }

    public boolean isCallSupported() {
        return false;
    }

    public void setMirrorModeIndex(int mirrorModeIndex) {
        this.mirrorModeIndex = mirrorModeIndex;
    }

    public final void loadUserAccount(Context ctx) {
        // Reads key USER_ACOUNT from the LOGIN_INFO preferences; an absent key yields whatever
        // PrefsUtil.getString2 returns for it.
        userAccount = PrefsUtil.getString2(ctx, "LOGIN_INFO", "USER_ACOUNT");
    }

    // Register two PhoneAccounts with the TelecomService
    public final void registerPhoneAccounts(Context ctx) {
        // Both handles name the same ConnectionService component and differ only by id,
        // "cs-call-in" or "cs-call-out". Each id is also used as its account's label.
        PhoneAccountHandle primaryHandle = new PhoneAccountHandle(
                new ComponentName(ctx, OpenDuoConnectionService.class),
                "cs-call-in"
        );
        PhoneAccountHandle secondaryHandle = new PhoneAccountHandle(
                new ComponentName(ctx, OpenDuoConnectionService.class),
                "cs-call-out"
        );

        PhoneAccount primaryPA = PhoneAccount.builder(primaryHandle, "cs-call-in")
                .setCapabilities(PhoneAccount.CAPABILITY_CONNECTION_MANAGER)
                .build();

        PhoneAccount.Builder secondaryBuilder = PhoneAccount.builder(secondaryHandle, "cs-call-out")
                .setCapabilities(PhoneAccount.CAPABILITY_CONNECTION_MANAGER);

        Bundle bundle = new Bundle();
        // Only the secondary account gets extras. On API 28 and newer the bundle carries the
        // self-managed call logging flag. On API 24 to 27 the account gets the bundle empty, and
        // below 24 it gets no extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bundle.putBoolean("android.telecom.extra.LOG_SELF_MANAGED_CALLS", true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            secondaryBuilder.setExtras(bundle);
        }
        PhoneAccount secondaryPA = secondaryBuilder.build();

        // Register to the Telecom manager
        TelecomManager telecomMgr = (TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE);
        // TelecomManager overwrites an account already registered under the same handle, so
        // running this again updates both accounts instead of adding duplicates.
        telecomMgr.registerPhoneAccount(primaryPA);
        telecomMgr.registerPhoneAccount(secondaryPA);

        // Each run builds a fresh holder, so connections attached to an earlier holder are not
        // carried over.
        callDispatcher = new PhoneAccountHolder();
        callDispatcher.setPrimaryAccount(primaryPA);
        callDispatcher.setSecondaryAccount(secondaryPA);
    }

    // Listen for state changes from the ConnectionService
    public void addCallListener(CallConnection callConnection) {
        // Before registration, or on devices below API 23, callDispatcher is null and the
        // connection is dropped without error.
        if (callDispatcher != null) {
            callDispatcher.attachConnection(callConnection);
        }
    }

    public void onCallConnected(int cid) {

    }

    public void onCallEnded(int cid) {

    }

}
