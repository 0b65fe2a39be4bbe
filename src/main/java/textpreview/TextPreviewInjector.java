/*
 * Declares the injection entry point that the text preview base fragment casts its component to.
 */
package textpreview;

import com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewFragment;

public interface TextPreviewInjector {
    void injectTextPreviewFragment(TextPreviewFragment textPreviewFragment);
}
