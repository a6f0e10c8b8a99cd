/*
 * Binds the tags container layout, whose root is a SongPublishTagsWidget, to typed fields for its
 * RecyclerView and three text views. Both inflate methods build the layout and hand its root to
 * bind, which finds the four children by id in order and either returns a fully populated binding
 * or throws, naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SongPublishTagsWidget;

public final class ItemWidgetSongPublishTagsContainerBinding implements ViewBinding {
  @NonNull
  private final SongPublishTagsWidget rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView selectTagDesc;

  @NonNull
  public final TextView tagsContainerMore;

  @NonNull
  public final TextView tagsContainerTitle;

  /**
   * Private, so an instance only exists once bind has found all four views.
   */
  private ItemWidgetSongPublishTagsContainerBinding(@NonNull SongPublishTagsWidget rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView selectTagDesc,
      @NonNull TextView tagsContainerMore, @NonNull TextView tagsContainerTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.selectTagDesc = selectTagDesc;
    this.tagsContainerMore = tagsContainerMore;
    this.tagsContainerTitle = tagsContainerTitle;
  }

  @Override
  @NonNull
  public SongPublishTagsWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSongPublishTagsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSongPublishTagsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params; the
    // optional addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_song_publish_tags_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSongPublishTagsContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so when a view is absent the break exits holding that
      // view's id; for example, a missing tags_container_more leaves id at that value even though
      // recyclerview and select_tag_desc were found.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_tag_desc;
      TextView selectTagDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectTagDesc == null) {
        break missingId;
      }

      id = R.id.tags_container_more;
      TextView tagsContainerMore = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainerMore == null) {
        break missingId;
      }

      id = R.id.tags_container_title;
      TextView tagsContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainerTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type raises
      // ClassCastException only when the layout has all four children.
      return new ItemWidgetSongPublishTagsContainerBinding((SongPublishTagsWidget) rootView,
          recyclerview, selectTagDesc, tagsContainerMore, tagsContainerTitle);
    }
    // Converts the failing id to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
