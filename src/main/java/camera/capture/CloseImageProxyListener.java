package camera.capture;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Releases the image once the task settles, whether it succeeded, failed or was cancelled.
 */
public final class CloseImageProxyListener implements OnCompleteListener {

    public final ImageProxy imageProxy;

    public CloseImageProxyListener(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    /**
     * Called as soon as the {@link Task} is no longer in progress.
     *
     * @param task The completed task.
     */
    @Override
    public final void onComplete(Task task) {
        // The proxy must be closed so the camera can hand out further frames.
        imageProxy.close();
    }
}
