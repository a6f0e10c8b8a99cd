/*
 * Factory function object that builds a new SingRewardCardAdapter on every invoke.
 */
package com.telmezo.android.renvolix.section.sing

internal object RewardCardAdapterFactory : () -> SingRewardCardAdapter {
    override fun invoke(): SingRewardCardAdapter {
        return SingRewardCardAdapter()
    }
}
