/*
 * Binds three child views of a layout that is inflated straight into a caller's parent, so the
 * binding's root is that parent rather than a new view. inflate adds the layout's views to the
 * parent and then hands the parent to bind. bind finds each child by id in order and builds the
 * binding, or throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMonsterBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView monsterClose;

  @NonNull
  public final ImageView monsterIv;

  @NonNull
  public final TextView monsterLabel;

  private LayoutMonsterBoxBinding(@NonNull View rootView, @NonNull ImageView monsterClose,
      @NonNull ImageView monsterIv, @NonNull TextView monsterLabel) {
    this.rootView = rootView;
    this.monsterClose = monsterClose;
    this.monsterIv = monsterIv;
    this.monsterLabel = monsterLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonsterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here, since it both receives the views and becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent; its return value is dropped and
    // parent is bound instead.
    inflater.inflate(2131560197, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMonsterBoxBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    // A failed lookup breaks to the error lines below, with id left at the id that failed.
    missingId: {
      id = 2131368893;
      ImageView monsterClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (monsterClose == null) {
        break missingId;
      }

      id = 2131368901;
      ImageView monsterIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (monsterIv == null) {
        break missingId;
      }

      id = 2131368902;
      TextView monsterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monsterLabel == null) {
        break missingId;
      }

      return new LayoutMonsterBoxBinding(rootView, monsterClose, monsterIv, monsterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
