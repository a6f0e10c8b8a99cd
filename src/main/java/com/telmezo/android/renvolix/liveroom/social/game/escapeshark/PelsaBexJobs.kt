package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import kotlinx.coroutines.Job

/**
 * The session's running jobs, cancelled together when the game view is removed.
 */
class PelsaBexJobs {
    private val jobs = mutableListOf<Job>()

    fun add(job: Job) {
        synchronized(jobs) { jobs.add(job) }
    }

    fun cancelAll() {
        synchronized(jobs) {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
    }
}
