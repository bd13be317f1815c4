package com.bralerix.camera;

import com.android.inputmethod.latin.KeyboardLifecycleListener;

/**
 * Delegate that forwards onWindowHidden and onWindowShown to KeyboardLifecycleListener unchanged and holds its CameraMode.
 */
final class CameraModeStub extends KeyboardLifecycleListener {

    final CameraMode owner;

    CameraModeStub(CameraMode mode) {
        owner = mode;
    }

    @Override
    public final void onWindowHidden() {
        super.onWindowHidden();
    }

    @Override
    public final void onWindowShown() {
        super.onWindowShown();
    }
}
