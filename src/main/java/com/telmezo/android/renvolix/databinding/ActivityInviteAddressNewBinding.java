/*
 * Binds the invite layout to typed final fields: a LinearLayout root holding back and more
 * buttons, a title, a tab indicator, a view pager and a status bar view. The inflate overloads
 * build the tree from the layout resource and hand it to bind, which looks each child up by id in
 * a fixed order. A binding is constructed only after all six views are found; otherwise bind
 * throws, so no field is ever null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityInviteAddressNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView inviteFriendsTitle;

  @NonNull
  public final MagicIndicator inviteThirdPartMagicIndicator;

  @NonNull
  public final ViewPager inviteThirdPartViewPager;

  @NonNull
  public final View statusBarView;

  private ActivityInviteAddressNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMore, @NonNull TextView inviteFriendsTitle,
      @NonNull MagicIndicator inviteThirdPartMagicIndicator,
      @NonNull ViewPager inviteThirdPartViewPager, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.inviteFriendsTitle = inviteFriendsTitle;
    this.inviteThirdPartMagicIndicator = inviteThirdPartMagicIndicator;
    this.inviteThirdPartViewPager = inviteThirdPartViewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteAddressNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteAddressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate the root's layout params; adding happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_address_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteAddressNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out to the shared error path with id still set to the view being
    // sought; if btnMore is absent, the second lookup exits with id == R.id.btnMore.
    missingId: {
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

      id = R.id.inviteThirdPartMagicIndicator;
      MagicIndicator inviteThirdPartMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartMagicIndicator == null) {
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

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityInviteAddressNewBinding((LinearLayout) rootView, btnBack, btnMore,
          inviteFriendsTitle, inviteThirdPartMagicIndicator, inviteThirdPartViewPager,
          statusBarView);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so the example above
    // yields a message ending in id/btnMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
