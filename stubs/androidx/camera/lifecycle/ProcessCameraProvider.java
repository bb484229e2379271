/*
 * Stand-in for CameraX (the camera is a device): binding hands back a camera, and no frames flow;
 * the PreviewView records the preview shown on it.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class ProcessCameraProvider {
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    public void unbindAll() {
    }

    /**
     * Binds nothing and never throws; CameraX throws when no camera matches the selector or the
     * use cases cannot be bound.
     */
    public Camera bindToLifecycle(Object lifecycleOwner, CameraSelector cameraSelector, Object... useCases) {
        return new Camera();
    }
}
