/*
 * Gives typed access to the fragment_avatar_gift_mall_enter layout: a ConstraintLayout root and
 * six child views, five ImageViews and one TextView. inflate creates the view tree and passes its
 * root to bind. bind looks up each child by id and builds the binding only when every one is
 * found; otherwise it throws a NullPointerException that names the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentAvatarGiftMallEnterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to ConstraintLayout when the binding
   * is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarGiftMallEnterClose;

  @NonNull
  public final ImageView avatarGiftMallEnterGroup;

  @NonNull
  public final ImageView avatarGiftMallEnterGroupTag;

  @NonNull
  public final ImageView avatarGiftMallEnterSingle;

  @NonNull
  public final ImageView avatarGiftMallEnterSingleTag;

  @NonNull
  public final TextView avatarGiftMallEnterTitle;

  /**
   * Only bind calls this, after confirming each child is non-null, so all six public fields are
   * set once and are never null.
   */
  private FragmentAvatarGiftMallEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarGiftMallEnterClose, @NonNull ImageView avatarGiftMallEnterGroup,
      @NonNull ImageView avatarGiftMallEnterGroupTag, @NonNull ImageView avatarGiftMallEnterSingle,
      @NonNull ImageView avatarGiftMallEnterSingleTag, @NonNull TextView avatarGiftMallEnterTitle) {
    this.rootView = rootView;
    this.avatarGiftMallEnterClose = avatarGiftMallEnterClose;
    this.avatarGiftMallEnterGroup = avatarGiftMallEnterGroup;
    this.avatarGiftMallEnterGroupTag = avatarGiftMallEnterGroupTag;
    this.avatarGiftMallEnterSingle = avatarGiftMallEnterSingle;
    this.avatarGiftMallEnterSingleTag = avatarGiftMallEnterSingleTag;
    this.avatarGiftMallEnterTitle = avatarGiftMallEnterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarGiftMallEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarGiftMallEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the inflater returns the layout's own root, which
    // bind needs. The parent, if any, still supplies layout params, and attaching happens by hand
    // afterwards. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_avatar_gift_mall_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarGiftMallEnterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_gift_mall_enter_close;
      // The lookup casts to the declared ImageView type, so a differently typed view with this id
      // throws ClassCastException rather than being treated as missing.
      ImageView avatarGiftMallEnterClose = ViewBindings.findChildViewById(rootView, id);
      if (avatarGiftMallEnterClose == null) {
        break missingId;
      }

      id = R.id.avatar_gift_mall_enter_group;
      ImageView avatarGiftMallEnterGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGiftMallEnterGroup == null) {
        break missingId;
      }

      id = R.id.avatar_gift_mall_enter_group_tag;
      ImageView avatarGiftMallEnterGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarGiftMallEnterGroupTag == null) {
        break missingId;
      }

      id = R.id.avatar_gift_mall_enter_single;
      ImageView avatarGiftMallEnterSingle = ViewBindings.findChildViewById(rootView, id);
      if (avatarGiftMallEnterSingle == null) {
        break missingId;
      }

      id = R.id.avatar_gift_mall_enter_single_tag;
      ImageView avatarGiftMallEnterSingleTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarGiftMallEnterSingleTag == null) {
        break missingId;
      }

      id = R.id.avatar_gift_mall_enter_title;
      TextView avatarGiftMallEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarGiftMallEnterTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all six lookups have
      // succeeded, so a missing child is reported first.
      return new FragmentAvatarGiftMallEnterBinding((ConstraintLayout) rootView,
          avatarGiftMallEnterClose, avatarGiftMallEnterGroup, avatarGiftMallEnterGroupTag,
          avatarGiftMallEnterSingle, avatarGiftMallEnterSingleTag, avatarGiftMallEnterTitle);
    }
    // id holds the lookup that failed. For example, if only avatar_gift_mall_enter_title is
    // absent, getResourceName renders it as package:id/avatar_gift_mall_enter_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
