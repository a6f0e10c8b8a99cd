/*
 * Binds a member row layout that holds an avatar, a check image and three text views. Both inflate
 * overloads end in bind. bind looks up five children in a fixed order and stops at the first
 * missing one with a NullPointerException that names its id. Only the check view's id comes from a
 * different R class.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemLoungeMemberSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView memberFans;

  @NonNull
  public final TextView memberMvs;

  @NonNull
  public final TextView name;

  private ItemLoungeMemberSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView check, @NonNull TextView memberFans,
      @NonNull TextView memberMvs, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
    this.memberFans = memberFans;
    this.memberMvs = memberMvs;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as LayoutParams until the row
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so bind always gets the inflated row and not
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lounge_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeMemberSelectBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id that was missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names only the
      // first one reached, starting with the avatar.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This id comes from tech.renlefen.mgp.wrapper.R.id, not the app's R. The check view in the
      // layout must carry that same id value, or this lookup finds nothing and bind throws.
      id = tech.renlefen.mgp.wrapper.R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.member_fans;
      TextView memberFans = ViewBindings.findChildViewById(rootView, id);
      if (memberFans == null) {
        break missingId;
      }

      id = R.id.member_mvs;
      TextView memberMvs = ViewBindings.findChildViewById(rootView, id);
      if (memberMvs == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All five lookups have passed by this point. The root is cast, not looked up, and must be a
      // ConstraintLayout or this throws ClassCastException.
      return new ItemLoungeMemberSelectBinding((ConstraintLayout) rootView, avatar, check,
          memberFans, memberMvs, name);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry. For example,
    // a missing member_mvs view gives a message ending with package:id/member_mvs, after the
    // avatar, check and fans lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
