/*
 * Produces a new FamilyRepository2 instance on every invoke.
 */
package com.telmezo.android.renvolix.widget.share

import app.family.FamilyRepository2

private object ShareDialogPayloadFactory : () -> FamilyRepository2 {
    override fun invoke(): FamilyRepository2 = FamilyRepository2()
}
