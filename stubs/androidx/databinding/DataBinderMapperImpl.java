// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
// generates for an app and DataBindingUtil (databinding-runtime) creates. It merges the app's own
// mapper, com.telmezo.android.renvolix.DataBinderMapperImpl, and through it the mappers that it
// depends on. The app's mapper is named by its package (the merged mapper adds ".DataBinderMapperImpl"
// to a feature's package), not referenced; the merged mapper loads it by name on first use.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.telmezo.android.renvolix");
  }
}
