/*
 * Binds the four task views of the item_fans_club_task layout (button text, description, icon and
 * title) to typed fields on a ConstraintLayout root. inflate builds the layout and hands the root
 * to bind. bind checks each required child and either returns the complete binding or throws,
 * naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFansClubTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final RoundCornerImageView taskIcon;

  @NonNull
  public final TextView taskTitleText;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which guarantee all
   * four views are present.
   */
  private ItemFansClubTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView taskBtn,
      @NonNull TextView taskDesc, @NonNull RoundCornerImageView taskIcon,
      @NonNull TextView taskTitleText) {
    this.rootView = rootView;
    this.taskBtn = taskBtn;
    this.taskDesc = taskDesc;
    this.taskIcon = taskIcon;
    this.taskTitleText = taskTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansClubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansClubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only sizes the layout params;
    // addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_club_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansClubTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order is task_btn, task_desc, task_icon, task_title_text. If only task_icon is
    // absent, the first two are found, id becomes R.id.task_icon, and the break sends that id to
    // the error message.
    missingId: {
      id = R.id.task_btn;
      TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskBtn == null) {
        break missingId;
      }

      id = R.id.task_desc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.task_icon;
      RoundCornerImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_title_text;
      TextView taskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleText == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemFansClubTaskBinding((ConstraintLayout) rootView, taskBtn, taskDesc, taskIcon,
          taskTitleText);
    }
    // Resolves the failed numeric id to its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
