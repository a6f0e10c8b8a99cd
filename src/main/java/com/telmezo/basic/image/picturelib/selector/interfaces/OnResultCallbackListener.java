package com.telmezo.basic.image.picturelib.selector.interfaces;

import java.util.List;

/**
 * Told of the media picked, or that picking was cancelled.
 */
public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
