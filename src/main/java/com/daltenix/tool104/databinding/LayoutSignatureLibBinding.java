/*
 * Holds the close text and the list of the typeface picker layout, each looked up in an inflated
 * root.
 */
package com.daltenix.tool104.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gyqs.allnqx.R;

/** Binding of layout_signature_lib, as the data-binding generator writes it. */
public class LayoutSignatureLibBinding extends ViewDataBinding {
    public final TextView tvClose;
    public final RecyclerView rv;

    private LayoutSignatureLibBinding(View root) {
        super(root);
        tvClose = root.findViewById(R.id.tv_close);
        rv = root.findViewById(R.id.rv);
    }

    public static LayoutSignatureLibBinding bind(View root) {
        return new LayoutSignatureLibBinding(root);
    }

    /**
     * Only tvClose gets this listener; the rows of rv take their clicks through their adapter.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        tvClose.setOnClickListener(onClickListener);
    }
}
