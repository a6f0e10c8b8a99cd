/*
 * Binds the avatar_on_mic_user_group_view layout, a ConstraintLayout root holding four
 * KtvAvatarMicOnView children. inflate builds the root unattached, adds it to a parent only when
 * asked, and hands it to bind. bind casts the root and then resolves the four children by ID in
 * order 1 to 4. The binding keeps the root twice, as rootView and as avatarMicUserGroupView, and
 * throws naming the first child ID it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.KtvAvatarMicOnView;

public final class AvatarOnMicUserGroupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance that getRoot returns, held a second time under this field's name.
   */
  @NonNull
  public final ConstraintLayout avatarMicUserGroupView;

  @NonNull
  public final KtvAvatarMicOnView avatarOnMicUser1;

  @NonNull
  public final KtvAvatarMicOnView avatarOnMicUser2;

  @NonNull
  public final KtvAvatarMicOnView avatarOnMicUser3;

  @NonNull
  public final KtvAvatarMicOnView avatarOnMicUser4;

  private AvatarOnMicUserGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarMicUserGroupView,
      @NonNull KtvAvatarMicOnView avatarOnMicUser1,
      @NonNull KtvAvatarMicOnView avatarOnMicUser2,
      @NonNull KtvAvatarMicOnView avatarOnMicUser3,
      @NonNull KtvAvatarMicOnView avatarOnMicUser4) {
    this.rootView = rootView;
    this.avatarMicUserGroupView = avatarMicUserGroupView;
    this.avatarOnMicUser1 = avatarOnMicUser1;
    this.avatarOnMicUser2 = avatarOnMicUser2;
    this.avatarOnMicUser3 = avatarOnMicUser3;
    this.avatarOnMicUser4 = avatarOnMicUser4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarOnMicUserGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarOnMicUserGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; adding to parent happens below only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_on_mic_user_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarOnMicUserGroupViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing children are checked.
      ConstraintLayout avatarMicUserGroupView = (ConstraintLayout) rootView;

      // For example, if avatarOnMicUser1 and avatarOnMicUser2 are found but avatarOnMicUser3 is
      // missing, id is left at R.id.avatarOnMicUser3. The exception names it even if
      // avatarOnMicUser4 is also missing, because avatarOnMicUser4 is never searched.
      id = R.id.avatarOnMicUser1;
      KtvAvatarMicOnView avatarOnMicUser1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOnMicUser1 == null) {
        break missingId;
      }

      id = R.id.avatarOnMicUser2;
      KtvAvatarMicOnView avatarOnMicUser2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOnMicUser2 == null) {
        break missingId;
      }

      id = R.id.avatarOnMicUser3;
      KtvAvatarMicOnView avatarOnMicUser3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOnMicUser3 == null) {
        break missingId;
      }

      id = R.id.avatarOnMicUser4;
      KtvAvatarMicOnView avatarOnMicUser4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarOnMicUser4 == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as
      // avatarMicUserGroupView.
      return new AvatarOnMicUserGroupViewBinding((ConstraintLayout) rootView,
          avatarMicUserGroupView, avatarOnMicUser1, avatarOnMicUser2, avatarOnMicUser3,
          avatarOnMicUser4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
