package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up by this name (the data binding build step generates it
 * in each app): this app's layouts, through com.garnolio.fenrilin.DataBinderMapperImpl and the
 * libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only classes in androidx.databinding can create it; the app's mapper is
   * added once here.
   */
  DataBinderMapperImpl() {
    addMapper(new com.garnolio.fenrilin.DataBinderMapperImpl());
  }
}
