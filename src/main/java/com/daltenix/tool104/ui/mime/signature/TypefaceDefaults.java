/*
 * Supplies the two fonts bundled in the assets, serif first and monospace second, as a new list on
 * each call.
 */
package com.daltenix.tool104.ui.mime.signature;

import com.daltenix.tool104.entity.TypefaceEntity;

import java.util.ArrayList;
import java.util.List;

/** The typefaces bundled in the assets, listed before the fetched ones. */
public final class TypefaceDefaults {
    private TypefaceDefaults() {
    }

    public static List<TypefaceEntity> getDefaultTypefaces() {
        List<TypefaceEntity> list = new ArrayList<>();
        // The paths are relative to the assets root, as createFromAsset expects.
        list.add(new TypefaceEntity("衬线体", "fonts/DejaVuSerif.ttf"));
        list.add(new TypefaceEntity("等宽体", "fonts/DejaVuSansMono.ttf"));
        return list;
    }
}
