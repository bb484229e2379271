/*
 * Builds a loading dialog in code: a spinner and a message side by side, since a LinearLayout is
 * horizontal by default, with padding in raw pixels. close only dismisses it.
 */
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dialog with a spinning progress indicator and a message. */
public class DialogLoading extends Dialog {
    public DialogLoading(Context context, String message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        content.addView(text);
        setContentView(content);
    }

    public void close() {
        dismiss();
    }
}
