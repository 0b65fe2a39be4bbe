/*
 * Value object for an image result that holds a source, a key that may be null, and its Coil
 * DataSource; equals and hashCode both use all three fields.
 */
package app.result;

import coil.decode.DataSource;
import coil.decode.e_2;

import om.h_2;

public final class SourceResult extends ImageResult {

    public final e_2 source;
    public final String key;
    public final DataSource dataSource;

    public SourceResult(e_2 source, String key, DataSource dataSource) {
        this.source = source;
        this.key = key;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceResult)) {
            return false;
        }
        return h_2.a(source, ((SourceResult) other).source) && h_2.a(key, ((SourceResult) other).key) && dataSource == ((SourceResult) other).dataSource;
    }

    @Override
    public final int hashCode() {
        // A null key counts as 0; for example, source hash 2 and key hash 5 give (2*31+5)*31 =
        // 2077, plus the dataSource hash.
        return dataSource.hashCode() + (((source.hashCode() * 31) + (key != null ? key.hashCode() : 0)) * 31);
    }
}
