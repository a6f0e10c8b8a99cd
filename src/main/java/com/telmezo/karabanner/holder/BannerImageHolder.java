package com.telmezo.karabanner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a banner page that is a single image.
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerImageHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
