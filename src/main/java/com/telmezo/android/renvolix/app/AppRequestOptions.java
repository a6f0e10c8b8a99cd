package com.telmezo.android.renvolix.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c1.b_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override here only calls the inherited method and casts its result, so chained calls keep
 * the AppRequestOptions type. Each cast succeeds only while the inherited method returns an object
 * whose runtime class is AppRequestOptions. Otherwise a ClassCastException appears at the caller,
 * not here. A new option method added to the parent needs a matching override, or chains that use
 * it fall back to the parent type.
 */
public final class AppRequestOptions extends RequestOptions {

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions j(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions k(@NonNull b_2 format) {
        return (AppRequestOptions) super.k(format);
    }

    @NonNull
    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Q(boolean isAnimationAllowed) {
        return (AppRequestOptions) super.Q(isAnimationAllowed);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions V(@NonNull c1.l_2<Bitmap> transformation) {
        return (AppRequestOptions) super.V(transformation);
    }

    /**
     * Width and height are passed through unchanged; no range check happens in this class.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Y(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.Y(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Z(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.Z(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <T> AppRequestOptions f0(@NonNull c1.g_2<T> option, @NonNull T value) {
        return (AppRequestOptions) super.f0(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions g0(@NonNull c1.e signature) {
        return (AppRequestOptions) super.g0(signature);
    }

    /**
     * The annotated range is 0 to 1. For example, 0.5 against a 400x300 target asks for 200x150.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions i0(boolean isCacheable) {
        return (AppRequestOptions) super.i0(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions l0(@NonNull c1.l_2<Bitmap> transformation) {
        return (AppRequestOptions) super.l0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions p0(boolean keepOnScreen) {
        return (AppRequestOptions) super.p0(keepOnScreen);
    }

    /**
     * Merges the given options into these ones. The result is cast back, so it must still be an
     * AppRequestOptions.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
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
