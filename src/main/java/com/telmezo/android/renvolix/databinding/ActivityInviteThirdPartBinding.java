/*
 * Binds the third-party invite layout to typed fields: a LinearLayout root with back and more
 * buttons, title texts, a friend button, a tab indicator, a view pager, an invite-only container
 * and a status bar view. The inflate overloads produce the tree, and bind resolves nine children
 * by id, in the order written, before building the binding. Any missing child aborts with an
 * exception instead of a binding holding nulls, so every public field can be used without checks.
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
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityInviteThirdPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView inviteFriendsTitle;

  @NonNull
  public final TextView inviteThirdPartFriendBtn;

  @NonNull
  public final TextView inviteThirdPartFriendTitle;

  @NonNull
  public final MagicIndicator inviteThirdPartMagicIndicator;

  /**
   * Typed as RelativeLayout, so the view carrying this id in the layout must be one, or the
   * implicit cast at the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout inviteThirdPartOnlyInviteContainer;

  @NonNull
  public final ViewPager inviteThirdPartViewPager;

  @NonNull
  public final View statusBarView;

  private ActivityInviteThirdPartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnMore, @NonNull TextView inviteFriendsTitle,
      @NonNull TextView inviteThirdPartFriendBtn, @NonNull TextView inviteThirdPartFriendTitle,
      @NonNull MagicIndicator inviteThirdPartMagicIndicator,
      @NonNull RelativeLayout inviteThirdPartOnlyInviteContainer,
      @NonNull ViewPager inviteThirdPartViewPager, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.inviteFriendsTitle = inviteFriendsTitle;
    this.inviteThirdPartFriendBtn = inviteThirdPartFriendBtn;
    this.inviteThirdPartFriendTitle = inviteThirdPartFriendTitle;
    this.inviteThirdPartMagicIndicator = inviteThirdPartMagicIndicator;
    this.inviteThirdPartOnlyInviteContainer = inviteThirdPartOnlyInviteContainer;
    this.inviteThirdPartViewPager = inviteThirdPartViewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteThirdPartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteThirdPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the root only receives layout params from the parent; the
    // explicit addView below does the attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_invite_third_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteThirdPartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks here with id naming the view that was missing; the checks run top to
    // bottom, so with both inviteThirdPartFriendBtn and statusBarView absent, the fourth check
    // fails first and only the friend button is reported.
    missingId: {
      // Ids such as btnBack are also used by the other invite layout; the search covers only views
      // under rootView, so only this layout's view is returned.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.inviteFriendsTitle;
      TextView inviteFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTitle == null) {
        break missingId;
      }

      id = R.id.inviteThirdPartFriendBtn;
      TextView inviteThirdPartFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartFriendBtn == null) {
        break missingId;
      }

      id = R.id.inviteThirdPartFriendTitle;
      TextView inviteThirdPartFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartFriendTitle == null) {
        break missingId;
      }

      id = R.id.inviteThirdPartMagicIndicator;
      MagicIndicator inviteThirdPartMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartMagicIndicator == null) {
        break missingId;
      }

      id = R.id.inviteThirdPartOnlyInviteContainer;
      RelativeLayout inviteThirdPartOnlyInviteContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartOnlyInviteContainer == null) {
        break missingId;
      }

      id = R.id.inviteThirdPartViewPager;
      ViewPager inviteThirdPartViewPager = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartViewPager == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned a view; the root must be a LinearLayout for
      // the cast to succeed.
      return new ActivityInviteThirdPartBinding((LinearLayout) rootView, btnBack, btnMore,
          inviteFriendsTitle, inviteThirdPartFriendBtn, inviteThirdPartFriendTitle,
          inviteThirdPartMagicIndicator, inviteThirdPartOnlyInviteContainer,
          inviteThirdPartViewPager, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name, for example one ending in
    // id/inviteThirdPartFriendBtn in the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
