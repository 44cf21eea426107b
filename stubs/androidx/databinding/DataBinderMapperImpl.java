package androidx.databinding;

/**
 * Stand-in for the application's generated root mapper (not the real one): joins the program's
 * data-binding modules. {@code com.syvazo.dinnet}'s mapper brings in the mappers it depends on
 * (the smart-widget plugin, the bridge, the library's base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.syvazo.dinnet");
        addMapper("com.syvazo.plugin.widget");
    }
}
