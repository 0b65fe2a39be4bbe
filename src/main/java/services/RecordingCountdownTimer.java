package services;

import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel;

import java.util.concurrent.TimeUnit;

import om.h_2;

/**
 * Limits a recording to 30 seconds and reports elapsed time once per second.
 */
public final class RecordingCountdownTimer extends CountDownTimer {
    public final ServicesViewModel viewModel;

    public RecordingCountdownTimer(ServicesViewModel servicesViewModel) {
        // 30000 ms in total with a tick every 1000 ms; onTick assumes the same 30-second length.
        super(30000L, 1000L);
        this.viewModel = servicesViewModel;
    }

    @Override
    public final void onFinish() {
        ServicesViewModel servicesViewModel = this.viewModel;
        MediaRecorder mediaRecorder = servicesViewModel.mediaRecorder;
        // Fails fast if the recorder is already gone, instead of calling stop() on null.
        h_2.c(mediaRecorder);
        mediaRecorder.stop();
        servicesViewModel.showPlaybackBar.setValue(false);
        servicesViewModel.recordingButtonEnabled.setValue(false);
        servicesViewModel.playbackButtonEnabled.setValue(true);
        servicesViewModel.playbackButtonsHiddenAfterRecord.setValue(false);
        servicesViewModel.playbackButtonsOnlyStop.setValue(true);
        // Unlike the completion listener, the time label is always reset here.
        servicesViewModel._playbackProgress.setValue(Float.valueOf(0.0f));
        servicesViewModel._playbackTime.setValue(servicesViewModel.formatProgress(0));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds elapsed; for example, 27400 ms remaining truncates to 27 s, giving 3 s
        // elapsed.
        long elapsedSeconds = 30 - TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        ServicesViewModel servicesViewModel = this.viewModel;
        // Fraction of the 30-second recording window that has elapsed
        servicesViewModel._playbackProgress.setValue(Float.valueOf((float) (((elapsedSeconds * 100.0d) / 30) / 100)));
        servicesViewModel._playbackTime.setValue(servicesViewModel.formatProgress((int) elapsedSeconds));
    }
}
