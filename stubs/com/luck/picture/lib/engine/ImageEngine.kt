// Stand-in for the picture selector library's image engine type, which the app's picker support hands in; the system
// picker that the app's own picker opens draws its own thumbnails, so nothing is asked of it.
package com.luck.picture.lib.engine

interface ImageEngine
