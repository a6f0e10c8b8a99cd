/*
 * A shared no-op callback taking no arguments, used by UserInfoPanel as its report click handler
 * until a caller sets another; invoke does nothing and returns Unit.
 */
package com.ixnenex.karagame.business.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultReportClick extends Lambda<Unit> implements Function0<Unit> {
   public static final DefaultReportClick INSTANCE = new DefaultReportClick();

   @Override
   public Unit invoke() {
      doInvoke();
      return Unit.INSTANCE;
   }

   public final void doInvoke() {
   }

   DefaultReportClick() {
      super(0);
   }
}
