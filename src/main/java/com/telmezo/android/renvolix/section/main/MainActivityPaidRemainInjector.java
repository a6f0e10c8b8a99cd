/*
 * Assigns the given PaidRemainRepository directly to a MainActivity's paidRemainRepository field,
 * replacing any earlier value. No null check is made.
 */
package com.telmezo.android.renvolix.section.main;

import com.telmezo.android.renvolix.paid_remain.data.PaidRemainRepository;

public final class MainActivityPaidRemainInjector {
  public static void injectPaidRemainRepository(MainActivity owner,
      PaidRemainRepository paidRemainRepository) {
    owner.paidRemainRepository = paidRemainRepository;
  }
}
