package keyboard.camera.camera;

/**
 * Told by CameraManager when the camera has opened, or when opening or previewing it failed.
 */
public interface CameraOpenCallback {

    void onOpened();

    /**
     * Called instead of onOpened when opening or previewing fails; e holds the cause.
     */
    void onError(Exception e);
}
