package androidx.databinding;

/**
 * The aggregate mapper that {@link DataBindingUtil} creates for the whole app: it merges the app
 * module's mapper, which lists the module mappers in its collectDependencies. The app module's
 * mapper is named here rather than referenced, so it is loaded on the first lookup that the
 * mappers already merged cannot answer.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  public DataBinderMapperImpl() {
    addMapper("ie.dalmetix.base");
  }
}
