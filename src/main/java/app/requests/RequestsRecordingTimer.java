/*
 * Counts a recording down from 30,000 ms in 1,000 ms steps, writing elapsed seconds and a 0 to 1
 * progress fraction into RequestsViewModel; on finish it stops the view model's MediaRecorder and
 * resets the same state values.
 */
package app.requests;

import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel;

import java.util.concurrent.TimeUnit;

// Limits a recording to 30 seconds, updating progress once per second.
public final class RequestsRecordingTimer extends CountDownTimer {
  public final RequestsViewModel viewModel;

  public RequestsRecordingTimer(RequestsViewModel viewModel) {
    super(30000L,1000L);
    this.viewModel=viewModel;
  }

  @Override
  public final void onFinish() {
    MediaRecorder mediaRecorder = this.viewModel.getMediaRecorder();
    mediaRecorder.stop();
    this.viewModel.isRecording().setValue(false);
    this.viewModel.isPlayingAudio().setValue(false);
    this.viewModel.isAudioLoaded().setValue(true);
    this.viewModel.isRecordingPaused().setValue(false);
    this.viewModel.isDeleting().setValue(true);
    this.viewModel.getRecordingProgress().setValue(0.0F);
    this.viewModel.getRecordingTime().setValue(this.viewModel.formatRecordingTime(0));
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
    // Remaining whole seconds become elapsed ones: 21,400 ms left truncates to 21, giving 9
    // elapsed, progress 9*100/30/100 = 0.3 and formatRecordingTime(9).
    seconds = 30-seconds;
    this.viewModel.getRecordingProgress().setValue((float)(seconds*100.0D/30/100));
    this.viewModel.getRecordingTime().setValue(this.viewModel.formatRecordingTime((int)seconds));
  }
}
