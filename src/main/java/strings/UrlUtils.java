package strings;

/**
 * String joining as the '+' operator does it: each part in turn, a null part written as "null".
 * Mostly used to put the scheme in front of image and document links.
 */
public class UrlUtils {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String withPrefix(String prefix, Object value) {
        return concat(prefix, value);
    }

    public static String addPrefix(String prefix, Object value) {
        return concat(prefix, value);
    }

    /** The prefix put in front of a link that is there; a missing link stays null. */
    public static String prefixIfPresent(String prefix, String value) {
        return value != null ? concat(prefix, value) : null;
    }
}
