/*
 * Wraps an inflated profile room layout, whose root is a ConstraintLayout, and exposes its named
 * children as final fields. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated view to bind. Both paths end in bind, which looks up each required
 * child by id and builds the binding only when every one is present. The private constructor sets
 * the fields once, so a binding keeps referring to the views that were found at bind time.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class StubActivityProfileKtvRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileKtvRoomArrow;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout profileKtvRoomContainer;

  @NonNull
  public final TextView profileKtvRoomCount;

  @NonNull
  public final LottieAnimationView profileKtvRoomIcon;

  @NonNull
  public final ImageView profileKtvRoomIconBg;

  @NonNull
  public final TextView profileKtvRoomName;

  private StubActivityProfileKtvRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileKtvRoomArrow, @NonNull ConstraintLayout profileKtvRoomContainer,
      @NonNull TextView profileKtvRoomCount, @NonNull LottieAnimationView profileKtvRoomIcon,
      @NonNull ImageView profileKtvRoomIconBg, @NonNull TextView profileKtvRoomName) {
    this.rootView = rootView;
    this.profileKtvRoomArrow = profileKtvRoomArrow;
    this.profileKtvRoomContainer = profileKtvRoomContainer;
    this.profileKtvRoomCount = profileKtvRoomCount;
    this.profileKtvRoomIcon = profileKtvRoomIcon;
    this.profileKtvRoomIconBg = profileKtvRoomIconBg;
    this.profileKtvRoomName = profileKtvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubActivityProfileKtvRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubActivityProfileKtvRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false holds back
    // attaching so the add can happen below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.stub_activity_profile_ktv_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubActivityProfileKtvRoomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Success leaves through the return inside the block, so reaching the statements after it
    // always means a lookup failed and id names that view.
    missingId: {
      id = R.id.profile_ktv_room_arrow;
      ImageView profileKtvRoomArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileKtvRoomArrow == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a ConstraintLayout fails here with a
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout profileKtvRoomContainer = (ConstraintLayout) rootView;

      id = R.id.profile_ktv_room_count;
      TextView profileKtvRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (profileKtvRoomCount == null) {
        break missingId;
      }

      id = R.id.profile_ktv_room_icon;
      LottieAnimationView profileKtvRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileKtvRoomIcon == null) {
        break missingId;
      }

      id = R.id.profile_ktv_room_icon_bg;
      ImageView profileKtvRoomIconBg = ViewBindings.findChildViewById(rootView, id);
      if (profileKtvRoomIconBg == null) {
        break missingId;
      }

      id = R.id.profile_ktv_room_name;
      TextView profileKtvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (profileKtvRoomName == null) {
        break missingId;
      }

      return new StubActivityProfileKtvRoomBinding((ConstraintLayout) rootView, profileKtvRoomArrow,
          profileKtvRoomContainer, profileKtvRoomCount, profileKtvRoomIcon, profileKtvRoomIconBg,
          profileKtvRoomName);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If both
    // the count and name children are absent, only the count's id appears, because the lookups
    // stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
