/*
 * Forwards camera outcomes to the owning CameraMode's handler as messages 0, 1 and 2, so layout
 * work runs on the handler's thread whichever thread reported the outcome.
 */
package com.bralerix.camera;

final class CameraModeCallbacks implements CameraModeListener {

    final CameraMode owner;

    CameraModeCallbacks(CameraMode instance) {
        owner = instance;
    }

    @Override
    public final void onStarted() {
        owner.handler.sendMessage(owner.handler.obtainMessage(0, owner.previewSize));
    }

    @Override
    public final void onFailed(Exception ex) {
        new StringBuilder("CameraMode failed Exception : ").append(ex.getMessage());
        owner.handler.sendMessage(owner.handler.obtainMessage(1));
    }

    @Override
    public final void onStopped() {
        owner.handler.sendMessage(owner.handler.obtainMessage(2));
    }
}
