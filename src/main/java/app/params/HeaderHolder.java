/*
 * Mutable holder mapping each header name to its list of values.
 */
package app.params;

import java.util.List;
import java.util.Map;

public final class HeaderHolder {
    public Map<String, List<String>> headers;
}
