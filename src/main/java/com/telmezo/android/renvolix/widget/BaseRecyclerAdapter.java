/*
 * Generic RecyclerView adapter whose subclasses supply a view type for each item and a bind step,
 * while the adapter inflates rows and hands each position's item to that bind step. The view type
 * doubles as a layout resource id: any nonzero value is inflated directly, and zero defers to
 * buildHolderView. Each holder caches its child views by id and offers setters that return the
 * holder, so binding code can chain calls such as holder.setText(...).setImageResource(...). The
 * item list is held by reference and changed in place by refreshData and onLoadMore.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;

import java.util.List;

import image.GlideImageKt;
import image.GlideImageOptions;

public abstract class BaseRecyclerAdapter<T>
        extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected Context mContext;
    /**
     * This is the caller's list itself, not a copy. getItemCount treats null as an empty list.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mDatas = data;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Used only for view type 0. The base version returns null, so a subclass that returns 0 from
     * calculateLayout has to override this.
     */
    public BaseViewHolder buildHolderView(ViewGroup parent) {
        return null;
    }

    /**
     * The returned value becomes the view type: either a layout resource id to inflate, or 0 to
     * route creation through buildHolderView.
     */
    public abstract int calculateLayout(T data, int position);

    public abstract void bindViewHolder(@NonNull BaseViewHolder holder, T data, int position);

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // view type 0 means the subclass builds the holder itself; otherwise it is a layout id
        if (viewType == 0) {
            viewHolder = buildHolderView(parent);
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // passed only so the layout's params are resolved against it.
            View itemView = mInflater.inflate(viewType, parent, false);
            viewHolder = new BaseViewHolder(mContext, itemView, parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        this.bindViewHolder(holder, this.mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return this.calculateLayout(this.mDatas.get(position), position);
    }

    public void refreshData(List<T> data) {
        // Clears and refills the same list object, so anyone else holding that list sees the new
        // contents too. notifyDataSetChanged then rebinds every visible row.
        mDatas.clear();
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void onLoadMore(List<T> moreDatas) {
        // Appends after the current items, so 20 items plus 10 more places the new ones at
        // positions 20 to 29. It still signals a full data change rather than an insertion.
        mDatas.addAll(moreDatas);
        notifyDataSetChanged();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class BaseViewHolder extends KaraBaseViewHolder {
        private final View mItemPanel;
        /**
         * Maps a view id to its view. getView fills it lazily, so each id that is found is
         * searched for in the row only once.
         */
        private final SparseArray<View> mPanelViews;

        public BaseViewHolder(Context context, View itemView, ViewGroup parent) {
            super(itemView);
            mContext = context;
            mItemPanel = itemView;
            mPanelViews = new SparseArray<>();
        }

        public View getItemPanel() {
            return mItemPanel;
        }

        public CharSequence getText(int viewID) {
            return ((TextView) getView(viewID)).getText();
        }

        /**
         * 通过控件的Id获取对应的控件，如果没有则加入mPanelViews，再次访问的时候不需要findViewById
         * 获取控件
         *
         * @return object
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewID) {
            // An id that is not found is stored as null, so it misses the cache and is searched
            // for again on every call. Because the cast is unchecked, a wrong target type fails
            // where the caller uses the result, not here.
            View view = mPanelViews.get(viewID);
            if (view == null) {
                view = mItemPanel.findViewById(viewID);
                mPanelViews.put(viewID, view);
            }
            return (T) view;
        }

        public BaseViewHolder loadImage(int resId,
                                        Object photoUrl,
                                        int placeholder,
                                        int defaultResource,
                                        GlideImageOptions.Builder optionsBuilder) {
            // A null optionsBuilder is replaced with a fresh default builder. The remaining
            // arguments are the same for every image loaded through this holder.
            GlideImageKt.loadImageWithOptions(
                    ((ImageView) getView(resId)),
                    photoUrl,
                    placeholder,
                    defaultResource,
                    optionsBuilder != null ? optionsBuilder : new GlideImageOptions.ImageOptionsBuilder(),
                    true,
                    true,
                    Priority.NORMAL,
                    null,
                    null,
                    0,
                    null);
            return this;
        }

        /**
         * The view is cast to TextView, so the id must belong to a TextView or one of its
         * subclasses.
         */
        public BaseViewHolder setBackgroundResource(int viewID, int backgroundID) {
            ((TextView) getView(viewID)).setBackgroundResource(backgroundID);
            return this;
        }

        public BaseViewHolder setImageResource(int viewID, int imageID) {
            ((ImageView) getView(viewID)).setImageResource(imageID);
            return this;
        }

        public BaseViewHolder setOnClickListener(int viewID, View.OnClickListener listener) {
            getView(viewID).setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder setText(int viewID, CharSequence text) {
            ((TextView) getView(viewID)).setText(text);
            return this;
        }

        /**
         * colorId goes straight to TextView.setTextColor, which expects a colour value, not a
         * colour resource id.
         */
        public BaseViewHolder setTextColor(int viewID, int colorId) {
            ((TextView) getView(viewID)).setTextColor(colorId);
            return this;
        }
    }
}
