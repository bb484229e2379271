/*
 * Callbacks the typeface presenter uses to report list loading and file downloads to its view; a
 * null download entity means failure.
 */
package com.daltenix.tool104.ui.mime.signature;

import com.daltenix.tool104.entity.TypefaceEntity;
import com.viterbi.common.base.BaseView;

import java.util.List;

public interface TypefaceView extends BaseView {
    void getAllTypefaceSuccess(List<TypefaceEntity> typefaceEntityList);

    void getAllTypefaceError();
    void downloadTypefaceSuccess(TypefaceEntity typefaceEntity);

}
