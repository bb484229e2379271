/* Stand-in for CameraX (the camera is a device): a camera that use cases are bound to. */
package androidx.camera.core;

/**
 * Empty here; CameraX's Camera is an interface giving camera control and camera info.
 */
public class Camera {
}
