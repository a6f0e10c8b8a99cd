/*
 * RequestOptions subclass whose setters return AppRequestOptions, so chains stay typed and
 * AppRequestManager can store them as this type. Each method calls the parent and casts the
 * result. The cast holds because the parent returns this object or a clone of it, and clones keep
 * the runtime class. Several setters are offered only under short names.
 */
package com.telmezo.android.renvolix.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions j(@DrawableRes int resourceId) {
        // Shows this drawable resource when a load using these options fails.
        return (AppRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions k(@NonNull DecodeFormat format) {
        // Passes the decode format to format(DecodeFormat).
        return (AppRequestOptions) super.format(format);
    }

    @NonNull
    public AppRequestOptions P() {
        // Locks these options; a later direct setter throws IllegalStateException unless autoClone
        // was called first.
        return (AppRequestOptions) super.lock();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions Q(boolean isAnimationAllowed) {
        // True makes loads with these options fail, rather than fetch from source, when nothing is
        // cached.
        return (AppRequestOptions) super.onlyRetrieveFromCache(isAnimationAllowed);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions R() {
        // Applies center crop only to resource types that support it.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions S() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions T() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions V(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Like l0 but optional: resource types the transformation cannot handle are skipped rather
        // than failing.
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions Y(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions Z(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public <T> AppRequestOptions f0(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Stores a value under a typed option key; the type parameter ties the value to the
        // option's type.
        return (AppRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions g0(@NonNull com.bumptech.glide.load.Key signature) {
        // Adds a signature key that becomes part of the cache key for loads using these options.
        return (AppRequestOptions) super.signature(signature);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions i0(boolean isCacheable) {
        // The flag goes straight to skipMemoryCache, so true bypasses the memory cache.
        return (AppRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions l0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions p0(boolean keepOnScreen) {
        return (AppRequestOptions) super.useAnimationPool(keepOnScreen);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options in, with their set values taking precedence; AppRequestManager
        // relies on this to copy plain options.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @NonNull
    public AppRequestOptions c() {
        // Locks these options and makes any later setter return a changed clone, leaving this
        // instance as it is.
        return (AppRequestOptions) super.autoClone();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions d() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // The copy keeps this class, so the cast succeeds and the copy can be changed freely.
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }
}
