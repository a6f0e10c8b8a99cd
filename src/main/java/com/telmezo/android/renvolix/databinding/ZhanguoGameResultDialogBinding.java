/*
 * Binds the game result dialog layout: a confirm image, a top-left image, an award RecyclerView
 * and a title text under a FrameLayout root. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks the four children up in declaration order and either returns a
 * binding with every field set or throws at the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code zhanguo_game_result_dialog.xml}
 */
public final class ZhanguoGameResultDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivLeftTop;

  /**
   * The award list. bind only finds it; this class sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final TextView tvTitle;

  private ZhanguoGameResultDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivConfirm, @NonNull ImageView ivLeftTop, @NonNull RecyclerView rvAward, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivConfirm = ivConfirm;
    this.ivLeftTop = ivLeftTop;
    this.rvAward = rvAward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhanguoGameResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhanguoGameResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching. The root is added only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.zhanguo_game_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhanguoGameResultDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_left_top;
      ImageView ivLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.rv_award;
      RecyclerView rvAward = ViewBindings.findChildViewById(rootView, id);
      if (rvAward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZhanguoGameResultDialogBinding((FrameLayout) rootView, ivConfirm, ivLeftTop, rvAward, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with the resource name.
    // For example, if the award list is absent, the message ends with the name of rv_award.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
