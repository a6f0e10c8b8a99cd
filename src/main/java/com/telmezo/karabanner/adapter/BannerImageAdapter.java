/*
 * Banner adapter base whose items are full-size image views: each holder wraps a new
 * center-cropped ImageView that fills its parent, and binding each data item is left to
 * subclasses.
 */
package com.telmezo.karabanner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmezo.karabanner.holder.BannerImageHolder;

import java.util.List;

/**
 * 加载图片的适配器
 *
 */
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter(List<T> data) {
        super(data);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);
}
