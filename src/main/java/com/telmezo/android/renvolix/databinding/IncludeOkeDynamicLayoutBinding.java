/*
 * Holds typed references to the views of include_oke_dynamic_layout, whose root must be a
 * ConstraintLayout. Callers inflate the layout, optionally adding it to a parent, or bind an
 * existing root. bind casts the root first, then resolves eight children in order, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class IncludeOkeDynamicLayoutBinding implements ViewBinding {
  /**
   * This is the same object as okeDynamicLayoutRoot; both hold the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout okeDynamicLayoutRoot;

  /**
   * A Barrier takes its position from the views it references and draws nothing itself.
   */
  @NonNull
  public final Barrier okeDynamicShowBarrier;

  @NonNull
  public final View okeDynamicShowBg;

  @NonNull
  public final TextView okeDynamicShowDesc;

  @NonNull
  public final TextView okeDynamicShowDesc2;

  @NonNull
  public final ImageView okeDynamicShowGift;

  @NonNull
  public final ImageView okeDynamicShowGiftType;

  @NonNull
  public final AvatarView okeDynamicShowIv;

  @NonNull
  public final TextView okeDynamicShowTv;

  private IncludeOkeDynamicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout okeDynamicLayoutRoot, @NonNull Barrier okeDynamicShowBarrier,
      @NonNull View okeDynamicShowBg, @NonNull TextView okeDynamicShowDesc,
      @NonNull TextView okeDynamicShowDesc2, @NonNull ImageView okeDynamicShowGift,
      @NonNull ImageView okeDynamicShowGiftType, @NonNull AvatarView okeDynamicShowIv,
      @NonNull TextView okeDynamicShowTv) {
    this.rootView = rootView;
    this.okeDynamicLayoutRoot = okeDynamicLayoutRoot;
    this.okeDynamicShowBarrier = okeDynamicShowBarrier;
    this.okeDynamicShowBg = okeDynamicShowBg;
    this.okeDynamicShowDesc = okeDynamicShowDesc;
    this.okeDynamicShowDesc2 = okeDynamicShowDesc2;
    this.okeDynamicShowGift = okeDynamicShowGift;
    this.okeDynamicShowGiftType = okeDynamicShowGiftType;
    this.okeDynamicShowIv = okeDynamicShowIv;
    this.okeDynamicShowTv = okeDynamicShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params
   * until the view is added somewhere with its own params.
   */
  @NonNull
  public static IncludeOkeDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOkeDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout params. Attaching is left
    // to addView, which means bind receives the inflated root rather than parent. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_oke_dynamic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOkeDynamicLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      // The layout root cannot be found by lookup, because the search covers only descendants, so
      // it is cast from rootView. This cast runs before any lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      ConstraintLayout okeDynamicLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.okeDynamicShowBarrier;
      Barrier okeDynamicShowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowBarrier == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowBg;
      View okeDynamicShowBg = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowBg == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowDesc;
      TextView okeDynamicShowDesc = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowDesc == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowDesc2;
      TextView okeDynamicShowDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowDesc2 == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowGift;
      ImageView okeDynamicShowGift = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowGift == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowGiftType;
      ImageView okeDynamicShowGiftType = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowGiftType == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowIv;
      AvatarView okeDynamicShowIv = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowIv == null) {
        break missingId;
      }

      id = R.id.okeDynamicShowTv;
      TextView okeDynamicShowTv = ViewBindings.findChildViewById(rootView, id);
      if (okeDynamicShowTv == null) {
        break missingId;
      }

      // The same cast root is passed twice, so getRoot() and okeDynamicLayoutRoot are always the
      // identical object.
      return new IncludeOkeDynamicLayoutBinding((ConstraintLayout) rootView, okeDynamicLayoutRoot,
          okeDynamicShowBarrier, okeDynamicShowBg, okeDynamicShowDesc, okeDynamicShowDesc2,
          okeDynamicShowGift, okeDynamicShowGiftType, okeDynamicShowIv, okeDynamicShowTv);
    }
    // For example, if only okeDynamicShowTv is absent, the seven earlier lookups pass, id still
    // holds R.id.okeDynamicShowTv, and the message names okeDynamicShowTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
