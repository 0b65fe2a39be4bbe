/*
 * Widens transport_contexts with an extras BLOB column and replaces its uniqueness index with one
 * that also covers extras.
 */
package transport.schema;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

public final class TransportContextsExtrasMigration implements SchemaManager.Migration {
    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager.Migration
    public final void upgrade(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        // Dropped only after its replacement exists; without IF EXISTS, this statement fails if
        // the index is already gone.
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
