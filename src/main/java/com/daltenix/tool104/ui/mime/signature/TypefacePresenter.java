/*
 * Declares the two operations the signature dialog drives: fetching the typeface list and
 * downloading one typeface file.
 */
package com.daltenix.tool104.ui.mime.signature;

import android.content.Context;

import com.daltenix.tool104.entity.TypefaceEntity;
import com.viterbi.common.base.BasePresenter;

public interface TypefacePresenter extends BasePresenter {
    void fetchTypefaceList();

    void downloadTypeface(Context context,TypefaceEntity typefaceEntity);

}
