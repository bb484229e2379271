/* Stand-in for CameraX (the camera is a device): a plain dark surface that records the preview shown on it. */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.Preview;

public class PreviewView extends View implements Preview.SurfaceProvider {
    private Preview preview;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this;
    }

    @Override
    public void onSurfaceRequested(Preview preview) {
        this.preview = preview;
    }

    /**
     * Not in CameraX: returns the last Preview handed to onSurfaceRequested, or null before any.
     */
    public Preview getPreview() {
        return preview;
    }
}
