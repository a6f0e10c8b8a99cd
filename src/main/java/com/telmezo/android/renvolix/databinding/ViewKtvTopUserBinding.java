/*
 * Binds a layout with three repeated slots, each made of a group, a plain view, an image view and
 * a rounded-corner image view, plus a horizontal scroll container. inflate places the layout's
 * views into a required parent and binds that parent as the root. bind then resolves thirteen
 * children by id in field order and stops at the first absent one. Every field is final and set
 * once, so a binding describes one hierarchy and must be rebuilt if those views are replaced.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewKtvTopUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; here
   * it is found by id like any other child.
   */
  @NonNull
  public final Group groupKtvUserTop1;

  @NonNull
  public final Group groupKtvUserTop2;

  @NonNull
  public final Group groupKtvUserTop3;

  @NonNull
  public final HorizontalScrollView ktvTopUsersContainer;

  @NonNull
  public final View ktvUserTopCover1;

  @NonNull
  public final View ktvUserTopCover2;

  @NonNull
  public final View ktvUserTopCover3;

  @NonNull
  public final ImageView ktvUserTopCrown1;

  @NonNull
  public final ImageView ktvUserTopCrown2;

  @NonNull
  public final ImageView ktvUserTopCrown3;

  /**
   * RoundCornerImageView is the app's own widget; a view of another class under this id fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RoundCornerImageView ktvUserTopIcon1;

  @NonNull
  public final RoundCornerImageView ktvUserTopIcon2;

  @NonNull
  public final RoundCornerImageView ktvUserTopIcon3;

  /**
   * Private, so instances come only from bind, which never passes a null argument.
   */
  private ViewKtvTopUserBinding(@NonNull View rootView, @NonNull Group groupKtvUserTop1,
      @NonNull Group groupKtvUserTop2, @NonNull Group groupKtvUserTop3,
      @NonNull HorizontalScrollView ktvTopUsersContainer, @NonNull View ktvUserTopCover1,
      @NonNull View ktvUserTopCover2, @NonNull View ktvUserTopCover3,
      @NonNull ImageView ktvUserTopCrown1, @NonNull ImageView ktvUserTopCrown2,
      @NonNull ImageView ktvUserTopCrown3, @NonNull RoundCornerImageView ktvUserTopIcon1,
      @NonNull RoundCornerImageView ktvUserTopIcon2,
      @NonNull RoundCornerImageView ktvUserTopIcon3) {
    this.rootView = rootView;
    this.groupKtvUserTop1 = groupKtvUserTop1;
    this.groupKtvUserTop2 = groupKtvUserTop2;
    this.groupKtvUserTop3 = groupKtvUserTop3;
    this.ktvTopUsersContainer = ktvTopUsersContainer;
    this.ktvUserTopCover1 = ktvUserTopCover1;
    this.ktvUserTopCover2 = ktvUserTopCover2;
    this.ktvUserTopCover3 = ktvUserTopCover3;
    this.ktvUserTopCrown1 = ktvUserTopCrown1;
    this.ktvUserTopCrown2 = ktvUserTopCrown2;
    this.ktvUserTopCrown3 = ktvUserTopCrown3;
    this.ktvUserTopIcon1 = ktvUserTopIcon1;
    this.ktvUserTopIcon2 = ktvUserTopIcon2;
    this.ktvUserTopIcon3 = ktvUserTopIcon3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked first because the views are attached straight into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into parent and returns parent, so bind runs on parent rather than on a separate
    // root view.
    inflater.inflate(2131560712, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKtvTopUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so on a break id names the first missing view.
    missingId: {
      id = 2131365529;
      Group groupKtvUserTop1 = ViewBindings.findChildViewById(rootView, id);
      if (groupKtvUserTop1 == null) {
        break missingId;
      }

      id = 2131365530;
      Group groupKtvUserTop2 = ViewBindings.findChildViewById(rootView, id);
      if (groupKtvUserTop2 == null) {
        break missingId;
      }

      id = 2131365531;
      Group groupKtvUserTop3 = ViewBindings.findChildViewById(rootView, id);
      if (groupKtvUserTop3 == null) {
        break missingId;
      }

      // Lookups follow field order, not numeric id order, and that order decides which view is
      // reported. For example, if both the second plain view and the first image view are absent,
      // the error names the plain view.
      id = 2131367426;
      HorizontalScrollView ktvTopUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvTopUsersContainer == null) {
        break missingId;
      }

      id = 2131367429;
      View ktvUserTopCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopCover1 == null) {
        break missingId;
      }

      id = 2131367430;
      View ktvUserTopCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopCover2 == null) {
        break missingId;
      }

      id = 2131367431;
      View ktvUserTopCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopCover3 == null) {
        break missingId;
      }

      id = 2131367432;
      ImageView ktvUserTopCrown1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopCrown1 == null) {
        break missingId;
      }

      id = 2131367433;
      ImageView ktvUserTopCrown2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopCrown2 == null) {
        break missingId;
      }

      id = 2131367434;
      ImageView ktvUserTopCrown3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopCrown3 == null) {
        break missingId;
      }

      id = 2131367435;
      RoundCornerImageView ktvUserTopIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopIcon1 == null) {
        break missingId;
      }

      id = 2131367436;
      RoundCornerImageView ktvUserTopIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopIcon2 == null) {
        break missingId;
      }

      id = 2131367437;
      RoundCornerImageView ktvUserTopIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserTopIcon3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ViewKtvTopUserBinding(rootView, groupKtvUserTop1, groupKtvUserTop2,
          groupKtvUserTop3, ktvTopUsersContainer, ktvUserTopCover1, ktvUserTopCover2,
          ktvUserTopCover3, ktvUserTopCrown1, ktvUserTopCrown2, ktvUserTopCrown3, ktvUserTopIcon1,
          ktvUserTopIcon2, ktvUserTopIcon3);
    }
    // The numeric id becomes a resource name for the message; an unknown id throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
