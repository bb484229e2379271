/*
 * Base for activities that inflate a data-binding layout and then run their setup hooks.
 */
package com.viterbi.common.base;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** An activity whose content is a data-binding layout. */
public abstract class BaseActivity<VB extends ViewDataBinding, P extends BasePresenter> extends Activity {
    protected VB binding;
    protected Activity mContext = this;

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    /**
     * Call this once with the layout id. binding is null before the call, and initView runs before
     * bindEvent, both after the views exist.
     */
    protected void setDataBindingLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        bindEvent();
    }
}
