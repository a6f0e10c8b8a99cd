/*
 * Adapts a data-binding SeekBar start-tracking callback into one Listener call that also carries a
 * fixed source id. One listener can then serve several bound seek bars and tell them apart by that
 * id.
 */
package com.telmezo.android.renvolix.generated.callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class OnStartTrackingTouch implements SeekBarBindingAdapter.OnStartTrackingTouch {
    final Listener mListener;
    final int mSourceId;
    public OnStartTrackingTouch(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onStartTrackingTouch(android.widget.SeekBar sliderValue) {
        mListener._internalCallbackOnStartTrackingTouch(mSourceId , sliderValue);
    }
    public interface Listener {
        void _internalCallbackOnStartTrackingTouch(int sourceId , android.widget.SeekBar sliderValue);
    }
}
