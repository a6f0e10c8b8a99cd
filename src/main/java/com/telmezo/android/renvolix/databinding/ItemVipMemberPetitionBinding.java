/*
 * Binds the item_vip_member_petition layout, a LinearLayout root holding one nested LinearLayout
 * and three TextViews. Inflation goes through the two inflate overloads, which hand the new root
 * to bind. bind resolves the four children in a fixed order, then builds the object or throws with
 * the name of the missing view. After that the object is a fixed holder of those references and
 * keeps no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberPetitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout petitionContainer;

  @NonNull
  public final TextView petitionTitleTv;

  @NonNull
  public final TextView petitionenterReceiveBtn;

  @NonNull
  public final TextView petitionenterTitle;

  /**
   * Private, so the only path to an instance is bind after all four lookups succeeded; the fields
   * are never null.
   */
  private ItemVipMemberPetitionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout petitionContainer, @NonNull TextView petitionTitleTv,
      @NonNull TextView petitionenterReceiveBtn, @NonNull TextView petitionenterTitle) {
    this.rootView = rootView;
    this.petitionContainer = petitionContainer;
    this.petitionTitleTv = petitionTitleTv;
    this.petitionenterReceiveBtn = petitionenterReceiveBtn;
    this.petitionenterTitle = petitionenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was called with, typed as LinearLayout rather than ViewBinding's plain
    // View.
    return rootView;
  }

  @NonNull
  public static ItemVipMemberPetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberPetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent instead of the new view, so attach stays
    // false and the add below does the attaching.
    View root = inflater.inflate(R.layout.item_vip_member_petition, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberPetitionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Each break jumps to the throw with id holding the ID just tried; the order below decides
    // which name is reported when several views are missing.
    missingId: {
      // The resource ID is petition_container while the field is petitionContainer, so a failure
      // here reports the name with the underscore, not the field name.
      id = R.id.petition_container;
      LinearLayout petitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (petitionContainer == null) {
        break missingId;
      }

      id = R.id.petitionTitleTv;
      TextView petitionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (petitionTitleTv == null) {
        break missingId;
      }

      id = R.id.petitionenterReceiveBtn;
      TextView petitionenterReceiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (petitionenterReceiveBtn == null) {
        break missingId;
      }

      // Last lookup: if it succeeds, all four views are present and the object can be built.
      id = R.id.petitionenterTitle;
      TextView petitionenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (petitionenterTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ItemVipMemberPetitionBinding((LinearLayout) rootView, petitionContainer,
          petitionTitleTv, petitionenterReceiveBtn, petitionenterTitle);
    }
    // Produces a name like com.telmezo.android.renvolix:id/petition_container for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
