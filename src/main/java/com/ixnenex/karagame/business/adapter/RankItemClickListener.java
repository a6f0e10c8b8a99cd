/*
 * Handles a tap on one rank row: when the row's user and that user's id are both present, it
 * reports a click_user_avatar event under pkm_result and opens that user's page through
 * PageRouter. When either is null, the tap does nothing.
 */
package com.ixnenex.karagame.business.adapter;

import android.content.Context;
import android.view.View;

import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.business.entity.RankItem;
import com.ixnenex.karagame.business.entity.UserInfo;
import com.ixnenex.karagame.business.page.router.PageRouter;

import kotlin.jvm.internal.Intrinsics;

final class RankItemClickListener implements View.OnClickListener {
	final View itemView;
	final RankRvAdapter.RankRvHolder holder;
	final RankItem rank;

	@Override
	public final void onClick(View it) {
		UserInfo info = this.rank.getUser();
		if (info != null) {
			final String id = info.getUserId();
			if (id != null) {
				Analytics.Companion.reportEvent(Analytics.Companion, "pkm_result", "click_user_avatar", null, 4, null);
				PageRouter.Companion pageRouter = PageRouter.Companion;
				// The context is taken from the row view, so the user page opens from whatever
				// screen hosts the list.
				Context context = this.itemView.getContext();
				Intrinsics.checkExpressionValueIsNotNull(context, "context");
				pageRouter.open(context, PageRouter.Companion.buildUserRoute(id));
			}
		}
	}

	RankItemClickListener(View itemView, RankRvAdapter.RankRvHolder holder, RankItem rank) {
		this.itemView = itemView;
		this.holder = holder;
		this.rank = rank;
	}
}
