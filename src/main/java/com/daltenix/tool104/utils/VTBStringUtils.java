/*
 * Reads the permission prompt text from the app's string resources.
 */
package com.daltenix.tool104.utils;

import android.content.Context;

import com.gyqs.allnqx.R;

public final class VTBStringUtils {
    private VTBStringUtils() {
    }

    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permissions_prompt);
    }
}
