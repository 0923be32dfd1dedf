/*
 * Shows the front camera's preview in a TextureView through the old Camera API. startPreview needs
 * both the activity, for the display rotation, and the surface texture, so the preview starts from
 * whichever comes second: setActivity when the surface already exists, or
 * onSurfaceTextureAvailable once the activity is set. The open camera is held in camera; when the
 * surface is destroyed the preview is stopped and the camera released.
 */
package com.ralvadex.seeuchat.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * The user's own front camera picture shown while a call connects. The preview starts once the
 * activity is set and the view's surface exists.
 */
@SuppressWarnings("deprecation")
public class SeeuCameraView extends TextureView implements TextureView.SurfaceTextureListener {

    public Activity activity;
    public Camera camera;
    /**
     * Stays -1 until startPreview picks a camera.
     */
    public int cameraId = -1;

    public SeeuCameraView(Context context) {
        this(context, null);
    }

    public SeeuCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeeuCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (isAvailable()) {
            startPreview(getSurfaceTexture());
        }
    }

    public void startPreview(SurfaceTexture texture) {
        // An open camera means a preview is already running, so a second trigger does nothing.
        if (activity == null || camera != null) {
            return;
        }
        try {
            cameraId = frontCameraId();
            camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            releaseCamera();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // With no front camera, camera 0 is used.
        return 0;
    }

    public int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90
                : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's image is mirrored, hence the different formula: a sensor at 270
            // with the display at 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // A back sensor at 90 with the display at 90 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopPreview();
        releaseCamera();
        // Returning true lets the TextureView release the texture, since the camera no longer
        // draws into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
