/*
 * Binds the item_avatar_face_control_module layout, a ConstraintLayout holding a FrameLayout, two
 * ImageViews and a TextView, into a holder of typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the four ids in order and builds the holder through the
 * private constructor only when every one is found. A missing view ends the lookups and raises an
 * exception naming that view's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAvatarFaceControlModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRedDotContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after all four lookups returned views, so each field is non-null.
   */
  private ItemAvatarFaceControlModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRedDotContainer, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNewTag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flRedDotContainer = flRedDotContainer;
    this.ivIcon = ivIcon;
    this.ivNewTag = ivNewTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarFaceControlModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarFaceControlModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item root that bind expects;
    // attachment, if asked for, follows through addView.
    View root = inflater.inflate(R.layout.item_avatar_face_control_module, parent, false);
    // Attachment calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarFaceControlModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id left at that lookup's id.
    missingId: {
      id = R.id.fl_red_dot_container;
      FrameLayout flRedDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRedDotContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // If iv_new_tag is the first id not found, fl_red_dot_container and iv_icon were already
      // found, tv_name is never looked up, and the error names iv_new_tag.
      id = R.id.iv_new_tag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root, and otherwise throws ClassCastException.
      return new ItemAvatarFaceControlModuleBinding((ConstraintLayout) rootView,
          flRedDotContainer, ivIcon, ivNewTag, tvName);
    }
    // Resolves the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
