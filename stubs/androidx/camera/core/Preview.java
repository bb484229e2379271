/* Stand-in for CameraX (the camera is a device): the preview use case and where it is shown. */
package androidx.camera.core;

public class Preview {
    public interface SurfaceProvider {
        void onSurfaceRequested(Preview preview);
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        // Calls back at once with this Preview; CameraX calls back with a SurfaceRequest only once
        // the preview is bound to a camera.
        surfaceProvider.onSurfaceRequested(this);
    }
}
