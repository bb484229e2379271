/* Stand-in for CameraX (the camera is a device): which lens to open; there is only the one stand-in camera. */
package androidx.camera.core;

public class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static class Builder {
        /**
         * Ignores the lens facing, unlike CameraX, which keeps it and filters cameras by it.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
