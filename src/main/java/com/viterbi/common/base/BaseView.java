/*
 * Loading-indicator hooks that every screen served by a presenter must provide.
 */
package com.viterbi.common.base;

/** What every presenter may ask of its screen while a request runs. */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
