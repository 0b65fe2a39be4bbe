package app.util;

import androidx.compose.ui.text.AnnotatedString;

import app.util2.RepositoryDependency;

import w3.k0_2;
import w3.l0_2;

import om.Intrinsics;

public final class PlaceholderTransformation implements l0_2 {

    public final String placeholder;

    public PlaceholderTransformation(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Shows the fixed placeholder in place of the typed text. The input text is only null-checked
     * and never displayed.
     */
    @Override
    public final k0_2 a(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");

        String placeholderText = this.placeholder;
        Intrinsics.checkNotNullParameter(placeholderText, "placeholder");

        RepositoryDependency offsetMapping = new RepositoryDependency();


        return new k0_2(new AnnotatedString(placeholderText, null, 6), offsetMapping);
    }
}
