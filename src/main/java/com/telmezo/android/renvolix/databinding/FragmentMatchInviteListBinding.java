/*
 * Binds the fragment_match_invite_list layout, a FrameLayout root with two required children (a
 * text view and a plain View), into typed fields. inflate creates the tree, and bind looks up both
 * children, returning a binding only when both exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentMatchInviteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLineInviteText;

  /**
   * Plain View type, so the lookup accepts whatever widget sits at v_line_invite_bg.
   */
  @NonNull
  public final View vLineInviteBg;

  private FragmentMatchInviteListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLineInviteText, @NonNull View vLineInviteBg) {
    this.rootView = rootView;
    this.tvLineInviteText = tvLineInviteText;
    this.vLineInviteBg = vLineInviteBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens below, so the layout's own root
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_match_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchInviteListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // tv_line_invite_text is checked first, so if both children are absent the exception names it.
    missingId: {
      id = R.id.tv_line_invite_text;
      TextView tvLineInviteText = ViewBindings.findChildViewById(rootView, id);
      if (tvLineInviteText == null) {
        break missingId;
      }

      id = R.id.v_line_invite_bg;
      View vLineInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (vLineInviteBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentMatchInviteListBinding((FrameLayout) rootView, tvLineInviteText,
          vLineInviteBg);
    }
    // Turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
