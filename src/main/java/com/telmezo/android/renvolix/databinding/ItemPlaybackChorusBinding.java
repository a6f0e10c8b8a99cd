/*
 * Maps the item_playback_chorus layout to typed references to its views. The inflate overloads
 * build the tree and call bind. bind finds five children by id in a fixed order: avatar,
 * description, divider, name, time. It throws a NullPointerException naming the first one that is
 * absent. The ConstraintLayout root is both the private root returned by getRoot and
 * itemPlaybackChorusLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemPlaybackChorusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemPlaybackAvatarIv;

  @NonNull
  public final TextView itemPlaybackChorusDesc;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View itemPlaybackChorusDivider;

  @NonNull
  public final ConstraintLayout itemPlaybackChorusLayout;

  @NonNull
  public final TextView itemPlaybackChorusName;

  @NonNull
  public final TextView itemPlaybackChorusTime;

  /**
   * Private; bind passes the same root twice, as rootView and as itemPlaybackChorusLayout.
   */
  private ItemPlaybackChorusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemPlaybackAvatarIv, @NonNull TextView itemPlaybackChorusDesc,
      @NonNull View itemPlaybackChorusDivider,
      @NonNull ConstraintLayout itemPlaybackChorusLayout, @NonNull TextView itemPlaybackChorusName,
      @NonNull TextView itemPlaybackChorusTime) {
    this.rootView = rootView;
    this.itemPlaybackAvatarIv = itemPlaybackAvatarIv;
    this.itemPlaybackChorusDesc = itemPlaybackChorusDesc;
    this.itemPlaybackChorusDivider = itemPlaybackChorusDivider;
    this.itemPlaybackChorusLayout = itemPlaybackChorusLayout;
    this.itemPlaybackChorusName = itemPlaybackChorusName;
    this.itemPlaybackChorusTime = itemPlaybackChorusTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no container to take layout
   * parameters from.
   */
  @NonNull
  public static ItemPlaybackChorusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added here
   * instead, so parent must then be non-null.
   */
  @NonNull
  public static ItemPlaybackChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_chorus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackChorusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_playback_avatar_iv;
      AvatarView itemPlaybackAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_playback_chorus_desc;
      TextView itemPlaybackChorusDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackChorusDesc == null) {
        break missingId;
      }

      id = R.id.item_playback_chorus_divider;
      View itemPlaybackChorusDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackChorusDivider == null) {
        break missingId;
      }

      // The root cast sits between lookups and leaves id unchanged. With the avatar missing, the
      // missing-view error wins. With all earlier views present and a root that is not a
      // ConstraintLayout, this throws ClassCastException before name and time are checked.
      ConstraintLayout itemPlaybackChorusLayout = (ConstraintLayout) rootView;

      id = R.id.item_playback_chorus_name;
      TextView itemPlaybackChorusName = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackChorusName == null) {
        break missingId;
      }

      id = R.id.item_playback_chorus_time;
      TextView itemPlaybackChorusTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackChorusTime == null) {
        break missingId;
      }

      return new ItemPlaybackChorusBinding((ConstraintLayout) rootView, itemPlaybackAvatarIv,
          itemPlaybackChorusDesc, itemPlaybackChorusDivider, itemPlaybackChorusLayout,
          itemPlaybackChorusName, itemPlaybackChorusTime);
    }
    // id holds whichever lookup broke out, e.g. the time id when only item_playback_chorus_time is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
