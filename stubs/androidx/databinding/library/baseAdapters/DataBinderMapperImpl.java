// Plain stand-in for data binding's base adapters mapper (it maps nothing here).
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
