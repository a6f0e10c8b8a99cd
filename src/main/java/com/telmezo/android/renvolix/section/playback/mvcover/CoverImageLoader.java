/*
 * Supplies cover images for playback from a list of ImageInfo entries, loading them through
 * GlideRequestsProvider with blocking get() calls. setImages and startLoading replace any earlier
 * subscription and hand the list to the I/O scheduler. There loadImages requests each non-empty
 * URL at the target size and posts one MvDataChangeEvent until notified is cleared again. The
 * drawing side pulls images with nextDrawable, nextBitmap, bitmapFor or drawableFor, which all
 * share one rotating index. The two id-based methods pin each id to the URL or drawable it first
 * got. Most of these fall back to the bg_cover resource when an entry has no URL or fails to load.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.Glide;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.app.GlideRequestsProvider;
import com.telmezo.android.renvolix.data.bean.ImageInfo;

import schedulers.IoScheduler;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import logging.Logger2;
import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

public class CoverImageLoader {
  /**
   * Per-id drawables handed out by drawableFor; only non-null values are stored, since
   * ConcurrentHashMap rejects null values.
   */
  private final ConcurrentHashMap<String, Drawable> drawableCache = new ConcurrentHashMap<>();
  private final List<ImageInfo> images;
  private final Context context;
  /**
   * Target edge in pixels, cast back to int for each request.
   */
  private final float size;
  /**
   * bg_cover drawable loaded lazily by loadImages and returned as-is by nextDrawable while the
   * list is empty; null before the first pass and after reset.
   */
  private Drawable placeholder;
  /**
   * Maps an id passed to bitmapFor to the URL it first loaded, so the same id keeps the same
   * image.
   */
  private ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<>();
  private volatile String currentUrl;
  /**
   * Rotating cursor shared by nextDrawable, nextBitmap and bitmapFor; each wraps it to 0 once it
   * reaches the list size.
   */
  private int index = 0;
  /**
   * Checked only near the start of loadImages, so pausing does not stop a pass that is already in
   * its loop.
   */
  private boolean paused;
  private Disposable subscription;
  /**
   * Gates MvDataChangeEvent to one post per load cycle; reset, resetNotified and setImages clear
   * it.
   */
  public volatile boolean notified = false;
  /**
   * The list is copied, so later changes to the caller's list do not affect rotation; a null
   * context falls back to App.context.
   */
  public CoverImageLoader(Context context, List<ImageInfo> images, int size) {
    this.images = new CopyOnWriteArrayList<>(images);
    if (context == null) {
      this.context = App.context;
    } else {
      this.context = context;
    }
    this.size = (float) size;
  }

  /**
   * Blocks until the resource loads with size passed for both dimensions; a failure or
   * interruption is printed and yields null.
   */
  @WorkerThread private Bitmap loadBitmap(int id, int size) {
    Bitmap bitmap = null;
    try {
      bitmap = GlideRequestsProvider.with(context).b().M0(id).X(size, size).i0(true).U0().get();
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Drawable counterpart of loadBitmap, with the same null-on-failure result.
   */
  @WorkerThread private Drawable loadDrawable(int id, int size) {
    Drawable drawable = null;
    try {
      drawable = GlideRequestsProvider.with(context).m(id).X(size, size).i0(true).U0().get();
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return drawable;
  }

  private void disposeSubscription() {
    if (subscription != null) {
      if (!subscription.isDisposed()) {
        subscription.dispose();
      }
      subscription = null;
    }
  }

  /**
   * Disposes the previous subscription before creating the new one, then delivers the list on the
   * I/O scheduler, where onImagesLoaded runs loadImages; errors reach onLoadError and are dropped.
   */
  private void subscribe2() {
    disposeSubscription();
    //noinspection unchecked
    subscription = Observable.just(images)
        .observeOn(IoScheduler.get())
        .subscribe(this::onImagesLoaded, CoverImageLoader::onLoadError);
  }

  private void loadImages() {
    try {
      // A finishing or destroyed Activity context ends the pass before any Glide request is made.
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        if (activity.isDestroyed() || activity.isFinishing()) {
          return;
        }
      }
      // The placeholder is loaded before the paused and empty checks, so even a paused or empty
      // loader gets one.
      if (placeholder == null) {
        placeholder = loadDrawable(R.drawable.bg_cover, (int) size);
      }
      if (paused) {
        return;
      }
      // An empty list returns without posting MvDataChangeEvent.
      if (images.isEmpty()) {
        return;
      }
      // Each non-empty URL is requested with size for both dimensions; entries without a URL are
      // skipped.
      for (int i = 0; i < images.size(); i++) {
        ImageInfo imageInfo = images.get(i);
        final String url = imageInfo.getFirstValidUrl();
        if (!TextUtils.isEmpty(url)) {
          GlideRequestsProvider.with(context).n(url).V0((int) size, (int) size);
        }
        // The event is posted right after the first entry is handled, so listeners hear once per
        // cycle while later entries are still being requested.
        if (!notified) {
          EventBus.getDefault().post(new MvDataChangeEvent(true, MvDataChangeEvent.STATE_IDLE));
          notified = true;
        }
      }
    } catch (Exception e) {
      // A failure also posts the event if it has not gone out yet, so a throwing pass still
      // notifies listeners.
      if (!notified) {
        EventBus.getDefault().post(new MvDataChangeEvent(true, MvDataChangeEvent.STATE_IDLE));
        notified = true;
      }
      e.printStackTrace();
    }
  }

  /**
   * Loads a fresh bg_cover drawable instead of reusing placeholder and bounds it to its intrinsic
   * size.
   */
  @Nullable private Drawable loadPlaceholder() {
    Drawable drawable = loadDrawable(R.drawable.bg_cover, (int) size);
    if (drawable != null) {
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
    return drawable;
  }

  private void onImagesLoaded(List list) throws Exception {
    loadImages();
  }

  private static void onLoadError(Throwable e) throws Exception {

  }

  /**
   * Clears all state, including the image list and the subscription, and rewinds the cursor;
   * setImages depends on this before it adds the new list.
   */
  public void reset() {
    notified = false;
    currentUrl = null;
    drawableCache.clear();
    if (!images.isEmpty()) {
      images.clear();
    }
    if (placeholder != null) {
      placeholder = null;
    }
    urlCache.clear();
    index = 0;
    disposeSubscription();
  }

  public void clearDrawableCache() {
    drawableCache.clear();
  }

  /**
   * Returns the drawable at the cursor and advances it: with three images and index 2 it loads
   * images[2] and sets index to 3, so the next call wraps to images[0].
   */
  public Drawable nextDrawable() {
    Drawable drawable = null;
    // With no images this returns the cached placeholder, which is null until loadImages has run.
    if (images.isEmpty()) {
      drawable = placeholder;
      if (drawable != null) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      }
      return drawable;
    }
    if (index >= images.size()) {
      index = 0;
    }
    String url = "";
    if (index >= 0 && index < images.size()) {
      ImageInfo info = images.get(index);
      url = info.getFirstValidUrl();
    }
    // The index advances for every entry. An entry without a URL returns the placeholder.
    index++;
    if (!TextUtils.isEmpty(url)) {
      try {
        // Blocks until the load finishes; a null result or any exception falls back to a freshly
        // loaded placeholder.
        drawable =
            GlideRequestsProvider.with(context).c().O0(url).Q(true).V0((int) size, (int) size).get();
        if (drawable != null) {
          drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
          drawable = loadPlaceholder();
        }
      } catch (Exception e) {
        Logger2.error(e);
        drawable = loadPlaceholder();
      }
    } else {
      drawable = loadPlaceholder();
    }
    return drawable;
  }

  /**
   * Decodes a Lottie image asset at imagesFolder joined directly to the asset file name, so
   * imagesFolder must carry its own trailing separator; try-with-resources closes the stream, and
   * any failure, such as a missing file, returns null.
   */
  public Bitmap loadLottieBitmap(@NonNull LottieImageAsset asset, @NonNull String imagesFolder) {
    String fileName = asset.getFileName();
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inScaled = true;
    opts.inDensity = 160;

    try (InputStream is = context.getAssets().open(imagesFolder + fileName)) {
      return BitmapFactory.decodeStream(is);
    } catch (Exception e) {
      return null;
    }
  }

  public Bitmap nextBitmap() {
    return nextBitmap(0);
  }

  /**
   * With no images it returns a bg_cover bitmap; an entry with an empty URL returns null at once,
   * without retrying.
   */
  private Bitmap nextBitmap(int attempts) {
    Bitmap bitmap = null;
    if (images.isEmpty()) {
      try {
        bitmap = GlideRequestsProvider.with(context)
            .b()
            .M0(R.drawable.bg_cover)
            .Q(true)
            .V0((int) size, (int) size)
            .get();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      if (index >= images.size()) {
        index = 0;
      }
      ImageInfo info = images.get(index);
      String url = info.getFirstValidUrl();
      index++;
      if (!TextUtils.isEmpty(url)) {
        // Advanced before loading, so a null result or failure retries with the next image through
        // recursion, at most once per image.
        try {
          bitmap =
              GlideRequestsProvider.with(context).b().O0(url).Q(true).V0((int) size, (int) size).get();
          // attempts bounds the chain: with three images that all fail, calls run with attempts 0,
          // 1 and 2, and the third stops because 3 < 3 is false, returning null.
          if (bitmap == null && attempts + 1 < images.size()) {
            bitmap = nextBitmap(attempts + 1);
          }
        } catch (Exception e) {
          Logger2.error(e);
          if (attempts + 1 < images.size()) {
            bitmap = nextBitmap(attempts + 1);
          }
        }
      }
    }
    return bitmap;
  }

  /**
   * Get the {@link Bitmap} for given String.
   * Load from {@link #urlCache}.
   */
  public Bitmap bitmapFor(String id) {
    String url = "";
    // An id seen before reuses its URL, and a successful reload through it still advances the
    // cursor below; a new id takes the entry at the cursor, and an empty URL there moves the
    // cursor on and falls back to the bg_cover bitmap.
    if (urlCache.containsKey(id)) {
      url = urlCache.get(id);
    } else if (!images.isEmpty()) {
      if (index >= images.size()) {
        index = 0;
      }
      ImageInfo info = images.get(index);
      url = info.getFirstValidUrl();
      if (TextUtils.isEmpty(url)) {
        url = "";
        index++;
      }
    }
    Bitmap bitmap = null;
    try {
      if (!TextUtils.isEmpty(url)) {
        // No size is passed on this request, and a null result returns null without a fallback.
        bitmap =
            GlideRequestsProvider.with(context).b().O0(url).Q(true).U0().get();
        if (bitmap != null) {
          urlCache.put(id, url);
          // A loaded URL advances the index only on success, so a failing URL is tried again by
          // the next new id.
          index++;
        }
      } else {
        bitmap = loadBitmap(R.drawable.bg_cover, (int) size);
      }
    } catch (Exception e) {
      Logger2.error(e);
      bitmap = loadBitmap(R.drawable.bg_cover, (int) size);
    }
    return bitmap;
  }

  /**
   * Returns the drawable cached for id, or else takes the next drawable in the rotation and caches
   * it when non-null, so each id keeps its first drawable until the cache is cleared.
   */
  public Drawable drawableFor(String id) {
    Drawable drawable;
    if (drawableCache.get(id) != null) {
      drawable = drawableCache.get(id);
    } else {
      drawable = nextDrawable();
      if (drawable != null) {
        drawableCache.put(id, drawable);
      }
    }
    return drawable;
  }

  public List<ImageInfo> getImages() {
    return images;
  }

  @SuppressLint("CheckResult")
  @WorkerThread
  public void startLoading() {
    // Clears paused and starts a new load pass over the current list.
    paused = false;
    subscribe2();
  }

  public void resetNotified() {
    this.notified = false;
  }

  public void pause() {
    paused = true;
  }

  public void setImages(List<ImageInfo> images) {
    // A null or empty list is ignored and the current images stay; otherwise state is reset before
    // the new entries are added and loaded.
    if (images == null || images.size() == 0) {
      return;
    }
    this.reset();
    this.images.addAll(images);
    subscribe2();
  }
}
