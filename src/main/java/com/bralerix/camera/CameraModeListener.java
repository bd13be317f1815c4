/*
 * Declares the three camera outcome callbacks: started, failed with an exception, and stopped.
 */
package com.bralerix.camera;

public abstract interface CameraModeListener {

    public abstract void onStarted();

    public abstract void onFailed(Exception e);

    public abstract void onStopped();
}
