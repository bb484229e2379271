/*
 * Gathers the AR ruler screen's views: the camera preview, the title bar, the height slider and
 * the three readouts. The title bar is bound as a nested binding on the view with id
 * include_title, so its icons are reached through includeTitle.
 */
package com.daltenix.tool104.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.gyqs.allnqx.R;

/** Binding of vbst_activity_ar_ruler, as the data-binding generator writes it. */
public class VbstActivityArRulerBinding extends ViewDataBinding {
    public final PreviewView surfacePreview;
    public final IncludeTitleBarBinding includeTitle;
    public final SeekBar heightProgressbar;
    public final TextView height;
    public final TextView angle;
    public final TextView distance;

    private VbstActivityArRulerBinding(View root) {
        super(root);
        surfacePreview = root.findViewById(R.id.surface_preview);
        includeTitle = IncludeTitleBarBinding.bind(root.findViewById(R.id.include_title));
        heightProgressbar = root.findViewById(R.id.height_progressbar);
        height = root.findViewById(R.id.height);
        angle = root.findViewById(R.id.angle);
        distance = root.findViewById(R.id.distance);
    }

    public static VbstActivityArRulerBinding bind(View root) {
        return new VbstActivityArRulerBinding(root);
    }

    /**
     * Back and right icons share one listener, so that listener has to tell them apart by the
     * clicked view.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        includeTitle.ivTitleBack.setOnClickListener(onClickListener);
        includeTitle.ivTitleRight.setOnClickListener(onClickListener);
    }
}
