/*
 * Receives the result of opening the camera and, unless the keyboard was hidden meanwhile, starts
 * the preview on the camera view's surface with the rotation from CameraMode. Success stores the
 * preview size and marks the camera active before calling onStarted, so message 0 carries that
 * size; open errors become onFailed.
 */
package com.bralerix.camera;

import android.view.SurfaceHolder;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;

import keyboard.camera.camera.CameraManager;
import keyboard.camera.camera.CameraOpenCallback;

final class CameraStartListener implements CameraOpenCallback {
    final CameraStartThread startThread;

    CameraStartListener(CameraStartThread thread) {
        startThread = thread;
    }

    @Override
    public final void onOpened() {
        // Hidden while opening: reports failure and starts no preview.
        if (startThread.owner.hidden) {
            if (startThread.owner.listener != null) {
                // This failure goes to CameraHandler, which skips the retry while the window is
                // hidden and resets the counter.
                startThread.owner.listener.onFailed(new Exception("isHide"));
            }
            return;
        }
        SurfaceHolder surface = KeyboardSwitcher.getInstance().getCameraView().getSurfaceHolder();
        startThread.owner.previewSize = CameraManager.getInstance().startPreview(surface,
                CameraMode.getCameraRotation(LatinIME.instance), this);
        CameraMode.cameraActive = true;
        if (startThread.owner.listener != null) {
            startThread.owner.listener.onStarted();
        }
    }

    @Override
    public final void onError(Exception ex) {
        if (startThread.owner.listener != null) {
            startThread.owner.listener.onFailed(ex);
        }
    }
}
