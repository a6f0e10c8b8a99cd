/*
 * Binds the item_moment_bind layout, a LinearLayout root with nine children: four
 * RoundCornerImageView avatars, two RelativeLayouts, a close ImageView, and confirm and content
 * TextViews. Instances come from bind, reached directly or through the inflate overloads, and bind
 * searches for the nine children by ID in declaration order. A complete set yields a binding whose
 * fields are final and non-null. The first absent child stops the search and produces a
 * NullPointerException carrying that ID's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMomentBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four avatar fields are separate slots looked up under moment_topCard_avatar1 to
   * moment_topCard_avatar4; the field names drop the underscores used in the IDs.
   */
  @NonNull
  public final RoundCornerImageView momentTopCardAvatar1;

  @NonNull
  public final RoundCornerImageView momentTopCardAvatar2;

  @NonNull
  public final RoundCornerImageView momentTopCardAvatar3;

  @NonNull
  public final RoundCornerImageView momentTopCardAvatar4;

  @NonNull
  public final RelativeLayout momentTopCardBindAvatarLayout;

  @NonNull
  public final ImageView momentTopCardBindClose;

  @NonNull
  public final TextView momentTopCardBindConfirm;

  @NonNull
  public final TextView momentTopCardBindContent;

  /**
   * Found under rl_moment_topCard_bind as a descendant of the root, so it is a different view from
   * the LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlMomentTopCardBind;

  /**
   * Private: bind is the only caller, and it passes views only after each one was found.
   */
  private ItemMomentBindBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView momentTopCardAvatar1,
      @NonNull RoundCornerImageView momentTopCardAvatar2,
      @NonNull RoundCornerImageView momentTopCardAvatar3,
      @NonNull RoundCornerImageView momentTopCardAvatar4,
      @NonNull RelativeLayout momentTopCardBindAvatarLayout,
      @NonNull ImageView momentTopCardBindClose, @NonNull TextView momentTopCardBindConfirm,
      @NonNull TextView momentTopCardBindContent, @NonNull RelativeLayout rlMomentTopCardBind) {
    this.rootView = rootView;
    this.momentTopCardAvatar1 = momentTopCardAvatar1;
    this.momentTopCardAvatar2 = momentTopCardAvatar2;
    this.momentTopCardAvatar3 = momentTopCardAvatar3;
    this.momentTopCardAvatar4 = momentTopCardAvatar4;
    this.momentTopCardBindAvatarLayout = momentTopCardBindAvatarLayout;
    this.momentTopCardBindClose = momentTopCardBindClose;
    this.momentTopCardBindConfirm = momentTopCardBindConfirm;
    this.momentTopCardBindContent = momentTopCardBindContent;
    this.rlMomentTopCardBind = rlMomentTopCardBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout
    // parameters. The addView that follows attaches it only on request, so the root is never added
    // twice.
    View root = inflater.inflate(R.layout.item_moment_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentBindBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the code after the block report the right view. With
    // avatar2 and the close image both absent, the break happens at avatar2 and the message names
    // moment_topCard_avatar2.
    missingId: {
      id = R.id.moment_topCard_avatar1;
      RoundCornerImageView momentTopCardAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardAvatar1 == null) {
        break missingId;
      }

      id = R.id.moment_topCard_avatar2;
      RoundCornerImageView momentTopCardAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardAvatar2 == null) {
        break missingId;
      }

      id = R.id.moment_topCard_avatar3;
      RoundCornerImageView momentTopCardAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardAvatar3 == null) {
        break missingId;
      }

      id = R.id.moment_topCard_avatar4;
      RoundCornerImageView momentTopCardAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardAvatar4 == null) {
        break missingId;
      }

      id = R.id.moment_topCard_bind_avatar_layout;
      RelativeLayout momentTopCardBindAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardBindAvatarLayout == null) {
        break missingId;
      }

      id = R.id.moment_topCard_bind_close;
      ImageView momentTopCardBindClose = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardBindClose == null) {
        break missingId;
      }

      id = R.id.moment_topCard_bind_confirm;
      TextView momentTopCardBindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardBindConfirm == null) {
        break missingId;
      }

      id = R.id.moment_topCard_bind_content;
      TextView momentTopCardBindContent = ViewBindings.findChildViewById(rootView, id);
      if (momentTopCardBindContent == null) {
        break missingId;
      }

      id = R.id.rl_moment_topCard_bind;
      RelativeLayout rlMomentTopCardBind = ViewBindings.findChildViewById(rootView, id);
      if (rlMomentTopCardBind == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the LinearLayout cast throws
      // ClassCastException if the inflated root has another type.
      return new ItemMomentBindBinding((LinearLayout) rootView, momentTopCardAvatar1,
          momentTopCardAvatar2, momentTopCardAvatar3, momentTopCardAvatar4,
          momentTopCardBindAvatarLayout, momentTopCardBindClose, momentTopCardBindConfirm,
          momentTopCardBindContent, rlMomentTopCardBind);
    }
    // Resolves the ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
