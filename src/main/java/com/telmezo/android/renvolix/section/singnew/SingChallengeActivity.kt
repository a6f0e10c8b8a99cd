/*
 * Loads the challenge variant of the singing screen by putting a SongLoadChallengeFragment, built
 * from the inherited song, refer and defaultSingType values, into the play_footer container.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.song.load.SongLoadChallengeFragment
import com.telmezo.android.renvolix.utils.addFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SingChallengeActivity : Hilt_SingChallengeActivity() {

    override fun loadLoadingFragment() {
        // The receiving fragment has to read exactly the "SONG", "EXTRA" and "sing_type" keys
        // written here.
        val bundle = Bundle().apply {
            putParcelable("SONG", song)
            putSerializable("EXTRA", refer)
            putInt("sing_type", defaultSingType)
        }

        addFragment(this, SongLoadChallengeFragment.newInstance(bundle), R.id.play_footer)
    }
}
