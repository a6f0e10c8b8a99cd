package com.telmezo.karabanner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.OnBannerListener;

/**
 * The pages of a banner. With more than one page the list is looped: one extra page stands
 * before the first and one after the last, and every adapter position maps to a real position.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;
    private int mIncreaseCount = 2;

    public BannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void setDatas(List<T> datas) {
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        mOnBannerListener = listener;
    }

    /**
     * Sets how many looping pages are added: 2 for a looping banner, 0 for one that is not.
     */
    public void setIncreaseCount(int increaseCount) {
        mIncreaseCount = increaseCount;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        int realPosition = (mIncreaseCount == 2 ? position - 1 : position) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    /** The pager position that shows the item at [realPosition]. */
    public int getBannerPosition(int realPosition) {
        return mIncreaseCount == 2 && getRealCount() > 1 ? realPosition + 1 : realPosition;
    }

    @Override
    public int getItemCount() {
        return getRealCount() > 1 ? getRealCount() + mIncreaseCount : getRealCount();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int realPosition = getRealPosition(position);
        final T data = mDatas.get(realPosition);
        onBindView(holder, data, realPosition, getRealCount());
        holder.itemView.setOnClickListener(v -> {
            if (mOnBannerListener != null) {
                mOnBannerListener.OnBannerClick(data, realPosition);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // A change with a payload (notifyItemChanged(position, payload)) only updates the views it
        // names; without one the item is bound in full.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onUpdateView(holder, getRealPosition(position), payloads);
        }
    }

    /** Partial update of an item for a change that carries payloads; nothing by default. */
    public void onUpdateView(VH holder, int realPosition, List<Object> payloads) {
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);
}
