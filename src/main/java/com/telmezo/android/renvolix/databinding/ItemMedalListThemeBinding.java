/*
 * Gives typed access to the views of the item_medal_list_theme layout: a ConstraintLayout root
 * holding a progress bar, a RecyclerView, four text views and a plain view. Callers can use either
 * inflate method, and both end in bind, or they can pass an already inflated root straight to
 * bind. bind looks up all eight child views by ID and builds the instance only when every lookup
 * succeeds. That makes every public field non-null and fixed for the object's lifetime, and no
 * other state is kept.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemMedalListThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbThemeProgress;

  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final TextView tvMedalThemeDate;

  @NonNull
  public final TextView tvMedalThemeName;

  @NonNull
  public final TextView tvMedalThemeProgressAll;

  @NonNull
  public final TextView tvMedalThemeProgressCurrent;

  @NonNull
  public final TextView tvMedalThemeProgressDivider;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way to create an instance and every field is set from a
   * successful lookup.
   */
  private ItemMedalListThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbThemeProgress, @NonNull RecyclerView rvMedals,
      @NonNull TextView tvMedalThemeDate, @NonNull TextView tvMedalThemeName,
      @NonNull TextView tvMedalThemeProgressAll, @NonNull TextView tvMedalThemeProgressCurrent,
      @NonNull TextView tvMedalThemeProgressDivider, @NonNull View viewBg) {
    this.rootView = rootView;
    this.pbThemeProgress = pbThemeProgress;
    this.rvMedals = rvMedals;
    this.tvMedalThemeDate = tvMedalThemeDate;
    this.tvMedalThemeName = tvMedalThemeName;
    this.tvMedalThemeProgressAll = tvMedalThemeProgressAll;
    this.tvMedalThemeProgressCurrent = tvMedalThemeProgressCurrent;
    this.tvMedalThemeProgressDivider = tvMedalThemeProgressDivider;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalListThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalListThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root instead of the parent, while a non-null parent still supplies layout params. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_medal_list_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalListThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID; a
      // missing rvMedals leaves id equal to R.id.rvMedals.
      id = R.id.pbThemeProgress;
      // The view's type is inferred from the variable, so a view with this ID but another class
      // fails with ClassCastException rather than null.
      ProgressBar pbThemeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbThemeProgress == null) {
        break missingId;
      }

      id = R.id.rvMedals;
      RecyclerView rvMedals = ViewBindings.findChildViewById(rootView, id);
      if (rvMedals == null) {
        break missingId;
      }

      id = R.id.tvMedalThemeDate;
      TextView tvMedalThemeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalThemeDate == null) {
        break missingId;
      }

      id = R.id.tvMedalThemeName;
      TextView tvMedalThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalThemeName == null) {
        break missingId;
      }

      id = R.id.tvMedalThemeProgressAll;
      TextView tvMedalThemeProgressAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalThemeProgressAll == null) {
        break missingId;
      }

      id = R.id.tvMedalThemeProgressCurrent;
      TextView tvMedalThemeProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalThemeProgressCurrent == null) {
        break missingId;
      }

      id = R.id.tvMedalThemeProgressDivider;
      TextView tvMedalThemeProgressDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalThemeProgressDivider == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root class fails here with
      // ClassCastException.
      return new ItemMedalListThemeBinding((ConstraintLayout) rootView, pbThemeProgress, rvMedals,
          tvMedalThemeDate, tvMedalThemeName, tvMedalThemeProgressAll, tvMedalThemeProgressCurrent,
          tvMedalThemeProgressDivider, viewBg);
    }
    // Reached only by a break; getResourceName turns the numeric ID into package:type/entry form,
    // so the message ends in something like id/rvMedals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
