/*
 * Holds typed references to the views of the profile-edit screen, looked up once by id so callers
 * need no further findViewById calls. Both inflate overloads build the tree from
 * R.layout.fragment_profile_edit and pass its root to bind, which searches for fifteen child views
 * in a fixed order and hands them to the private constructor. The first lookup that finds nothing
 * makes bind throw with that view's resource name, so a binding object exists only when every view
 * was found. The layout root must be a NestedScrollView, and getRoot returns it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; bind casts whatever view it receives to
   * NestedScrollView, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView profileEditAge;

  @NonNull
  public final RoundCornerImageView profileEditAvatar;

  @NonNull
  public final ConstraintLayout profileEditCl;

  @NonNull
  public final ImageView profileEditFemale;

  @NonNull
  public final TextView profileEditFemaleTv;

  @NonNull
  public final TextView profileEditHint;

  @NonNull
  public final ImageView profileEditMale;

  @NonNull
  public final TextView profileEditMaleTv;

  @NonNull
  public final EditText profileEditName;

  @NonNull
  public final ImageView profileEditNameClear;

  @NonNull
  public final Button profileEditSave;

  @NonNull
  public final TextView profileEditSkip;

  @NonNull
  public final TextView profileEditSubtitle;

  @NonNull
  public final TextView profileEditSubtitle2;

  @NonNull
  public final TextView profileEditTitle;

  /**
   * Private, so the only way to get an instance is through bind, after each view has passed its
   * null check; all fields are final and keep the same views for the life of the binding.
   */
  private FragmentProfileEditBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView profileEditAge, @NonNull RoundCornerImageView profileEditAvatar,
      @NonNull ConstraintLayout profileEditCl, @NonNull ImageView profileEditFemale,
      @NonNull TextView profileEditFemaleTv, @NonNull TextView profileEditHint,
      @NonNull ImageView profileEditMale, @NonNull TextView profileEditMaleTv,
      @NonNull EditText profileEditName, @NonNull ImageView profileEditNameClear,
      @NonNull Button profileEditSave, @NonNull TextView profileEditSkip,
      @NonNull TextView profileEditSubtitle, @NonNull TextView profileEditSubtitle2,
      @NonNull TextView profileEditTitle) {
    this.rootView = rootView;
    this.profileEditAge = profileEditAge;
    this.profileEditAvatar = profileEditAvatar;
    this.profileEditCl = profileEditCl;
    this.profileEditFemale = profileEditFemale;
    this.profileEditFemaleTv = profileEditFemaleTv;
    this.profileEditHint = profileEditHint;
    this.profileEditMale = profileEditMale;
    this.profileEditMaleTv = profileEditMaleTv;
    this.profileEditName = profileEditName;
    this.profileEditNameClear = profileEditNameClear;
    this.profileEditSave = profileEditSave;
    this.profileEditSkip = profileEditSkip;
    this.profileEditSubtitle = profileEditSubtitle;
    this.profileEditSubtitle2 = profileEditSubtitle2;
    this.profileEditTitle = profileEditTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater drops the layout_ attributes of the root element,
    // and the caller must give the root its own layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attachToRoot stays false so
    // inflate returns the layout root rather than the parent, and attaching is done by hand below.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; only a run
    // with all views present reaches the return inside. With profileEditAge found and
    // profileEditAvatar missing, for example, id ends as R.id.profileEditAvatar and the thirteen
    // later views are never searched.
    missingId: {
      id = R.id.profileEditAge;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // the id; a view of another class under that id fails the implicit cast with
      // ClassCastException.
      TextView profileEditAge = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAge == null) {
        break missingId;
      }

      id = R.id.profileEditAvatar;
      RoundCornerImageView profileEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAvatar == null) {
        break missingId;
      }

      id = R.id.profileEditCl;
      ConstraintLayout profileEditCl = ViewBindings.findChildViewById(rootView, id);
      if (profileEditCl == null) {
        break missingId;
      }

      id = R.id.profileEditFemale;
      ImageView profileEditFemale = ViewBindings.findChildViewById(rootView, id);
      if (profileEditFemale == null) {
        break missingId;
      }

      id = R.id.profileEditFemaleTv;
      TextView profileEditFemaleTv = ViewBindings.findChildViewById(rootView, id);
      if (profileEditFemaleTv == null) {
        break missingId;
      }

      id = R.id.profileEditHint;
      TextView profileEditHint = ViewBindings.findChildViewById(rootView, id);
      if (profileEditHint == null) {
        break missingId;
      }

      id = R.id.profileEditMale;
      ImageView profileEditMale = ViewBindings.findChildViewById(rootView, id);
      if (profileEditMale == null) {
        break missingId;
      }

      id = R.id.profileEditMaleTv;
      TextView profileEditMaleTv = ViewBindings.findChildViewById(rootView, id);
      if (profileEditMaleTv == null) {
        break missingId;
      }

      id = R.id.profileEditName;
      EditText profileEditName = ViewBindings.findChildViewById(rootView, id);
      if (profileEditName == null) {
        break missingId;
      }

      id = R.id.profileEditNameClear;
      ImageView profileEditNameClear = ViewBindings.findChildViewById(rootView, id);
      if (profileEditNameClear == null) {
        break missingId;
      }

      id = R.id.profileEditSave;
      Button profileEditSave = ViewBindings.findChildViewById(rootView, id);
      if (profileEditSave == null) {
        break missingId;
      }

      id = R.id.profileEditSkip;
      TextView profileEditSkip = ViewBindings.findChildViewById(rootView, id);
      if (profileEditSkip == null) {
        break missingId;
      }

      id = R.id.profileEditSubtitle;
      TextView profileEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileEditSubtitle == null) {
        break missingId;
      }

      id = R.id.profileEditSubtitle2;
      TextView profileEditSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (profileEditSubtitle2 == null) {
        break missingId;
      }

      id = R.id.profileEditTitle;
      TextView profileEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileEditTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentProfileEditBinding((NestedScrollView) rootView, profileEditAge,
          profileEditAvatar, profileEditCl, profileEditFemale, profileEditFemaleTv, profileEditHint,
          profileEditMale, profileEditMaleTv, profileEditName, profileEditNameClear, profileEditSave,
          profileEditSkip, profileEditSubtitle, profileEditSubtitle2, profileEditTitle);
    }
    // Turns the id into a readable name such as "com.telmezo.android.renvolix:id/profileEditAge".
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
