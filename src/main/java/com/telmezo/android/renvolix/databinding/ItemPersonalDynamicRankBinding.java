/*
 * Binds the views of R.layout.item_personal_dynamic_rank to typed final fields so callers can
 * reach them without their own lookups. Both inflate overloads end in bind, and an existing view
 * tree can also be passed to bind directly. bind resolves each required id in a fixed order and
 * wraps the nested base section in its own ItemPersonalDynamicBaseBinding. It builds the instance
 * only when every id resolves; otherwise it throws with the missing id's resource name.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPersonalDynamicRankBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view: the base section's children are reached through this
   * object.
   */
  @NonNull
  public final ItemPersonalDynamicBaseBinding itemPersonalDynamicBase;

  @NonNull
  public final TextView itemPersonalDynamicRankArtist;

  @NonNull
  public final TextView itemPersonalDynamicRankBtn;

  @NonNull
  public final ConstraintLayout itemPersonalDynamicRankContainer;

  @NonNull
  public final TextView itemPersonalDynamicRankContent;

  @NonNull
  public final RoundCornerImageView itemPersonalDynamicRankIcon;

  @NonNull
  public final TextView itemPersonalDynamicRankTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemPersonalDynamicRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPersonalDynamicBaseBinding itemPersonalDynamicBase,
      @NonNull TextView itemPersonalDynamicRankArtist, @NonNull TextView itemPersonalDynamicRankBtn,
      @NonNull ConstraintLayout itemPersonalDynamicRankContainer,
      @NonNull TextView itemPersonalDynamicRankContent,
      @NonNull RoundCornerImageView itemPersonalDynamicRankIcon,
      @NonNull TextView itemPersonalDynamicRankTitle) {
    this.rootView = rootView;
    this.itemPersonalDynamicBase = itemPersonalDynamicBase;
    this.itemPersonalDynamicRankArtist = itemPersonalDynamicRankArtist;
    this.itemPersonalDynamicRankBtn = itemPersonalDynamicRankBtn;
    this.itemPersonalDynamicRankContainer = itemPersonalDynamicRankContainer;
    this.itemPersonalDynamicRankContent = itemPersonalDynamicRankContent;
    this.itemPersonalDynamicRankIcon = itemPersonalDynamicRankIcon;
    this.itemPersonalDynamicRankTitle = itemPersonalDynamicRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params while attaching stays under the
    // check below; a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding exactly the id that
    // failed; with several views missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.item_personal_dynamic_base;
      View itemPersonalDynamicBase = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBase == null) {
        break missingId;
      }
      // Bound before the remaining ids are looked up, so any exception from the nested bind
      // surfaces ahead of a missing rank view.
      ItemPersonalDynamicBaseBinding binding_itemPersonalDynamicBase = ItemPersonalDynamicBaseBinding.bind(itemPersonalDynamicBase);

      id = R.id.item_personal_dynamic_rank_artist;
      TextView itemPersonalDynamicRankArtist = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicRankArtist == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_rank_btn;
      TextView itemPersonalDynamicRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicRankBtn == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_rank_container;
      ConstraintLayout itemPersonalDynamicRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicRankContainer == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_rank_content;
      TextView itemPersonalDynamicRankContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicRankContent == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_rank_icon;
      RoundCornerImageView itemPersonalDynamicRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicRankIcon == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_rank_title;
      TextView itemPersonalDynamicRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicRankTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout; each
      // typed lookup above fails the same way if the view under its id has another class.
      return new ItemPersonalDynamicRankBinding((ConstraintLayout) rootView,
          binding_itemPersonalDynamicBase, itemPersonalDynamicRankArtist, itemPersonalDynamicRankBtn,
          itemPersonalDynamicRankContainer, itemPersonalDynamicRankContent,
          itemPersonalDynamicRankIcon, itemPersonalDynamicRankTitle);
    }
    // Turns the numeric id into its package:id/entry resource name, so the message names the view
    // as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
