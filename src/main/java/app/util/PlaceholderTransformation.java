/*
 * Compose visual transformation that always shows the fixed placeholder string in place of
 * whatever text was entered.
 */
package app.util;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderTransformation implements VisualTransformation {

    public final String placeholder;

    public PlaceholderTransformation(String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public final TransformedText filter(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");

        String placeholderText = this.placeholder;
        // A null placeholder fails here on every filter call, not when the object is constructed.
        Intrinsics.checkNotNullParameter(placeholderText, "placeholder");

        RepositoryDependency offsetMapping = new RepositoryDependency();


        // The shown text carries no span or paragraph styles, whatever the input had. Cursor
        // offsets are mapped through RepositoryDependency.
        return new TransformedText(new AnnotatedString(placeholderText, CollectionsKt.emptyList(), CollectionsKt.emptyList()), offsetMapping);
    }
}
