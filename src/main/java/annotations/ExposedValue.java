package annotations;

/**
 * Marker annotation; OrderedKey carries it and nothing reads it.
 */
public @interface ExposedValue {
}
