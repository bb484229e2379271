/*
 * Holds the three views of the shared title bar, each looked up by id in a root that is already
 * inflated. bind is the only way to build one, and setTitleStr writes straight into the title
 * text.
 */
package com.daltenix.tool104.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gyqs.allnqx.R;

/** Binding of include_title_bar, as the data-binding generator writes it. */
public class IncludeTitleBarBinding extends ViewDataBinding {
    public final ImageView ivTitleBack;
    public final TextView tvTitle;
    public final ImageView ivTitleRight;

    private IncludeTitleBarBinding(View root) {
        super(root);
        // findViewById gives null when the root has no view with that id, so each of these fields
        // can be null.
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
    }

    public static IncludeTitleBarBinding bind(View root) {
        return new IncludeTitleBarBinding(root);
    }

    public void setTitleStr(String titleStr) {
        tvTitle.setText(titleStr);
    }
}
