/*
 * Binds the item_teach_sing_song_list_title layout: a FrameLayout root holding one required
 * TextView, reachable through getRoot and the public final field.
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

public final class ItemTeachSingSongListTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView teachSingSongTitle;

  private ItemTeachSingSongListTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView teachSingSongTitle) {
    this.rootView = rootView;
    this.teachSingSongTitle = teachSingSongTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachSingSongListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not converted to LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSingSongListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the FrameLayout root itself; attaching, when asked
    // for, is a separate addView that throws on a null parent.
    View root = inflater.inflate(R.layout.item_teach_sing_song_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachSingSongListTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.teach_sing_song_title;
      TextView teachSingSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (teachSingSongTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new ItemTeachSingSongListTitleBinding((FrameLayout) rootView, teachSingSongTitle);
    }
    // Only R.id.teach_sing_song_title can reach here, since it is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
