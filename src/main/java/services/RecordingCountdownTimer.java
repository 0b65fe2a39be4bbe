/*
 * Caps an audio recording at 30 seconds and updates the ServicesViewModel's progress and time
 * label once a second. When the window ends, it stops the MediaRecorder and gives the view model's
 * flags the same values that ServicesCompletionListener sets after playback.
 */
package services;

import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingCountdownTimer extends CountDownTimer {
    public final ServicesViewModel viewModel;

    public RecordingCountdownTimer(ServicesViewModel servicesViewModel) {
        super(30000L, 1000L);
        this.viewModel = servicesViewModel;
    }

    @Override
    public final void onFinish() {
        ServicesViewModel servicesViewModel = this.viewModel;
        MediaRecorder mediaRecorder = servicesViewModel.getMediaRecorder();
        // A recorder must exist when the timer ends; checkNotNull throws NullPointerException
        // otherwise.
        Intrinsics.checkNotNull(mediaRecorder);
        mediaRecorder.stop();
        servicesViewModel.isRecording().setValue(false);
        servicesViewModel.isRecordingPaused().setValue(false);
        servicesViewModel.isPlayingAudio().setValue(true);
        servicesViewModel.isPlaybackReady().setValue(false);
        servicesViewModel.isAudioPrepared().setValue(true);
        servicesViewModel.getPlaybackProgress().setValue(Float.valueOf(0.0f));
        servicesViewModel.getPlaybackTime().setValue(servicesViewModel.formatProgress(0));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // toSeconds truncates: with 20500 ms left it gives 20, so elapsed is 10. Progress is then
        // 10*100.0/30/100, about 0.333, and the label shows formatProgress(10).
        long elapsedSeconds = 30 - TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        ServicesViewModel servicesViewModel = this.viewModel;
        // Fraction of the 30-second recording window that has elapsed
        servicesViewModel.getPlaybackProgress().setValue(Float.valueOf((float) (((elapsedSeconds * 100.0d) / 30) / 100)));
        servicesViewModel.getPlaybackTime().setValue(servicesViewModel.formatProgress((int) elapsedSeconds));
    }
}
