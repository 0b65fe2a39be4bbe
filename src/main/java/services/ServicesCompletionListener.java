/*
 * Resets the ServicesViewModel when a MediaPlayer finishes. Progress returns to zero, and the time
 * label resets only when getResetTimeOnStop() is true. The state flags take their post-playback
 * values, and the progress ticker is removed from its handler.
 */
package services;

import android.media.MediaPlayer;

import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel;

public final class ServicesCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ServicesViewModel viewModel;

    public ServicesCompletionListener(ServicesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ServicesViewModel servicesViewModel = this.viewModel;
        servicesViewModel.getPlaybackProgress().setValue(Float.valueOf(0.0f));
        // This value is unboxed, so it must be non-null when playback completes.
        if (servicesViewModel.getResetTimeOnStop().getValue().booleanValue()) {
            servicesViewModel.getPlaybackTime().setValue(servicesViewModel.formatProgress(0));
        }
        servicesViewModel.isRecording().setValue(false);
        servicesViewModel.isRecordingPaused().setValue(false);
        servicesViewModel.isPlayingAudio().setValue(true);
        servicesViewModel.isPlaybackReady().setValue(false);
        servicesViewModel.isAudioPrepared().setValue(true);
        // Drops any pending runs of the ticker on this handler, so the progress ticker isn't run
        // again after completion.
        servicesViewModel.getProgressHandler().removeCallbacks(servicesViewModel.getProgressTicker());
    }
}
