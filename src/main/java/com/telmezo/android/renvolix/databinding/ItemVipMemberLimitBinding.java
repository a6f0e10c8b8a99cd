/*
 * Inflates or binds the item_vip_member_limit layout and exposes three of its children: a
 * TextView, a RecyclerView and a LinearLayout that sits inside the LinearLayout root. Callers
 * either inflate, optionally adding the result to a parent, or hand an existing view to bind. bind
 * resolves the children in a fixed order and stops at the first ID it cannot find. Only a complete
 * set of views reaches the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipMemberLimitMoreBtn;

  @NonNull
  public final RecyclerView vipMemberLimitRecyclerView;

  @NonNull
  public final LinearLayout vipMemberLimitTitleContainer;

  private ItemVipMemberLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipMemberLimitMoreBtn, @NonNull RecyclerView vipMemberLimitRecyclerView,
      @NonNull LinearLayout vipMemberLimitTitleContainer) {
    this.rootView = rootView;
    this.vipMemberLimitMoreBtn = vipMemberLimitMoreBtn;
    this.vipMemberLimitRecyclerView = vipMemberLimitRecyclerView;
    this.vipMemberLimitTitleContainer = vipMemberLimitTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind; the LinearLayout return type narrows
    // ViewBinding's View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemVipMemberLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because with attach true the inflater would return the parent and
    // bind would look for the children in the wrong view.
    View root = inflater.inflate(R.layout.item_vip_member_limit, parent, false);
    // A true flag with a null parent cannot be honoured, so callers must supply a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberLimitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below; id is reassigned before each
    // lookup, so it always names the view that was missing.
    missingId: {
      id = R.id.vipMemberLimitMoreBtn;
      TextView vipMemberLimitMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberLimitMoreBtn == null) {
        break missingId;
      }

      id = R.id.vipMemberLimitRecyclerView;
      RecyclerView vipMemberLimitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberLimitRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipMemberLimitTitleContainer;
      // This container is a child with its own ID and is distinct from the LinearLayout root, so
      // it is looked up rather than taken from rootView.
      LinearLayout vipMemberLimitTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberLimitTitleContainer == null) {
        break missingId;
      }

      return new ItemVipMemberLimitBinding((LinearLayout) rootView, vipMemberLimitMoreBtn,
          vipMemberLimitRecyclerView, vipMemberLimitTitleContainer);
    }
    // Turns the numeric ID into a readable name such as
    // com.telmezo.android.renvolix:id/vipMemberLimitMoreBtn for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
