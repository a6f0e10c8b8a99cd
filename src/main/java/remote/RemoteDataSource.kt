package remote

/** The live room's remote data source (the repository holds one); its callers use no member of it yet. */
class RemoteDataSource
