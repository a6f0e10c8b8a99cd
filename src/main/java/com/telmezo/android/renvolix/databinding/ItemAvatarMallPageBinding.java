/*
 * Binds a mall page cell laid out in R.layout.item_avatar_mall_page, exposing a RecyclerView, a
 * RoundConstraintLayout, a select View and a tag TextView. inflate and bind share one path:
 * inflate builds the tree, then bind looks up each child by id in a fixed order. bind stops at the
 * first absent child and reports it by resource name in a NullPointerException. A returned binding
 * therefore has all four fields set. It only holds references and does no setup of the
 * RecyclerView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;

public final class ItemAvatarMallPageBinding implements ViewBinding {
  /**
   * The root of the tree, handed back by getRoot, and the object the whole layout hangs from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarMallPageRecycler;

  @NonNull
  public final RoundConstraintLayout avatarMallPageRecyclerContainer;

  @NonNull
  public final View avatarMallPageSelect;

  @NonNull
  public final TextView avatarMallPageTag;

  /**
   * Callable only from bind, after all four lookups have succeeded.
   */
  private ItemAvatarMallPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarMallPageRecycler,
      @NonNull RoundConstraintLayout avatarMallPageRecyclerContainer,
      @NonNull View avatarMallPageSelect, @NonNull TextView avatarMallPageTag) {
    this.rootView = rootView;
    this.avatarMallPageRecycler = avatarMallPageRecycler;
    this.avatarMallPageRecyclerContainer = avatarMallPageRecyclerContainer;
    this.avatarMallPageSelect = avatarMallPageSelect;
    this.avatarMallPageTag = avatarMallPageTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemAvatarMallPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarMallPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false defers attaching
    // to the addView below; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_avatar_mall_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarMallPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The recycler is checked first, so a layout missing both it and the container reports
      // avatar_mall_page_recycler.
      id = R.id.avatar_mall_page_recycler;
      RecyclerView avatarMallPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallPageRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_mall_page_recycler_container;
      // The generic result is cast to RoundConstraintLayout on assignment, so a view with this id
      // but another class throws ClassCastException instead of being reported as missing.
      RoundConstraintLayout avatarMallPageRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallPageRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.avatar_mall_page_select;
      View avatarMallPageSelect = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallPageSelect == null) {
        break missingId;
      }

      id = R.id.avatar_mall_page_tag;
      TextView avatarMallPageTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallPageTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class fails this cast.
      return new ItemAvatarMallPageBinding((ConstraintLayout) rootView, avatarMallPageRecycler,
          avatarMallPageRecyclerContainer, avatarMallPageSelect, avatarMallPageTag);
    }
    // id still holds the failing lookup, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
