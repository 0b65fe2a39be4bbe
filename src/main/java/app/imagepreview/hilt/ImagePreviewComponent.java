/*
 * Declares the argument-less injection call that ImagePreviewActivityInjector invokes.
 */
package app.imagepreview.hilt;

public interface ImagePreviewComponent {
  void inject();
}
