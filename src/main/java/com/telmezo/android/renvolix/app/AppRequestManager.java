/*
 * RequestManager subclass whose as(Class) builds AppRequestBuilder. As a result, the parent's
 * asGif, asBitmap, asDrawable, downloadOnly and load methods, which all start from as, return that
 * type, and the casts below hold. It also converts any request options it is given into
 * AppRequestOptions before storing them.
 */
package com.telmezo.android.renvolix.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode
                                     treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode,
                context);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<GifDrawable> e() {
        // Builds a GifDrawable request; the parent gets it from as(GifDrawable.class), which here
        // returns AppRequestBuilder.
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> c() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<File> d() {
        // Builds a File request that only downloads the source data into the disk cache, with no
        // decode.
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri model) {
        // Returns a Drawable request, since the parent starts from asDrawable.
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    /** load(Integer), under the short name that some callers use. */
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> m(@DrawableRes @RawRes @Nullable Integer model) {
        return load(model);
    }

    /** load(String), under the short name that some callers use. */
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> n(@Nullable String model) {
        return load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed builder starts here and shares this manager's glide and context; each cast
        // above depends on it.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Stores only AppRequestOptions. An instance already of that type is stored as is. A plain
        // RequestOptions is copied into a new AppRequestOptions, so one with centerCrop set
        // becomes an AppRequestOptions with centerCrop set.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }
}
