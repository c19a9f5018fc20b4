/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates for an app (the data-binding build step and runtime are not available here): it
 * merges the app's own mapper, alrelio.android.consumer.DataBinderMapperImpl, which pulls in the
 * SDK mappers. The app's mapper is looked up by name so that this runtime builds before that
 * mapper comes into the build; until then no layout gets a binding.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
  private static final String APP_MAPPER = "alrelio.android.consumer.DataBinderMapperImpl";

  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    try {
      addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError e) {
      // The app's mapper is not in the build yet.
    }
  }
}
