/*
 * Loads the typeface list from a fixed remote JSON file and saves single typeface files to local
 * storage, reporting results to the TypefaceView it was built with. Both operations first show the
 * view's loading dialog. The view's result callbacks then hide it again. A download reports
 * failure by passing null to downloadTypefaceSuccess.
 */
package com.daltenix.tool104.ui.mime.signature;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.daltenix.tool104.entity.TypefaceEntity;
import com.daltenix.tool104.utils.FileUtils;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class TypefacePresenterImpl extends BaseCommonPresenter<TypefaceView> implements TypefacePresenter {
    public TypefacePresenterImpl(TypefaceView view) {
        super(view);
    }

    @Override
    public void fetchTypefaceList() {
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_get_object("https://static-assets.example/moban/new_font_data.json"), new SimpleMyCallBack() {
            @Override
            public void onError(APIException apiException) {
                super.onError(apiException);
                view.getAllTypefaceError();
            }

            @Override
            public void onNext(Object o) {
                // The response arrives as an untyped object, so it is serialized back to JSON and
                // parsed again with a TypeToken. The TypeToken keeps the List<TypefaceEntity>
                // element type that erasure would otherwise lose.
                String json = mGson.toJson(o);
                List<TypefaceEntity> typefaceEntityList = mGson.fromJson(json, new TypeToken<List<TypefaceEntity>>() {
                }.getType());
                view.getAllTypefaceSuccess(typefaceEntityList);
            }
        });
    }

    @Override
    public void downloadTypeface(Context context, TypefaceEntity typefaceEntity) {
        view.showLoadingDialog();

        newMyConsumer(mApiWrapper.commonRequest_get_responseBody(typefaceEntity.getUrl()), new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                // The directory must exist before FileOutputStream can create the file. If mkdirs
                // fails, failure is reported without reading the body.
                File base = new File(FileUtils.getTypefaceBasePath(context));
                if (!base.exists()) {
                    if (!base.mkdirs()) {
                        view.downloadTypefaceSuccess(null);
                        return;
                    }

                }
                InputStream inputStream = null;
                OutputStream outputStream = null;
                File cacheFile = null;

                try {
                    // FileUtils derives the target file path from the entity's URL.
                    cacheFile = new File(FileUtils.getTypefacePath(context, typefaceEntity.getUrl()));

                    inputStream = responseBody.byteStream();
                    outputStream = new FileOutputStream(cacheFile);

                    // Each read returns up to 8192 bytes, and -1 at the end of the stream. Only
                    // the bytes actually read are written, so a 20000-byte body is copied as 8192,
                    // 8192 and 3616 bytes.
                    byte[] buffer = new byte[8 * 1024];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    view.downloadTypefaceSuccess(typefaceEntity);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partly written file would later count as downloaded.
                    if (outputStream != null) {
                        // outputStream is non-null only once FileOutputStream has opened the file,
                        // so a failure before that point leaves nothing to delete.
                        cacheFile.delete();
                    }
                    view.downloadTypefaceSuccess(null);
                } finally {
                    // Both streams are closed on success and on failure alike.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        view.downloadTypefaceSuccess(null);
                    }
                }
            }

            @Override
            public void onError(APIException apiException) {
                super.onError(apiException);
                // A network error only hides the loading dialog and sends no result callback, so
                // the grid is left as it was.
                view.hideLoading();
            }
        });

    }
}
