/*
 * Binds one game item layout: an item background, a highlight background, a blue stone image and
 * its count text, all inside a FrameLayout root. inflate builds the view tree, and bind collects
 * the four children by id into final fields, so callers reach each view directly instead of
 * searching the tree again. bind checks the ids in a fixed order and throws at the first one that
 * is absent, naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code zhanguo_game_item.xml}
 */
public final class ZhanguoGameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemBLueStone;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final ImageView ivItemHighLightBg;

  @NonNull
  public final TextView tvItemBlueStoneNum;

  private ZhanguoGameItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItemBLueStone, @NonNull ImageView ivItemBg, @NonNull ImageView ivItemHighLightBg, @NonNull TextView tvItemBlueStoneNum) {
    this.rootView = rootView;
    this.ivItemBLueStone = ivItemBLueStone;
    this.ivItemBg = ivItemBg;
    this.ivItemHighLightBg = ivItemHighLightBg;
    this.tvItemBlueStoneNum = tvItemBlueStoneNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhanguoGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhanguoGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the root is added to parent afterwards, because the
    // inflater never attaches it. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zhanguo_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhanguoGameItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one shared error path, and id always
    // holds the id of the lookup that failed.
    missingId: {
      id = R.id.iv_item_BLue_stone;
      ImageView ivItemBLueStone = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBLueStone == null) {
        break missingId;
      }

      id = R.id.iv_item_bg;
      ImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.iv_item_high_light_bg;
      ImageView ivItemHighLightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHighLightBg == null) {
        break missingId;
      }

      id = R.id.tv_item_blue_stone_num;
      TextView tvItemBlueStoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBlueStoneNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ZhanguoGameItemBinding((FrameLayout) rootView, ivItemBLueStone, ivItemBg, ivItemHighLightBg, tvItemBlueStoneNum);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
