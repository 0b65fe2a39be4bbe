package strings;

/** The same joining as UrlUtils, under the name the other callers use. */
public final class Strings extends UrlUtils {
}
