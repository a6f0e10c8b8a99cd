package local

/** The live room's local data source (the repository holds one); its callers use no member of it yet. */
class LocalDataSource
