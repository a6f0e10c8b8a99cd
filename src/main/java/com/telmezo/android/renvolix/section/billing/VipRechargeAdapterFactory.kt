/*
 * Acts as a singleton function object that builds a new VipRechargeAdapter on each call, so
 * callers never share one.
 */
package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipRechargeAdapter

object VipRechargeAdapterFactory : () -> VipRechargeAdapter {

    override fun invoke(): VipRechargeAdapter {
        return VipRechargeAdapter()
    }
}
