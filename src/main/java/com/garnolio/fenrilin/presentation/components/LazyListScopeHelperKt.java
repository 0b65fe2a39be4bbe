/*
 * Lays out a flat list as centered rows of three inside a LazyColumn-style scope. The row count is
 * found by ceiling division, and drawing each row is left to GridItemsContent, which receives the
 * row index together with the full data list.
 */
package com.garnolio.fenrilin.presentation.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class LazyListScopeHelperKt {
    /**
     * Adds the items to the lazy list as rows of three.
     * @param data list of items
     * @param content content for each item
     */
    public static void gridItems(
            LazyListScope scope,
            List data,
            ComposableLambdaImpl content
    ) {
        // The same center arrangement is handed to every row.
        Arrangement.HorizontalOrVertical horizontalArrangement = Arrangement.INSTANCE.getCenter();
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        GridItemsContent rowContent = new GridItemsContent(
                horizontalArrangement,
                data,
                null,
                content
        );
        // Each lazy item is one row, not one element of data.
        scope.items(
                data.isEmpty() ? 0 : ((data.size() - 1) / 3) + 1,
                null,
                index -> null,
                (Function4) new ComposableLambdaImpl(
                        -1840500932,
                        true,
                        (Function4<LazyItemScope, Integer, Composer, Integer, Unit>) (itemScope, index, composer, changed) -> {
                            // The index passed here is the row index; GridItemsContent works out
                            // which items belong to that row.
                            rowContent.invoke(itemScope, index, composer, changed);
                            return Unit.INSTANCE;
                        }
                )
        );
    }
}
