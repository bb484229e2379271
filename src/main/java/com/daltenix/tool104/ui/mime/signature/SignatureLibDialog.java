/*
 * Shows a full-width bottom dialog that lists signature typefaces in a three-column grid and
 * reports the chosen one through TypefaceSelectListener. The dialog is the view for
 * TypefacePresenterImpl. initList creates the presenter and starts the remote list fetch, and the
 * fetch result refills the adapter with the built-in defaults followed by the fetched entries. A
 * tap either selects the entry and dismisses, or, when its font file is absent, asks for storage
 * permission and has the presenter download the file, after which the grid is redrawn.
 */
package com.daltenix.tool104.ui.mime.signature;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyqs.allnqx.R;
import com.daltenix.tool104.databinding.LayoutSignatureLibBinding;
import com.daltenix.tool104.entity.TypefaceEntity;
import com.daltenix.tool104.utils.VTBStringUtils;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.DialogLoading;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;

import java.io.File;
import java.util.List;

public class SignatureLibDialog extends Dialog implements DialogInterface.OnDismissListener, TypefaceView {
    private LayoutSignatureLibBinding binding;
    private TypefaceSelectListener listener;
    private final Context context;
    TypefacePresenterImpl presenter;
    SignatureLibAdapter adapter;
    /**
     * Created on the first showLoadingDialog call and reused for every later fetch and download.
     */
    DialogLoading loadingDialog;

    public SignatureLibDialog(@NonNull Context context, TypefaceSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public interface TypefaceSelectListener {
        void onTypefaceSelected(TypefaceEntity typefaceEntity);
    }


    /**
     * Precondition: the dialog must be built with an Activity context, because the permission
     * helper receives context cast to Activity and any other context throws ClassCastException.
     * Nothing happens when permission is denied, or when the file at the entity's typeface path
     * exists by the time permission is granted.
     */
    private void downloadTypeface(TypefaceEntity typefaceEntity) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt((Activity) context, true, true, "",
                "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(context), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isGranted) {
                        if (isGranted) {
                            if (!new File(typefaceEntity.getTypefacePath()).exists()) {
                                presenter.downloadTypeface(context.getApplicationContext(), typefaceEntity);
                            }
                        }

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The presenter is created first because both the click handler and the fetch at the end
     * depend on it. The adapter starts with the defaults alone, so they are visible while the
     * remote list loads.
     */
    private void initList() {
        presenter = new TypefacePresenterImpl(this);
        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
        // Three columns with 8 dp gaps, converted to pixels for the decoration.
        binding.rv.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(8), false));
        adapter = new SignatureLibAdapter(context, TypefaceDefaults.getDefaultTypefaces(), R.layout.layout_item_signature_type);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<TypefaceEntity>() {
            @Override
            public void onItemClick(View itemView, int position, TypefaceEntity data) {
                // Asset-backed entries need no file, so they are selected at once. Other entries
                // are selected only when their file exists; otherwise the tap starts a download
                // and leaves the selection unchanged.
                if (data.isAsset()) {
                    adapter.setSelectedIndex(position);
                    listener.onTypefaceSelected(adapter.getItem(position));
                    dismiss();
                } else {
                    if (new File(data.getTypefacePath()).exists()) {
                        adapter.setSelectedIndex(position);
                        listener.onTypefaceSelected(adapter.getItem(position));
                        dismiss();
                    } else {
                        // The entry is not selected when the download finishes, because
                        // downloadTypefaceSuccess only refreshes the list, so the user has to tap
                        // it again.
                        downloadTypeface(data);
                    }
                }

            }
        });
        binding.rv.setAdapter(adapter);
        // Shows the loading dialog until one of the list callbacks hides it.
        presenter.fetchTypefaceList();


    }

    public void onCloseClick(View view) {
        dismiss();
    }


    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(context, "下载中");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {

        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置window背景
        // requestFeature has to come before setContentView further down, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With bottom gravity and the full screen width, the dialog sits as a sheet along the
        // bottom edge.
        layoutParams.width =
                ScreenUtils.getScreenWidth();
        window.setAttributes(layoutParams);


        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_signature_lib, null, false);
        setContentView(binding.getRoot());

        binding.setOnClickListener(this::onCloseClick);
        setOnDismissListener(this);
        initList();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void getAllTypefaceSuccess(List<TypefaceEntity> typefaceEntityList) {
        hideLoading();
        if (typefaceEntityList != null) {
            if (adapter != null) {
                // Defaults come first and fetched entries after them. For example, 2 defaults and
                // 5 fetched entries hand 7 items to the adapter in that order.
                List<TypefaceEntity> defs = TypefaceDefaults.getDefaultTypefaces();
                defs.addAll(typefaceEntityList);
                adapter.addAllAndClear(defs);
            }

        } else {
            ToastUtils.showShort("查询字体失败");
        }

    }

    @Override
    public void getAllTypefaceError() {
        hideLoading();
        ToastUtils.showShort("查询字体失败");
    }

    @Override
    public void downloadTypefaceSuccess(TypefaceEntity typefaceEntity) {
        hideLoading();
        // Null is the presenter's failure signal for a directory or write error. Otherwise the
        // file has been written, and rebinding lets the items reflect it.
        if (typefaceEntity != null) {
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort("下载字体失败");
        }
    }
}
