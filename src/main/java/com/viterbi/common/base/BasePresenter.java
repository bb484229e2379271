package com.viterbi.common.base;

/** Marker for the presenters that screens hand their work to. */
public interface BasePresenter {
}
