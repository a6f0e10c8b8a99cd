/*
 * Binds common_refresh_list_v2: a LinearLayout root holding a toolbar with a back icon, a title
 * and right-hand text, a SmartRefreshLayout, a RecyclerView, an EmptyView and two included
 * sub-layouts. bind resolves the children in order. For each include it finds the container view
 * by id and passes it to the nested binding's own bind, so those two fields hold binding objects
 * rather than raw views. A missing id stops the lookup and throws with that id's resource name,
 * discarding any nested bindings already built.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommonRefreshListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ItemGiftEnterToWalletBinding enterWalletContainer;

  @NonNull
  public final ItemGiftHistorySelectBinding giftHistoryContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  private CommonRefreshListV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonRv, @NonNull EmptyView emptyView,
      @NonNull ItemGiftEnterToWalletBinding enterWalletContainer,
      @NonNull ItemGiftHistorySelectBinding giftHistoryContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarRight,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.commonRv = commonRv;
    this.emptyView = emptyView;
    this.enterWalletContainer = enterWalletContainer;
    this.giftHistoryContainer = giftHistoryContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; addView attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_refresh_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshListV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id is updated before each lookup so that, after a break, it holds the failing one. For
    // example, if toolbar_right is missing, the message names it even though the earlier views,
    // includes among them, were found.
    missingId: {
      id = R.id.common_rv;
      RecyclerView commonRv = ViewBindings.findChildViewById(rootView, id);
      if (commonRv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.enter_wallet_Container;
      // Found as a plain View because its concrete type belongs to the included layout; it is
      // needed only as the root for the nested bind.
      View enterWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterWalletContainer == null) {
        break missingId;
      }
      // Hands the include's root to the nested binding's bind, so that class resolves the included
      // layout's children rather than this method.
      ItemGiftEnterToWalletBinding binding_enterWalletContainer = ItemGiftEnterToWalletBinding.bind(enterWalletContainer);

      id = R.id.gift_history_Container;
      View giftHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftHistoryContainer == null) {
        break missingId;
      }
      // Built the same way as the wallet include, from the gift_history_Container root.
      ItemGiftHistorySelectBinding binding_giftHistoryContainer = ItemGiftHistorySelectBinding.bind(giftHistoryContainer);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      TextView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new CommonRefreshListV2Binding((LinearLayout) rootView, commonRv, emptyView,
          binding_enterWalletContainer, binding_giftHistoryContainer, refreshLayout, toolbar,
          toolbarBack, toolbarRight, toolbarTitle);
    }
    // Converts the failing id into its resource name, for example toolbar_title when every earlier
    // lookup succeeded, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
