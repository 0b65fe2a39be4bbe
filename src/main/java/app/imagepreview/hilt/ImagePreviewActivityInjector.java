/*
 * Listener that performs the activity's one-time injection when a context becomes available. It
 * sets the injected flag before fetching the component, so later callbacks do nothing.
 */
package app.imagepreview.hilt;

import android.content.Context;

import com.garnolio.fenrilin.presentation.common.activities.image_preview.ImagePreviewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ImagePreviewActivityInjector implements OnContextAvailableListener {
  public final HiltImagePreviewActivity hiltActivity;

  public ImagePreviewActivityInjector(HiltImagePreviewActivity hiltActivity) {
    this.hiltActivity = hiltActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ImagePreviewComponent component = (ImagePreviewComponent) hiltActivity.generatedComponent();
      // Fails early if the subclass is not the concrete activity.
      ImagePreviewActivity activity = (ImagePreviewActivity) hiltActivity;
      // The component's inject takes no argument, so nothing from the activity is passed to it
      // here.
      component.inject();
    }
  }
}
