/*
 * Each setter stores its argument and returns 0; Agora's engine applies each setting and can
 * return a negative error code. Only videoEnabled and the encoder configuration are read, by
 * another engine's setupRemoteVideo.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Agora RTC 3.x engine (io.agora.rtc:full-sdk loads native libraries that do
 * not exist on this host). Engines of one process share a channel registry: joining a channel
 * reports every other engine in it to both sides (onUserJoined), leaving reports onUserOffline,
 * and a remote view set up for a user in the channel gets onFirstRemoteVideoFrame. No media is
 * captured or sent; views are plain SurfaceViews. Callbacks are posted to the main thread.
 */
public abstract class RtcEngine {
    private static final Map<String, List<LocalRtcEngine>> CHANNELS = new HashMap<>();
    private static final List<LocalRtcEngine> ENGINES = new ArrayList<>();
    private static Handler mainHandler;
    private static int nextUid = 1;

    /**
     * context and appId are ignored and nothing is thrown; Agora's create uses them to start its
     * native engine.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        LocalRtcEngine engine = new LocalRtcEngine(handler);
        ENGINES.add(engine);
        return engine;
    }

    /** Destroys the engine created last that is still alive; it leaves its channel first. */
    public static synchronized void destroy() {
        if (ENGINES.isEmpty()) return;
        LocalRtcEngine engine = ENGINES.remove(ENGINES.size() - 1);
        engine.leave(false);
        engine.handler = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setChannelProfile(int profile);

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract int enableVideo();

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int leaveChannel();

    public abstract int setClientRole(int role);

    public abstract int setBeautyEffectOptions(boolean enabled, BeautyOptions options);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setupLocalVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    private static synchronized void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    static final class LocalRtcEngine extends RtcEngine {
        IRtcEngineEventHandler handler;
        int channelProfile, clientRole;
        boolean dualStream, videoEnabled, localAudioEnabled = true, localAudioMuted, beautyEnabled;
        BeautyOptions beautyOptions;
        VideoEncoderConfiguration encoderConfig;
        VideoCanvas localCanvas;
        final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
        final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
        String channel;
        int uid;

        LocalRtcEngine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public int setChannelProfile(int profile) {
            channelProfile = profile;
            return 0;
        }

        @Override
        public int enableDualStreamMode(boolean enabled) {
            dualStream = enabled;
            return 0;
        }

        @Override
        public int enableVideo() {
            videoEnabled = true;
            return 0;
        }

        @Override
        public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
            // token and optionalInfo are never checked here, while Agora validates the token on
            // join.
            if (channelName == null || channelName.isEmpty()) return -2;
            final List<LocalRtcEngine> others;
            synchronized (RtcEngine.class) {
                if (channel != null) return -17;
                // A uid of 0 takes the next value of a process-wide counter starting at 1; in
                // Agora the SDK assigns the uid itself.
                this.uid = uid != 0 ? uid : nextUid++;
                channel = channelName;
                List<LocalRtcEngine> members = CHANNELS.get(channelName);
                if (members == null) CHANNELS.put(channelName, members = new ArrayList<>());
                others = new ArrayList<>(members);
                members.add(this);
            }
            final int myUid = this.uid;
            post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) handler.onJoinChannelSuccess(channelName, myUid, 0);
                    for (LocalRtcEngine other : others) {
                        if (other.handler != null) other.handler.onUserJoined(myUid, 0);
                        if (handler != null) handler.onUserJoined(other.uid, 0);
                    }
                }
            });
            return 0;
        }

        @Override
        public int leaveChannel() {
            leave(true);
            return 0;
        }

        void leave(boolean notifySelf) {
            final List<LocalRtcEngine> rest;
            final IRtcEngineEventHandler self = handler;
            final int myUid = uid;
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            synchronized (RtcEngine.class) {
                if (channel == null) return;
                List<LocalRtcEngine> members = CHANNELS.get(channel);
                stats.users = members.size();
                members.remove(this);
                if (members.isEmpty()) CHANNELS.remove(channel);
                rest = new ArrayList<>(members);
                channel = null;
                remoteCanvases.clear();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (notifySelf && self != null) self.onLeaveChannel(stats);
                    for (LocalRtcEngine other : rest) {
                        if (other.handler != null) other.handler.onUserOffline(myUid, 0);
                    }
                }
            });
        }

        @Override
        public int setClientRole(int role) {
            clientRole = role;
            return 0;
        }

        @Override
        public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
            beautyEnabled = enabled;
            beautyOptions = options;
            return 0;
        }

        @Override
        public int muteLocalAudioStream(boolean muted) {
            localAudioMuted = muted;
            return 0;
        }

        @Override
        public int muteRemoteAudioStream(int uid, boolean muted) {
            remoteAudioMuted.put(uid, muted);
            return 0;
        }

        @Override
        public int enableLocalAudio(boolean enabled) {
            localAudioEnabled = enabled;
            return 0;
        }

        @Override
        public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
            encoderConfig = config;
            return 0;
        }

        @Override
        public int setupLocalVideo(VideoCanvas canvas) {
            localCanvas = canvas;
            return 0;
        }

        @Override
        public int setupRemoteVideo(final VideoCanvas canvas) {
            LocalRtcEngine remote = null;
            synchronized (RtcEngine.class) {
                remoteCanvases.put(canvas.uid, canvas);
                List<LocalRtcEngine> members = channel == null ? null : CHANNELS.get(channel);
                if (members != null) {
                    for (LocalRtcEngine m : members) {
                        if (m != this && m.uid == canvas.uid) remote = m;
                    }
                }
            }
            // The first-frame callback is only sent if the remote is already in the channel with
            // video enabled when the view is set up. Its size comes from the remote's encoder
            // setting (640x360 without one), not from a decoded frame, and a user who joins later
            // gets none.
            if (remote != null && remote.videoEnabled) {
                VideoEncoderConfiguration.VideoDimensions size = remote.encoderConfig != null
                        ? remote.encoderConfig.dimensions : VideoEncoderConfiguration.VD_640x360;
                final int width = size.width, height = size.height;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) handler.onFirstRemoteVideoFrame(canvas.uid, width, height, 0);
                    }
                });
            }
            return 0;
        }
    }
}
