package x7

/** The scratch-card request under the name that the scratch screen imports. */
typealias PlayScratchRequest = scratch.ScratchPlayBody
