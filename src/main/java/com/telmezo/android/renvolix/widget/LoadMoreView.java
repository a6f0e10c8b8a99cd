/*
 * Supplies the load-more footer for the adapter library's BaseLoadMoreView. It inflates one root
 * view, and the four getters look up the state child views inside the holder built from it; the
 * library shows or hides them for loading, complete, end and failure.
 */
package com.telmezo.android.renvolix.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmezo.basic.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public final class LoadMoreView extends BaseLoadMoreView {
    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the inflated view the parent's layout
        // params while leaving attachment to the adapter.
        return LayoutInflater.from(parent.getContext()).inflate(2131560719, parent, false);
    }

    @Override
    @NotNull
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }
}
