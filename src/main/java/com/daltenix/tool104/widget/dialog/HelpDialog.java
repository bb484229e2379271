/*
 * Shows the AR ruler's help text in a plain dialog built in code.
 */
package com.daltenix.tool104.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gyqs.allnqx.R;

/** Tells how to use the AR ruler; back or a touch outside closes it. */
public class HelpDialog extends Dialog {
    public HelpDialog(Context context) {
        super(context);
        setTitle(R.string.ar_ruler_help_title);
        TextView text = new TextView(context);
        text.setText(R.string.ar_ruler_help);
        // setPadding takes raw pixels, not density-scaled values.
        text.setPadding(48, 24, 48, 48);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
