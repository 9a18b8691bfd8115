package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's layouts, through AppDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.channel.AppDataBinderMapper());
    }
}
