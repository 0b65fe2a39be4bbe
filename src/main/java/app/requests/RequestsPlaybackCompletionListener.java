/*
 * Returns RequestsViewModel's audio state to idle when a MediaPlayer reports playback complete,
 * leaving the same flag values that RequestsRecordingTimer.onFinish sets.
 */
package app.requests;

import android.media.MediaPlayer;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel;

public final class RequestsPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
  public final RequestsViewModel viewModel;

  public RequestsPlaybackCompletionListener(RequestsViewModel viewModel) {
    this.viewModel=viewModel;
  }

  // Resets the player state once playback ends and stops progress updates.
  @Override
  public final void onCompletion(MediaPlayer mp) {
    this.viewModel.getRecordingProgress().setValue(0.0F);
    // The time display resets only when getResetTimeOnStop holds true; that value must not be
    // null, since the cast result is unboxed.
    if((Boolean)this.viewModel.getResetTimeOnStop().getValue()) {
      this.viewModel.getRecordingTime().setValue(this.viewModel.formatRecordingTime(0));
    }
    this.viewModel.isRecording().setValue(false);
    this.viewModel.isPlayingAudio().setValue(false);
    this.viewModel.isAudioLoaded().setValue(true);
    this.viewModel.isRecordingPaused().setValue(false);
    this.viewModel.isDeleting().setValue(true);
    this.viewModel.getHandler().removeCallbacks(this.viewModel.getProgressRunnable());
  }
}
