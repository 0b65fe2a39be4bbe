package databinding;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import java.lang.reflect.Field;

/**
 * DataBindingUtil's mapper (its private sMapper field, an androidx.databinding.DataBinderMapperImpl):
 * the activities that inflate their toolbar bindings read it first, so DataBindingUtil and the
 * app's layout mapper are loaded before the inflation. One class for the beach, profile and
 * payment plan screens and the community switch list.
 */
public final class CommunitySwitchBindingMapper {
    /**
     * The field is read once, when the class initialises. A failure surfaces as
     * ExceptionInInitializerError, and later uses get NoClassDefFoundError.
     */
    public static final DataBinderMapperImpl mapper = read();

    private CommunitySwitchBindingMapper() {
    }

    private static DataBinderMapperImpl read() {
        try {
            Field field = DataBindingUtil.class.getDeclaredField("sMapper");
            // sMapper is private, so it must be made accessible before it is read.
            field.setAccessible(true);
            // get(null) works because the field is static.
            return (DataBinderMapperImpl) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DataBindingUtil has no sMapper", e);
        }
    }
}
