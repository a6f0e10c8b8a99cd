/*
 * Binds the views of the game_headline_set_dialog_layout. Its ConstraintLayout root has eighteen
 * required children: seven text views, an image view, a KaraSwitch, a ScrollView, an EmptyView and
 * seven plain View fields. The inflate methods inflate the layout detached, optionally add it to a
 * parent, and delegate to bind. bind locates each child by id in field order and passes them all
 * to the private constructor, or throws naming the first one not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class GameHeadlineSetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allDesc;

  @NonNull
  public final TextView allTitle;

  /**
   * Typed only as View, so just View methods are available without a cast; the same holds for
   * emtpy, space, spaceTop and split0 to split2.
   */
  @NonNull
  public final View blackBg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Bound from R.id.emtpy, a different id from the R.id.emptyView that fills emptyView; both are
   * required.
   */
  @NonNull
  public final View emtpy;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView hideDesc;

  @NonNull
  public final TextView hideTitle;

  /**
   * The lookup result is cast to KaraSwitch on assignment, so a view of another type under
   * R.id.iv_avatar_switch throws ClassCastException in bind.
   */
  @NonNull
  public final KaraSwitch ivAvatarSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final View split0;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  @NonNull
  public final TextView title;

  /**
   * Takes nineteen arguments by position. bind's return must list them in this same order, since
   * many share the type View or TextView and a swap would still compile.
   */
  private GameHeadlineSetDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allDesc, @NonNull TextView allTitle, @NonNull View blackBg,
      @NonNull ImageView close, @NonNull EmptyView emptyView, @NonNull View emtpy,
      @NonNull TextView gameDesc, @NonNull TextView gameTitle, @NonNull TextView hideDesc,
      @NonNull TextView hideTitle, @NonNull KaraSwitch ivAvatarSwitch, @NonNull ScrollView scrollView,
      @NonNull View space, @NonNull View spaceTop, @NonNull View split0, @NonNull View split1,
      @NonNull View split2, @NonNull TextView title) {
    this.rootView = rootView;
    this.allDesc = allDesc;
    this.allTitle = allTitle;
    this.blackBg = blackBg;
    this.close = close;
    this.emptyView = emptyView;
    this.emtpy = emtpy;
    this.gameDesc = gameDesc;
    this.gameTitle = gameTitle;
    this.hideDesc = hideDesc;
    this.hideTitle = hideTitle;
    this.ivAvatarSwitch = ivAvatarSwitch;
    this.scrollView = scrollView;
    this.space = space;
    this.spaceTop = spaceTop;
    this.split0 = split0;
    this.split1 = split1;
    this.split2 = split2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the returned root must be added to a container
   * by the caller.
   */
  @NonNull
  public static GameHeadlineSetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params, and addView runs afterwards
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static GameHeadlineSetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_headline_set_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the eighteen lookups sets id, searches the children of rootView and leaves the labeled
   * block on null. Reaching the return means every child was found.
   */
  @NonNull
  public static GameHeadlineSetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_desc;
      TextView allDesc = ViewBindings.findChildViewById(rootView, id);
      if (allDesc == null) {
        break missingId;
      }

      id = R.id.all_title;
      TextView allTitle = ViewBindings.findChildViewById(rootView, id);
      if (allTitle == null) {
        break missingId;
      }

      id = R.id.black_bg;
      View blackBg = ViewBindings.findChildViewById(rootView, id);
      if (blackBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emtpy;
      View emtpy = ViewBindings.findChildViewById(rootView, id);
      if (emtpy == null) {
        break missingId;
      }

      id = R.id.game_desc;
      TextView gameDesc = ViewBindings.findChildViewById(rootView, id);
      if (gameDesc == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.hide_desc;
      TextView hideDesc = ViewBindings.findChildViewById(rootView, id);
      if (hideDesc == null) {
        break missingId;
      }

      id = R.id.hide_title;
      TextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.iv_avatar_switch;
      KaraSwitch ivAvatarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSwitch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.split0;
      View split0 = ViewBindings.findChildViewById(rootView, id);
      if (split0 == null) {
        break missingId;
      }

      id = R.id.split1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so when the root type is wrong and a
      // child is also missing, the missing-id exception is thrown instead of ClassCastException.
      return new GameHeadlineSetDialogLayoutBinding((ConstraintLayout) rootView, allDesc, allTitle,
          blackBg, close, emptyView, emtpy, gameDesc, gameTitle, hideDesc, hideTitle, ivAvatarSwitch,
          scrollView, space, spaceTop, split0, split1, split2, title);
    }
    // Example: if only emtpy is missing, id holds R.id.emtpy when the block is left, and the
    // message ends in id/emtpy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
