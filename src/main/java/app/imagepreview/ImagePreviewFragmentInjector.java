/*
 * ImagePreviewFragmentBase.inject casts its component to this interface to inject
 * ImagePreviewFragment.
 */
package app.imagepreview;

import com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewFragment;

public interface ImagePreviewFragmentInjector {
  void injectImagePreviewFragment(ImagePreviewFragment fragment);
}
