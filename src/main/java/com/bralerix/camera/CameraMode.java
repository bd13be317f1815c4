/*
 * Runs the keyboard's camera mode as a lazily created singleton that listens to keyboard lifecycle
 * events. startCamera shows the camera view and opens the camera on a new thread; outcomes come
 * back through listener as CameraHandler messages, which update the layout. Hiding the window or
 * finishing input releases the camera but leaves cameraActive set, so showing the window again
 * restarts it. takePhoto hands the captured picture to PhotoCaptureCallback.
 */
package com.bralerix.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.KeyboardLifecycleListener;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;

public final class CameraMode extends KeyboardLifecycleListener {
    /**
     * Set once a preview has started and cleared on stop or failure; the window callbacks read it
     * to decide whether to release or restart.
     */
    public static boolean cameraActive = false;

    private static boolean pending = false;

    private static CameraMode instance;

    public boolean previewing = false;
    public Camera.Size previewSize;

    /**
     * Consecutive start failures, counted and reset by CameraHandler.
     */
    static int retryCount = 0;

    /**
     * True while the keyboard window is hidden; it blocks retries and makes a camera that finishes
     * opening report failure.
     */
    boolean hidden = false;

    private KeyboardLifecycleListener inputDelegate;

    CameraHandler handler;

    CameraModeListener listener;

    /**
     * Registers for lifecycle events only if LatinIME already exists; otherwise this constructor
     * does not register it.
     */
    private CameraMode() {
        super();

        inputDelegate = new CameraModeStub(this);

        handler = new CameraHandler();

        if (LatinIME.instance != null) {
            LatinIME.instance.addLifecycleListener(this);
        }

        listener = new CameraModeCallbacks(this);
    }

    /**
     * Computes the display orientation for camera 0 from the screen rotation. Example: a back
     * camera with orientation 90 on a screen rotated 90 gives (90-90+360)%360 = 0; a front camera
     * with orientation 270 at rotation 0 gives 270, then (360-270)%360 = 90.
     */
    public static int getCameraRotation(Context context) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(0, info);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degree = (info.orientation + degree) % 360;
            degree = (360 - degree) % 360;  // compensate the mirror
        } else {  // back-facing
            degree = (info.orientation - degree + 360) % 360;
        }
        return degree;
    }

    public static void applyKeyboardState(boolean enable) {
        if (enable) {
            KeyboardSwitcher.getInstance().setCameraMode(true);
            KeyboardSwitcher.getInstance().updateLayout();
            KeyboardSwitcher.getInstance().showCameraView();
        } else {
            KeyboardSwitcher.getInstance().updateLayout();
            KeyboardSwitcher.getInstance().setCameraMode(false);
            KeyboardSwitcher.getInstance().hideCameraView();
        }
    }

    /**
     * The first call creates the instance, which also creates its Handler on the calling thread's
     * Looper and registers with LatinIME.
     */
    public static CameraMode getInstance() {
        if (instance == null) {
            instance = new CameraMode();
        }
        return instance;
    }

    @Override
    public final void onWindowHidden() {
        hidden = true;
        // Releases the camera but keeps cameraActive, so onWindowShown starts it again.
        if (cameraActive) {
            keyboard.camera.camera.CameraManager.getInstance().release();
        }
        super.onWindowHidden();
    }

    @Override
    public final void onWindowShown() {
        hidden = false;
        KeyboardSwitcher.getInstance().refreshCameraState();
        if (cameraActive) {
            startCamera();
        }
        super.onWindowShown();
    }

    @Override
    public final void onFinishInput() {
        KeyboardSwitcher.getInstance().refreshCameraState();
        if (cameraActive) {
            keyboard.camera.camera.CameraManager.getInstance().release();
        }
        super.onFinishInput();
    }

    public final void startCamera() {
        applyKeyboardState(true);
        // The camera view is shown before the camera opens; the open runs on its own thread and
        // reports back through listener.
        new CameraStartThread(this).start();
    }

    public final void stopCamera() {
        keyboard.camera.camera.CameraManager.getInstance().release();
        // onStopped posts message 2, which hides the camera view.
        cameraActive = false;
        if (listener != null) {
            listener.onStopped();
        }
    }

    public final void takePhoto() {
        // Collects garbage around capture to leave room for decoding the JPEG.
        System.gc();
        keyboard.camera.camera.CameraManager.getInstance().takePicture(
                new PhotoCaptureCallback(this));
        System.gc();
    }
}
