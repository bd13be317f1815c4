package com.bralerix.camera;

import com.android.inputmethod.latin.am;

/**
 * Delegate that forwards a and b to am unchanged and holds its CameraMode.
 */
final class CameraModeStub extends am {

    final CameraMode owner;

    CameraModeStub(CameraMode mode) {
        owner = mode;
    }

    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void b() {
        super.b();
    }
}
