/*
 * Maps typeface download URLs to files in the app's private files folder.
 */
package com.daltenix.tool104.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The folder downloaded typefaces are saved in. */
    public static String getTypefaceBasePath(Context context) {
        return new File(context.getFilesDir(), "typeface").getPath();
    }

    /** The file a typeface downloaded from url is saved to, named from the URL's last segment. */
    public static String getTypefacePath(Context context, String url) {
        // Only the URL's last path segment names the file, so a path ending in fonts/A.ttf is
        // saved as typeface/A.ttf, and two URLs that share that segment share one file.
        return new File(getTypefaceBasePath(context), Uri.parse(url).getLastPathSegment()).getPath();
    }
}
