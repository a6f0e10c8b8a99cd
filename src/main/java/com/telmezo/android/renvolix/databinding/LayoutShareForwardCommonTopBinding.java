/*
 * Resolves eight child views of the share-forward top layout by id and exposes them as final
 * fields, with getRoot returning the view they were found under. inflate adds the layout's content
 * straight into the caller's parent and binds over that parent. bind alone works on any view that
 * already contains the children. Either way, a missing child aborts with a NullPointerException
 * naming its resource.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

@SuppressWarnings("deprecation")
public final class LayoutShareForwardCommonTopBinding implements ViewBinding {

  /**
   * The container the children were looked up in; after inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView shareForwardAvatar;

  @NonNull
  public final TextView shareForwardDesc;

  @NonNull
  public final ImageView shareForwardGender;

  @NonNull
  public final TextView shareForwardLock;

  @NonNull
  public final ImageView shareForwardMore;

  @NonNull
  public final UserMarkWidgetViewGroup shareForwardName;

  @NonNull
  public final TextView shareForwardSetTop;

  @NonNull
  public final TextView shareForwardTime;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private LayoutShareForwardCommonTopBinding(@NonNull View rootView,
      @NonNull AvatarView shareForwardAvatar, @NonNull TextView shareForwardDesc,
      @NonNull ImageView shareForwardGender, @NonNull TextView shareForwardLock,
      @NonNull ImageView shareForwardMore, @NonNull UserMarkWidgetViewGroup shareForwardName,
      @NonNull TextView shareForwardSetTop, @NonNull TextView shareForwardTime) {
    this.rootView = rootView;
    this.shareForwardAvatar = shareForwardAvatar;
    this.shareForwardDesc = shareForwardDesc;
    this.shareForwardGender = shareForwardGender;
    this.shareForwardLock = shareForwardLock;
    this.shareForwardMore = shareForwardMore;
    this.shareForwardName = shareForwardName;
    this.shareForwardSetTop = shareForwardSetTop;
    this.shareForwardTime = shareForwardTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareForwardCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content is attached to it and it becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.layout_share_forward_common_top, parent);
    // Binds the parent itself, which now holds the inflated children.
    return bind(parent);
  }

  @NonNull
  public static LayoutShareForwardCommonTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id in id before searching, so breaking out leaves the id of the first
    // absent view; checks run in field order, avatar first and time last.
    missingId: {
      id = R.id.share_forward_avatar;
      AvatarView shareForwardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardAvatar == null) {
        break missingId;
      }

      id = R.id.share_forward_desc;
      TextView shareForwardDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardDesc == null) {
        break missingId;
      }

      id = R.id.share_forward_gender;
      ImageView shareForwardGender = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardGender == null) {
        break missingId;
      }

      id = R.id.share_forward_lock;
      TextView shareForwardLock = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardLock == null) {
        break missingId;
      }

      id = R.id.share_forward_more;
      ImageView shareForwardMore = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardMore == null) {
        break missingId;
      }

      id = R.id.share_forward_name;
      UserMarkWidgetViewGroup shareForwardName = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardName == null) {
        break missingId;
      }

      id = R.id.share_forward_set_top;
      TextView shareForwardSetTop = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardSetTop == null) {
        break missingId;
      }

      id = R.id.share_forward_time;
      TextView shareForwardTime = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new LayoutShareForwardCommonTopBinding((View) rootView, shareForwardAvatar,
          shareForwardDesc, shareForwardGender, shareForwardLock, shareForwardMore,
          shareForwardName, shareForwardSetTop, shareForwardTime);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
