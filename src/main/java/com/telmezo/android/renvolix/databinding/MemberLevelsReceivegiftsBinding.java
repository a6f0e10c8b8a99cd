/*
 * Holds typed references to the member_levels_receivegifts layout: a root ConstraintLayout and six
 * views inside it, including a MagicIndicator and a ViewPager. inflate creates the tree and passes
 * it to bind, which checks each child by id in a fixed order and throws, naming the first one
 * absent. A returned binding therefore has every field set. levelrewardsContainer is the root
 * itself, so it and getRoot() return the same view.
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
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MemberLevelsReceivegiftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogPanel;

  @NonNull
  public final TextView dialogViprewardsDesc;

  @NonNull
  public final ImageView dialogViprewardsIcon;

  /**
   * The indicator and the pager come from the same layout, but this binding only exposes them and
   * does nothing to connect them.
   */
  @NonNull
  public final MagicIndicator dialogViprewardsIndicator;

  @NonNull
  public final KaraGradientTextView dialogViprewardsTitle;

  @NonNull
  public final ViewPager dialogViprewardsViewpager;

  /**
   * Same object as rootView: bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout levelrewardsContainer;

  private MemberLevelsReceivegiftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogPanel, @NonNull TextView dialogViprewardsDesc,
      @NonNull ImageView dialogViprewardsIcon, @NonNull MagicIndicator dialogViprewardsIndicator,
      @NonNull KaraGradientTextView dialogViprewardsTitle,
      @NonNull ViewPager dialogViprewardsViewpager, @NonNull ConstraintLayout levelrewardsContainer) {
    this.rootView = rootView;
    this.dialogPanel = dialogPanel;
    this.dialogViprewardsDesc = dialogViprewardsDesc;
    this.dialogViprewardsIcon = dialogViprewardsIcon;
    this.dialogViprewardsIndicator = dialogViprewardsIndicator;
    this.dialogViprewardsTitle = dialogViprewardsTitle;
    this.dialogViprewardsViewpager = dialogViprewardsViewpager;
    this.levelrewardsContainer = levelrewardsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberLevelsReceivegiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberLevelsReceivegiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root while parent, if any,
    // sets its layout params. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.member_levels_receivegifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberLevelsReceivegiftsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // dialog_panel is checked first. If it is absent, none of the later ids are searched and the
      // error names dialog_panel.
      id = R.id.dialog_panel;
      View dialogPanel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPanel == null) {
        break missingId;
      }

      id = R.id.dialog_viprewards_desc;
      TextView dialogViprewardsDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogViprewardsDesc == null) {
        break missingId;
      }

      id = R.id.dialog_viprewards_icon;
      ImageView dialogViprewardsIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogViprewardsIcon == null) {
        break missingId;
      }

      id = R.id.dialog_viprewards_indicator;
      MagicIndicator dialogViprewardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dialogViprewardsIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_viprewards_title;
      // The generic lookup is assigned to the declared type, so a view of the wrong class under
      // this id throws ClassCastException instead of breaking out.
      KaraGradientTextView dialogViprewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogViprewardsTitle == null) {
        break missingId;
      }

      id = R.id.dialog_viprewards_viewpager;
      ViewPager dialogViprewardsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (dialogViprewardsViewpager == null) {
        break missingId;
      }

      // Taken only after all lookups succeed. Unlike the children it cannot be missing, only of
      // the wrong type.
      ConstraintLayout levelrewardsContainer = (ConstraintLayout) rootView;

      return new MemberLevelsReceivegiftsBinding((ConstraintLayout) rootView, dialogPanel,
          dialogViprewardsDesc, dialogViprewardsIcon, dialogViprewardsIndicator,
          dialogViprewardsTitle, dialogViprewardsViewpager, levelrewardsContainer);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
