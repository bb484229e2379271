/*
 * Describes one typeface, either fetched (a name and a url) or bundled (a name and an asset path),
 * and says where its font data lives.
 */
package com.daltenix.tool104.entity;

import com.blankj.utilcode.util.Utils;
import com.daltenix.tool104.utils.FileUtils;

/** One typeface: an entry of new_font_data.json, or a font bundled in the assets. */
public class TypefaceEntity {
    private String name;
    private String url;
    /**
     * Gson skips transient fields, so entries parsed from JSON keep this null and count as
     * fetched; only the constructor sets it.
     */
    private transient String assetPath;

    public TypefaceEntity(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAsset() {
        return assetPath != null;
    }

    /** The asset's path for a bundled typeface, else the file a download is saved to. */
    public String getTypefacePath() {
        // For a fetched typeface this gives the same file path whether or not the download has
        // happened yet.
        return isAsset() ? assetPath : FileUtils.getTypefacePath(Utils.getApp(), url);
    }
}
