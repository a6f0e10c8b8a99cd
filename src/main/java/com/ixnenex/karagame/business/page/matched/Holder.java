/*
 * RecyclerView view holder for one matched-user item. The constructor looks up the avatar image,
 * gender view and shadow avatar once, and the getters return them for binding without further
 * findViewById calls.
 */
package com.ixnenex.karagame.business.page.matched;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;

public final class Holder extends RecyclerView.ViewHolder {
    private SimpleDraweeView avatarView;
    private View genderView;
    private View shadowAvatarView;

    public final SimpleDraweeView getAvatarView() {
        return this.avatarView;
    }

    public final View getGenderView() {
        return this.genderView;
    }

    public final View getShadowAvatarView() {
        return this.shadowAvatarView;
    }

    public Holder(View itemView) {
        super(itemView);
        View found = itemView.findViewById(R.id.item_user_avatar);
        View view = found;
        // item_user_avatar must be a SimpleDraweeView in the item layout, or construction throws
        // ClassCastException. Any id missing from the layout leaves its field null.
        this.avatarView = (SimpleDraweeView) view;
        found = itemView.findViewById(R.id.item_user_gender);
        view = found;
        this.genderView = view;
        found = itemView.findViewById(R.id.item_user_shadow_avatar);
        view = found;
        this.shadowAvatarView = view;
    }
}
