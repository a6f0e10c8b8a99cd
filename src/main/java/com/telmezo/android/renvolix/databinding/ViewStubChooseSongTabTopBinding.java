/*
 * Binds R.layout.view_stub_choose_song_tab_top. bind fills eight child fields by id: a title, two
 * KaraSwitch toggles, an avatar action icon and text, a Group helper and two plain Views. The root
 * is kept as well and also appears as chooseSongTabTop. Any absent child stops binding with an
 * exception naming it, so code using the holder never sees null fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ViewStubChooseSongTabTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is a helper view placed inside the root, so it is looked up by id like the
   * other children.
   */
  @NonNull
  public final Group avatarActionGroup;

  /**
   * This is the same object as rootView, so it is also what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chooseSongTabTop;

  @NonNull
  public final ImageView openAvatarActionIv;

  @NonNull
  public final KaraSwitch openAvatarActionSwitch;

  @NonNull
  public final TextView openAvatarActionTv;

  @NonNull
  public final TextView songTabHolderTitle;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  @NonNull
  public final KaraSwitch switchStatus;

  private ViewStubChooseSongTabTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group avatarActionGroup, @NonNull ConstraintLayout chooseSongTabTop,
      @NonNull ImageView openAvatarActionIv, @NonNull KaraSwitch openAvatarActionSwitch,
      @NonNull TextView openAvatarActionTv, @NonNull TextView songTabHolderTitle,
      @NonNull View split1, @NonNull View split2, @NonNull KaraSwitch switchStatus) {
    this.rootView = rootView;
    this.avatarActionGroup = avatarActionGroup;
    this.chooseSongTabTop = chooseSongTabTop;
    this.openAvatarActionIv = openAvatarActionIv;
    this.openAvatarActionSwitch = openAvatarActionSwitch;
    this.openAvatarActionTv = openAvatarActionTv;
    this.songTabHolderTitle = songTabHolderTitle;
    this.split1 = split1;
    this.split2 = split2;
    this.switchStatus = switchStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChooseSongTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChooseSongTabTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_choose_song_tab_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChooseSongTabTopBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // The eight lookups run in field order and stop at the first miss. For example, with split1
    // and switchStatus both absent, the message names split1.
    missingId: {
      id = R.id.avatarActionGroup;
      Group avatarActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarActionGroup == null) {
        break missingId;
      }

      // This root cast does no lookup. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after avatarActionGroup has already been found.
      ConstraintLayout chooseSongTabTop = (ConstraintLayout) rootView;

      id = R.id.openAvatarActionIv;
      ImageView openAvatarActionIv = ViewBindings.findChildViewById(rootView, id);
      if (openAvatarActionIv == null) {
        break missingId;
      }

      id = R.id.openAvatarActionSwitch;
      // The lookup is generic, so an id that resolves to a widget of another class fails at this
      // assignment with ClassCastException, not with the missing-view exception.
      KaraSwitch openAvatarActionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openAvatarActionSwitch == null) {
        break missingId;
      }

      id = R.id.openAvatarActionTv;
      TextView openAvatarActionTv = ViewBindings.findChildViewById(rootView, id);
      if (openAvatarActionTv == null) {
        break missingId;
      }

      id = R.id.songTabHolderTitle;
      TextView songTabHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderTitle == null) {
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

      id = R.id.switchStatus;
      KaraSwitch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      return new ViewStubChooseSongTabTopBinding((ConstraintLayout) rootView, avatarActionGroup,
          chooseSongTabTop, openAvatarActionIv, openAvatarActionSwitch, openAvatarActionTv,
          songTabHolderTitle, split1, split2, switchStatus);
    }
    // id is left at the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
