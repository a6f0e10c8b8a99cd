package glfilter

/** Another name that the files give to [filter.GlFilter]. */
typealias GlFilter = filter.GlFilter
