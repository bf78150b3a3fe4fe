package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil asks: it holds this app's mapper, which brings in the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galmeto.firstcampro.DataBinderMapperImpl());
  }
}
