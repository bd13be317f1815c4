/*
 * Opens the camera off the calling thread with a CameraStartListener for the result; an exception
 * thrown by open is reported to the owner's listener as a failure.
 */
package com.bralerix.camera;

import keyboard.camera.camera.CameraManager;

final class CameraStartThread extends Thread {
    final CameraMode owner;

    CameraStartThread(CameraMode mode) {
        owner = mode;
    }

    @Override
    public final void run() {
        try {
            CameraManager.getInstance().open(
                    new CameraStartListener(this));
        } catch (Exception ex) {
            new StringBuilder("CameraMode failed ").append(ex.getMessage());
            if (owner.listener != null) {
                owner.listener.onFailed(ex);
            }
        }
    }
}
