/*
 * A shared no-op callback taking the panel, used by UserInfoPanel as its follow click handler
 * until a caller sets another; invoke throws on a null panel and otherwise returns Unit without
 * acting.
 */
package com.ixnenex.karagame.business.widget;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DefaultFollowClick extends Lambda<Unit> implements Function1<UserInfoPanel, Unit> {
   public static final DefaultFollowClick INSTANCE = new DefaultFollowClick();

   @Override
   public Unit invoke(@NotNull UserInfoPanel it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Unit.INSTANCE;
   }

   DefaultFollowClick() {
      super(1);
   }
}
