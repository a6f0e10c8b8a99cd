/*
 * Binds the item_avatar_style_fill_by_img layout to typed fields: a FrameLayout root, exposed both
 * through getRoot and as flItem, plus eleven required descendants found by id. inflate builds the
 * tree and delegates to bind. bind performs the lookups in a fixed order and either returns a
 * fully populated instance or throws NullPointerException naming the first missing view, so no
 * partially bound object is created. The private constructor only stores what bind found, which
 * makes every public field non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemAvatarStyleFillByImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CftFrameLayout clToGet;

  @NonNull
  public final DonutProgress downloadProgress;

  /**
   * Same object as rootView; bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final CftFrameLayout flProgress;

  @NonNull
  public final FrameLayout flRedDotContainer;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivShishi;

  @NonNull
  public final View selectView;

  @NonNull
  public final CftTextButton tvCountDownTime;

  @NonNull
  public final TextView tvGet;

  private ItemAvatarStyleFillByImgBinding(@NonNull FrameLayout rootView,
      @NonNull CftFrameLayout clToGet, @NonNull DonutProgress downloadProgress,
      @NonNull FrameLayout flItem, @NonNull CftFrameLayout flProgress,
      @NonNull FrameLayout flRedDotContainer, @NonNull ImageView ivCoin,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivNewTag, @NonNull ImageView ivShishi,
      @NonNull View selectView, @NonNull CftTextButton tvCountDownTime, @NonNull TextView tvGet) {
    this.rootView = rootView;
    this.clToGet = clToGet;
    this.downloadProgress = downloadProgress;
    this.flItem = flItem;
    this.flProgress = flProgress;
    this.flRedDotContainer = flRedDotContainer;
    this.ivCoin = ivCoin;
    this.ivCover = ivCover;
    this.ivNewTag = ivNewTag;
    this.ivShishi = ivShishi;
    this.selectView = selectView;
    this.tvCountDownTime = tvCountDownTime;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarStyleFillByImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarStyleFillByImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView, so bind always gets the layout's own
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_avatar_style_fill_by_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarStyleFillByImgBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the id that returned
    // null. If fl_progress and iv_coin are both absent, the search stops at fl_progress, the third
    // lookup, and only that id is reported; later views are never looked up.
    missingId: {
      id = R.id.cl_to_get;
      CftFrameLayout clToGet = ViewBindings.findChildViewById(rootView, id);
      if (clToGet == null) {
        break missingId;
      }

      id = R.id.download_progress;
      DonutProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root that is not a FrameLayout throws
      // ClassCastException only when cl_to_get and download_progress were both found; otherwise
      // the missing-view exception comes first.
      FrameLayout flItem = (FrameLayout) rootView;

      id = R.id.fl_progress;
      CftFrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_red_dot_container;
      FrameLayout flRedDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRedDotContainer == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.iv_shishi;
      ImageView ivShishi = ViewBindings.findChildViewById(rootView, id);
      if (ivShishi == null) {
        break missingId;
      }

      id = R.id.select_view;
      // Typed as plain View, so any widget class with this id satisfies the lookup.
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      CftTextButton tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; this is the same object already held as
      // flItem.
      return new ItemAvatarStyleFillByImgBinding((FrameLayout) rootView, clToGet,
          downloadProgress, flItem, flProgress, flRedDotContainer, ivCoin, ivCover, ivNewTag,
          ivShishi, selectView, tvCountDownTime, tvGet);
    }
    // Resolves the id left by the failed lookup into its full resource name, in the
    // package:type/entry form, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
