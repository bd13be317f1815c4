/*
 * Turns camera status messages into keyboard layout changes on the thread whose Looper this
 * Handler uses. What 0 carries the preview size and sizes the camera view to the keyboard width;
 * what 1 releases the camera, hides the camera view and may retry the start; what 2 only hides the
 * camera view and marks the preview not ready. It reads and writes CameraMode's static
 * cameraActive flag and retry counter.
 */
package com.bralerix.camera;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;

final class CameraHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Without a preview size nothing is resized and the retry counter keeps its value.
                if (msg.obj != null) {
                    final ViewGroup.LayoutParams layoutParams =
                            KeyboardSwitcher.getInstance().getCameraView().getLayoutParams();
                    final int keyboardWidth =
                            KeyboardSizeUtils.getKeyboardWidth(LatinIME.instance.getResources(), LatinIME.instance);
                    final Camera.Size previewSize = (Camera.Size) msg.obj;
                    layoutParams.width = keyboardWidth;
                    if (LatinIME.instance.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT) {
                        // In portrait the preview's width and height swap roles: keyboard width
                        // 1080 with a 1280x720 preview gives 1080*1280/720 = 1920, while landscape
                        // gives 1080*720/1280 = 607.
                        layoutParams.height = keyboardWidth * previewSize.width / previewSize.height;
                    } else {
                        layoutParams.height = keyboardWidth * previewSize.height / previewSize.width;
                    }
                    KeyboardSwitcher.getInstance().getCameraView().setLayoutParams(layoutParams);
                    KeyboardSwitcher.getInstance().updateLayout();
                    KeyboardSwitcher.getInstance().refreshCameraState();
                    KeyboardSwitcher.getInstance().setCameraPreviewReady(true);
                    // A successful start clears the failure count, so later failures get a fresh
                    // set of retries.
                    CameraMode.retryCount = 0;
                }
                break;
            case 1:
                // The camera is released and its view hidden before any retry, so each retry
                // starts from a closed camera.
                keyboard.camera.camera.CameraManager.getInstance().release();
                CameraMode.cameraActive = false;
                CameraMode.applyKeyboardState(false);
                KeyboardSwitcher.getInstance().refreshCameraState();
                // At most three retries in a row, none while the keyboard is hidden; the counter
                // resets to zero after giving up and on success.
                if (CameraMode.retryCount < 3 && !CameraMode.getInstance().hidden) {
                    CameraMode.retryCount = CameraMode.retryCount + 1;
                    CameraMode.getInstance().startCamera();
                } else {
                    CameraMode.retryCount = 0;
                }
                KeyboardSwitcher.getInstance().setCameraPreviewReady(false);
                break;
            case 2:
                CameraMode.applyKeyboardState(false);
                KeyboardSwitcher.getInstance().refreshCameraState();
                KeyboardSwitcher.getInstance().setCameraPreviewReady(false);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
