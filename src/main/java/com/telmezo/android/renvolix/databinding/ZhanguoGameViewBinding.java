/*
 * Binds nine child views of one layout to nine ZhanguoGameItemBinding fields, so callers can reach
 * each game item without doing their own lookups. inflate adds the layout's contents to a parent
 * the caller supplies, then hands that same parent to bind, so the parent becomes the root. bind
 * looks up the child IDs in a fixed order and wraps each one. It builds the binding only when all
 * nine are found; otherwise it throws, naming the first ID that was absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ZhanguoGameViewBinding implements ViewBinding {
  /**
   * This holds the view that bind was given. After inflate it is the caller's parent container,
   * not a newly created view, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  /**
   * gameItem1 through gameItem9 each wrap the child found under the ID of the same name, and all
   * nine are set once construction succeeds.
   */
  @NonNull
  public final ZhanguoGameItemBinding gameItem1;

  @NonNull
  public final ZhanguoGameItemBinding gameItem2;

  @NonNull
  public final ZhanguoGameItemBinding gameItem3;

  @NonNull
  public final ZhanguoGameItemBinding gameItem4;

  @NonNull
  public final ZhanguoGameItemBinding gameItem5;

  @NonNull
  public final ZhanguoGameItemBinding gameItem6;

  @NonNull
  public final ZhanguoGameItemBinding gameItem7;

  @NonNull
  public final ZhanguoGameItemBinding gameItem8;

  @NonNull
  public final ZhanguoGameItemBinding gameItem9;

  /**
   * The constructor is private, so instances come only from bind, and only after every child has
   * been found and wrapped.
   */
  private ZhanguoGameViewBinding(@NonNull View rootView,
      @NonNull ZhanguoGameItemBinding gameItem1, @NonNull ZhanguoGameItemBinding gameItem2,
      @NonNull ZhanguoGameItemBinding gameItem3, @NonNull ZhanguoGameItemBinding gameItem4,
      @NonNull ZhanguoGameItemBinding gameItem5, @NonNull ZhanguoGameItemBinding gameItem6,
      @NonNull ZhanguoGameItemBinding gameItem7, @NonNull ZhanguoGameItemBinding gameItem8,
      @NonNull ZhanguoGameItemBinding gameItem9) {
    this.rootView = rootView;
    this.gameItem1 = gameItem1;
    this.gameItem2 = gameItem2;
    this.gameItem3 = gameItem3;
    this.gameItem4 = gameItem4;
    this.gameItem5 = gameItem5;
    this.gameItem6 = gameItem6;
    this.gameItem7 = gameItem7;
    this.gameItem8 = gameItem8;
    this.gameItem9 = gameItem9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhanguoGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time. Without a parent there is nowhere to
    // attach the layout and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why bind searches
    // parent rather than a returned view.
    inflater.inflate(R.layout.zhanguo_game_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZhanguoGameViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below. id always
    // holds the ID being looked up at that moment, so the error names the exact ID that was
    // absent.
    missingId: {
      id = R.id.gameItem1;
      View gameItem1;
      gameItem1 = ViewBindings.findChildViewById(rootView, id);
      // Example: if gameItem1 to gameItem3 are found but gameItem4 is not, the break happens while
      // id is R.id.gameItem4, and the message ends with that ID's resource name.
      if (gameItem1 == null) {
        break missingId;
      }
      // Each found child is wrapped before the next lookup. A later failure throws before the
      // outer binding is built, so callers never receive one with an unset item.
      ZhanguoGameItemBinding binding_gameItem1 = ZhanguoGameItemBinding.bind(gameItem1);
      id = R.id.gameItem2;
      View gameItem2;
      gameItem2 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem2 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem2 = ZhanguoGameItemBinding.bind(gameItem2);
      id = R.id.gameItem3;
      View gameItem3;
      gameItem3 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem3 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem3 = ZhanguoGameItemBinding.bind(gameItem3);
      id = R.id.gameItem4;
      View gameItem4;
      gameItem4 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem4 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem4 = ZhanguoGameItemBinding.bind(gameItem4);
      id = R.id.gameItem5;
      View gameItem5;
      gameItem5 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem5 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem5 = ZhanguoGameItemBinding.bind(gameItem5);
      id = R.id.gameItem6;
      View gameItem6;
      gameItem6 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem6 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem6 = ZhanguoGameItemBinding.bind(gameItem6);
      id = R.id.gameItem7;
      View gameItem7;
      gameItem7 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem7 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem7 = ZhanguoGameItemBinding.bind(gameItem7);
      id = R.id.gameItem8;
      View gameItem8;
      gameItem8 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem8 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem8 = ZhanguoGameItemBinding.bind(gameItem8);
      id = R.id.gameItem9;
      View gameItem9;
      gameItem9 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem9 == null) {
        break missingId;
      }
      ZhanguoGameItemBinding binding_gameItem9 = ZhanguoGameItemBinding.bind(gameItem9);

      // This line is reached only when all nine lookups succeed. The arguments follow the same
      // order as the fields.
      return new ZhanguoGameViewBinding(rootView, binding_gameItem1, binding_gameItem2,
          binding_gameItem3, binding_gameItem4, binding_gameItem5, binding_gameItem6,
          binding_gameItem7, binding_gameItem8, binding_gameItem9);
    }
    // Resources.getResourceName turns the numeric ID into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
