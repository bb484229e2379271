/* Stand-in for CameraX (the camera is a device): the still-capture use case, never used to capture here. */
package androidx.camera.core;

public class ImageCapture {
    public static class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
