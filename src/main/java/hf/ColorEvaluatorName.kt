package hf

/** The pager titles' colour blend (indicatorutil.ColorEvaluator) under this package's name. */
typealias ColorEvaluator = indicatorutil.ColorEvaluator
