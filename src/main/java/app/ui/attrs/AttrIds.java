package app.ui.attrs;

// Attribute resource ids of a styleable.
public final class AttrIds {
    /**
     * The array is shared and mutable; readers get no copy of it.
     */
    public static final int[] ATTRS = {2130968854, 2130968855, 2130968856, 2130968857};
}
