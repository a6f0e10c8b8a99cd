/*
 * Binds the item_teach_sing_mv_play_free_use_widget layout, whose root is a
 * TeachSingMvPlayHintWidget containing three TextViews and one RoundCornerImageView. The inflate
 * overloads create the tree, attach it to a parent only when asked, and pass it to bind. bind
 * looks up the four children by id in declaration order. It returns the binding only if all four
 * exist; otherwise it throws with the resource name of the first missing one. Code using this
 * binding reaches the widget through getRoot and the child views through the public fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemTeachSingMvPlayFreeUseWidgetBinding implements ViewBinding {
  @NonNull
  private final TeachSingMvPlayHintWidget rootView;

  @NonNull
  public final TextView freePlayTeachSingMv;

  @NonNull
  public final TextView openMemberPlayTeachSingMv;

  @NonNull
  public final RoundCornerImageView teachSingMvIcon;

  @NonNull
  public final TextView teachSingMvTitle;

  private ItemTeachSingMvPlayFreeUseWidgetBinding(@NonNull TeachSingMvPlayHintWidget rootView,
      @NonNull TextView freePlayTeachSingMv, @NonNull TextView openMemberPlayTeachSingMv,
      @NonNull RoundCornerImageView teachSingMvIcon, @NonNull TextView teachSingMvTitle) {
    this.rootView = rootView;
    this.freePlayTeachSingMv = freePlayTeachSingMv;
    this.openMemberPlayTeachSingMv = openMemberPlayTeachSingMv;
    this.teachSingMvIcon = teachSingMvIcon;
    this.teachSingMvTitle = teachSingMvTitle;
  }

  @Override
  @NonNull
  public TeachSingMvPlayHintWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachSingMvPlayFreeUseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSingMvPlayFreeUseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false keeps inflate's return value as this layout's
    // root, while the parent still builds LayoutParams from its attributes.
    View root = inflater.inflate(R.layout.item_teach_sing_mv_play_free_use_widget, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachSingMvPlayFreeUseWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the view that was
    // not found.
    missingId: {
      id = R.id.free_play_teach_sing_mv;
      TextView freePlayTeachSingMv = ViewBindings.findChildViewById(rootView, id);
      if (freePlayTeachSingMv == null) {
        break missingId;
      }

      id = R.id.open_member_play_teach_sing_mv;
      TextView openMemberPlayTeachSingMv = ViewBindings.findChildViewById(rootView, id);
      if (openMemberPlayTeachSingMv == null) {
        break missingId;
      }

      id = R.id.teach_sing_mv_icon;
      RoundCornerImageView teachSingMvIcon = ViewBindings.findChildViewById(rootView, id);
      if (teachSingMvIcon == null) {
        break missingId;
      }

      // For example, if the first three children exist but teach_sing_mv_title does not, id stays
      // R.id.teach_sing_mv_title and the message names that entry.
      id = R.id.teach_sing_mv_title;
      TextView teachSingMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (teachSingMvTitle == null) {
        break missingId;
      }

      // Runs only once all four lookups succeeded. The cast needs the bound view to be a
      // TeachSingMvPlayHintWidget; otherwise ClassCastException is thrown here.
      return new ItemTeachSingMvPlayFreeUseWidgetBinding((TeachSingMvPlayHintWidget) rootView,
          freePlayTeachSingMv, openMemberPlayTeachSingMv, teachSingMvIcon, teachSingMvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view, with the resource name from getResourceName
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
