package com.garnolio.fenrilin.presentation.components;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.lazy.d_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import lists.ItemList;

import composition.ComposableLambdaInitializer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lays out a flat list as a lazy list of rows holding three items each.
 */
public final class LazyListScopeHelperKt {
    /**
     * Adds the items to the lazy list as rows of three.
     * @param data list of items
     * @param content content for each item
     */
    public static void gridItems(
            d_2 scope,
            ItemList data,
            ComposableLambdaImpl content
    ) {
        c_2.j horizontalArrangement = c_2.a;
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        Object lambdaInitializer = ComposableLambdaInitializer.instance;
        d_2.e(
                scope,
                data.isEmpty() ? 0 : ((data.size() - 1) / 3) + 1,
                new ComposableLambdaImpl(
                        -1840500932,
                        new LazyListScopeHelperKt$gridItems$2(
                                horizontalArrangement,
                                data,
                                null,
                                content
                        ),
                        true
                )
        );
    }
}
