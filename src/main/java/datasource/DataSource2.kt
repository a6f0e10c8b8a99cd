package datasource

/** Glide's DataSource (where a loaded resource came from) under the name some files import. */
typealias DataSource2 = com.bumptech.glide.load.DataSource
