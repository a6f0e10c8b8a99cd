/*
 * A stateless dialog click listener, shared through INSTANCE, that closes the dialog and tracks
 * user_card_report_cancel under pkm_room, whichever button was pressed.
 */
package com.ixnenex.karagame.business.page.game;

import android.content.DialogInterface;

import com.ixnenex.karagame.business.analytics.Analytics;

final class KaraGameActivityReportCancelListener implements DialogInterface.OnClickListener {
    public static final KaraGameActivityReportCancelListener INSTANCE =
            new KaraGameActivityReportCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Mask 4 sets bit 2, so the third argument takes its default and the null passed there is
        // not used.
        Analytics.AnalyticsCompanion.track$default(Analytics.INSTANCE, "pkm_room", "user_card_report_cancel", null, 4, null);
    }
}
