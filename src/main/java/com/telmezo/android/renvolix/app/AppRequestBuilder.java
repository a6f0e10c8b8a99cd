/*
 * Glide RequestBuilder subclass that re-exposes the parent's chained setters and load overloads
 * with the return type narrowed to AppRequestBuilder, so a chain of calls keeps this type to the
 * end. Each method delegates to the parent and casts the result. The cast holds because the parent
 * returns this builder or a clone of it, and clone keeps the runtime class. AppRequestManager.as
 * creates instances through the package-private constructor. Several setters are offered only
 * under short names, and a few short names forward to an overload defined here.
 */
package com.telmezo.android.renvolix.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private; AppRequestManager.as calls it with its own glide and context, passing
     * itself as the manager.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public <T> AppRequestBuilder<TranscodeType> f0(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Stores a value under a typed option key through set; the type parameter makes the value
        // match the option's type.
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> g0(@NonNull com.bumptech.glide.load.Key signature) {
        // Adds a signature key through signature(Key); changing it makes an otherwise equal
        // request miss earlier cached results.
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size, so 0.5 on a 200 by 100 target loads at 100 by 50.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public  AppRequestBuilder<TranscodeType> i0(boolean isCacheable) {
        // The flag goes straight to skipMemoryCache, so true makes this load bypass the memory
        // cache.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> W0(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Runs the given request alongside this one and shows its result until the main resource
        // is ready.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> overrideSize(@IntRange(from = 0) int size) {
        // Uses one value for both sides through override(int), so 64 asks for a 64 by 64 load.
        return (AppRequestBuilder<TranscodeType>) super.override(size);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> l0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Sets this bitmap transformation through transform, in place of any set before.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> p0(boolean keepOnScreen) {
        // The flag goes to useAnimationPool, which decides whether animated resources for this
        // load decode on Glide's animation executor pool.
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(keepOnScreen);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> q0(@Nullable RequestListener<TranscodeType> requestListener) {
        // Appends the listener to any already added, whereas H0 goes through listener and replaces
        // them.
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder, with their set values taking precedence over
        // earlier ones.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Copies the builder so a shared base chain can branch without changes leaking back into
        // it.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> h() {
        // Turns off the transition when the loaded resource is shown.
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> j(@DrawableRes int resourceId) {
        // Shows this drawable resource when the load fails.
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> y0(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Starts the given request if this one fails and shows its result instead.
        return (AppRequestBuilder<TranscodeType>) super.error(thumbnailRequest);
    }

    /** load(String), under the short name that some callers use. */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> O0(@Nullable String model) {
        // Calls this class's own override, so the result is already typed and needs no cast here.
        return load(model);
    }

    /** load(Integer), under the short name that some callers use. */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> M0(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return load(resourceId);
    }

    /** override(int, int), under the short name that some callers use. */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> X(int width, int height) {
        return override(width, height);
    }

    /** submit(), under the short name that some callers use. */
    @NonNull
    public FutureTarget<TranscodeType> U0() {
        // Starts the load at once and returns a future; its get() blocks the calling thread until
        // the resource is ready or the load fails.
        return submit();
    }

    /** submit(int, int), under the short name that some callers use. */
    @NonNull
    public FutureTarget<TranscodeType> V0(int width, int height) {
        return submit(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> loadObject(Object modelObject) {
        // Accepts any model, as N0 does; Glide picks a loader by the model's runtime class.
        return (AppRequestBuilder<TranscodeType>) super.load(modelObject);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> withSignature(@NonNull DecodeFormat format) {
        // Passes the decode format to format(DecodeFormat); for example, PREFER_RGB_565 gives
        // bitmaps with half the bytes per pixel of ARGB_8888.
        return (AppRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> H0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> J0(@Nullable Drawable model) {
        // Uses an already built Drawable as the model.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable File model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(
            @Nullable
            @DrawableRes
            @RawRes
                    Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> N0(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> P() {
        // Locks the builder's options; a later setter on this same instance throws
        // IllegalStateException, so change a clone instead.
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Q(boolean isAnimationAllowed) {
        // The flag goes to onlyRetrieveFromCache; true makes the load fail, instead of fetching
        // from source, when nothing is cached.
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(isAnimationAllowed);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> R() {
        // Center-crops only resource types that support it, skipping others instead of failing.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> S() {
        // Centers inside only where the resource type supports it and skips it otherwise.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> T() {
        // Circle-crops only where the resource type supports it and skips it otherwise.
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Y(@DrawableRes int resourceId) {
        // Shows this drawable resource while loading.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Z(@Nullable Drawable drawable) {
        // Shows this drawable while the load is in progress.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }
}
