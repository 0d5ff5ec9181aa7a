package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; the Android Gradle plugin would
 * generate it. It hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.manage.activity.DataBinderMapperImpl());
    }
}
