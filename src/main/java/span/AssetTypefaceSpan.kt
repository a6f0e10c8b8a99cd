package span

/** CustomTypefaceSpan (a font from the app's assets) under the name the gift effects use. */
typealias AssetTypefaceSpan = CustomTypefaceSpan
