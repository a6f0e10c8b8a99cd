/*
 * Wraps one inflated item_message_recommend_user layout and holds direct, non-null references to
 * its seven child views, each named after its ID. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and hand the root to bind, or by calling bind on a view that
 * is already inflated. bind looks each child up by ID in a fixed order. It builds the binding only
 * when every lookup succeeds, and otherwise throws with the resource name of the first ID it could
 * not find. All fields are final, so a binding keeps pointing at the same views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMessageRecommendUserBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as FrameLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView itemMessageRecommendAvatar;

  @NonNull
  public final ImageView itemMessageRecommendAvatarOfficial;

  @NonNull
  public final TextView itemMessageRecommendContent;

  @NonNull
  public final LinearLayout itemMessageRecommendFollow;

  @NonNull
  public final ImageView itemMessageRecommendFollowIc;

  @NonNull
  public final TextView itemMessageRecommendFollowText;

  @NonNull
  public final TextView itemMessageRecommendName;

  /**
   * Private, so bind is the only way to get an instance, and it passes a view for every field only
   * after each lookup has succeeded.
   */
  private ItemMessageRecommendUserBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView itemMessageRecommendAvatar,
      @NonNull ImageView itemMessageRecommendAvatarOfficial,
      @NonNull TextView itemMessageRecommendContent,
      @NonNull LinearLayout itemMessageRecommendFollow,
      @NonNull ImageView itemMessageRecommendFollowIc,
      @NonNull TextView itemMessageRecommendFollowText,
      @NonNull TextView itemMessageRecommendName) {
    this.rootView = rootView;
    this.itemMessageRecommendAvatar = itemMessageRecommendAvatar;
    this.itemMessageRecommendAvatarOfficial = itemMessageRecommendAvatarOfficial;
    this.itemMessageRecommendContent = itemMessageRecommendContent;
    this.itemMessageRecommendFollow = itemMessageRecommendFollow;
    this.itemMessageRecommendFollowIc = itemMessageRecommendFollowIc;
    this.itemMessageRecommendFollowText = itemMessageRecommendFollowText;
    this.itemMessageRecommendName = itemMessageRecommendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout parameters
   * from the parent without being added to it. It is added afterwards only when attachToParent is
   * true, and a null parent with attachToParent true ends in a NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static ItemMessageRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this labeled block
    // leaves id holding the first ID that was not found. For example, if the avatar exists but the
    // official badge does not, the message names itemMessageRecommendAvatarOfficial.
    missingId: {
      id = R.id.itemMessageRecommendAvatar;
      // The generic lookup returns the view typed to the variable, so a view with this ID but of
      // another class throws ClassCastException here instead of reaching the missing-ID path.
      RoundCornerImageView itemMessageRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.itemMessageRecommendAvatarOfficial;
      ImageView itemMessageRecommendAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendAvatarOfficial == null) {
        break missingId;
      }

      id = R.id.itemMessageRecommendContent;
      TextView itemMessageRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendContent == null) {
        break missingId;
      }

      id = R.id.itemMessageRecommendFollow;
      LinearLayout itemMessageRecommendFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendFollow == null) {
        break missingId;
      }

      id = R.id.itemMessageRecommendFollow_ic;
      ImageView itemMessageRecommendFollowIc = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendFollowIc == null) {
        break missingId;
      }

      id = R.id.itemMessageRecommendFollowText;
      TextView itemMessageRecommendFollowText = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendFollowText == null) {
        break missingId;
      }

      id = R.id.itemMessageRecommendName;
      TextView itemMessageRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageRecommendName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout; this line is reached only after all
      // seven children were found.
      return new ItemMessageRecommendUserBinding((FrameLayout) rootView,
          itemMessageRecommendAvatar, itemMessageRecommendAvatarOfficial,
          itemMessageRecommendContent, itemMessageRecommendFollow, itemMessageRecommendFollowIc,
          itemMessageRecommendFollowText, itemMessageRecommendName);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
