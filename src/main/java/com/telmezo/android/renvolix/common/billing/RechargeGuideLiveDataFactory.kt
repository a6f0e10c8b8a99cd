/*
 * Every invocation yields a new MutableLiveData for RechargeGuideV2 with no value yet, so callers
 * never share one.
 */
package com.telmezo.android.renvolix.common.billing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2

private object RechargeGuideLiveDataFactory : () -> MutableLiveData<RechargeGuideV2> {
    override fun invoke(): MutableLiveData<RechargeGuideV2> = MutableLiveData()
}
