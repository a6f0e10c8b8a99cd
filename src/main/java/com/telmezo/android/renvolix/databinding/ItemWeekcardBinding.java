/*
 * Gives typed access to the nine views of the item_weekcard layout: eight children plus the root.
 * Callers get an instance in one of two ways: one of the two inflate methods, which both end in
 * bind, or passing an already inflated root straight to bind. bind looks each child up by id in a
 * fixed order and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. So a binding exists only when every field is filled.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemWeekcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awardIv;

  @NonNull
  public final ImageView dayHolderIv;

  @NonNull
  public final TextView dayIndexTv;

  @NonNull
  public final ImageView dayLightHolderIv;

  /**
   * Same object as rootView. bind fills it by casting the root, because the child lookups never
   * examine the root itself.
   */
  @NonNull
  public final ConstraintLayout gameItemRoot;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ImageView receiveIv;

  @NonNull
  public final ImageView receiveIvMask;

  @NonNull
  public final ImageView todayIv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemWeekcardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardIv,
      @NonNull ImageView dayHolderIv, @NonNull TextView dayIndexTv,
      @NonNull ImageView dayLightHolderIv, @NonNull ConstraintLayout gameItemRoot,
      @NonNull AppCompatTextView nameTv, @NonNull ImageView receiveIv,
      @NonNull ImageView receiveIvMask, @NonNull ImageView todayIv) {
    this.rootView = rootView;
    this.awardIv = awardIv;
    this.dayHolderIv = dayHolderIv;
    this.dayIndexTv = dayIndexTv;
    this.dayLightHolderIv = dayLightHolderIv;
    this.gameItemRoot = gameItemRoot;
    this.nameTv = nameTv;
    this.receiveIv = receiveIv;
    this.receiveIvMask = receiveIvMask;
    this.todayIv = todayIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the parent only supplies LayoutParams for the
    // root and the returned view stays the item's own root, which is what bind needs. When asked,
    // attaching happens on the next lines; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_weekcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the code after the block names exactly the first missing view. On success the
    // method returns from inside the block.
    missingId: {
      id = R.id.award_iv;
      ImageView awardIv = ViewBindings.findChildViewById(rootView, id);
      if (awardIv == null) {
        break missingId;
      }

      id = R.id.day_holder_iv;
      ImageView dayHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (dayHolderIv == null) {
        break missingId;
      }

      id = R.id.day_index_tv;
      TextView dayIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (dayIndexTv == null) {
        break missingId;
      }

      id = R.id.day_light_holder_iv;
      ImageView dayLightHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (dayLightHolderIv == null) {
        break missingId;
      }

      ConstraintLayout gameItemRoot = (ConstraintLayout) rootView;

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.receive_iv;
      ImageView receiveIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveIv == null) {
        break missingId;
      }

      id = R.id.receive_iv_mask;
      ImageView receiveIvMask = ViewBindings.findChildViewById(rootView, id);
      if (receiveIvMask == null) {
        break missingId;
      }

      id = R.id.today_iv;
      ImageView todayIv = ViewBindings.findChildViewById(rootView, id);
      if (todayIv == null) {
        break missingId;
      }

      return new ItemWeekcardBinding((ConstraintLayout) rootView, awardIv, dayHolderIv, dayIndexTv,
          dayLightHolderIv, gameItemRoot, nameTv, receiveIv, receiveIvMask, todayIv);
    }
    // getResourceName yields the package:type/entry form, so a missing today_iv gives a message
    // ending in id/today_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
