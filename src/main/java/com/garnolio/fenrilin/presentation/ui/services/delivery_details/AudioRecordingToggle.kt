/*
 * Cycles an audio control through four view-model flags on each tap. When isRecording is set, a
 * tap starts the recorder and moves to isRecordingPaused. The next tap calls stopMedia and moves
 * to isPlayingAudio. From there a tap builds a MediaPlayer on the recorded file and moves to
 * isPlaybackReady, and a tap in that state moves back to isPlayingAudio. Each successful branch
 * leaves exactly one flag set, failures restore the flags the tap started from so a later tap
 * retries, and with no flag set a tap does nothing.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.media.MediaPlayer
import android.os.Environment
import java.io.IOException

import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel

import permission.AudioPermissions
import services.RecordingCountdownTimer
import services.ServicesCompletionListener

internal class AudioRecordingToggle constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function0<Unit> {

    override operator fun invoke() {

        val viewModel: ServicesViewModel = fragment.viewModel
        val activity = this.fragment.requireActivity()
        if (viewModel.isRecording.value) {
            viewModel.isRecording.value = false
            viewModel.isRecordingPaused.value = true
            viewModel.isPlayingAudio.value = false
            viewModel.isPlaybackReady.value = false
            viewModel.isAudioPrepared.value = false
            viewModel.resetTimeOnStop.value = false
            if (AudioPermissions.hasAudioPermissions(activity)) {
                // Recordings go in the app's external music directory under a random prefix, e.g.
                // <music dir>/<random>AudioRecording.M4A, and the path is kept on the view model
                // so the playback branch and the delete action use the same file.
                val path: String = viewModel.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.absolutePath
                viewModel.audioFilePath = "${path}/${viewModel.randomStringGenerator.randomString()}AudioRecording.M4A"
                // startRecording runs after the new path is stored and before prepare; the flags
                // were already switched above, so each catch below must switch them back.
                viewModel.startRecording()
                try {
                    // prepare must come before start; a failure in either is logged, no timer
                    // starts and the flags go back to recording, as without permission.
                    viewModel.mediaRecorder!!.prepare()
                    viewModel.mediaRecorder!!.start()
                    // Progress is zeroed only after the recorder has started, and the timer object
                    // is kept on the view model.
                    viewModel.playbackProgress.value = 0f
                    viewModel.playbackTime.value = viewModel.formatProgress(0)
                    viewModel.countDownTimer = RecordingCountdownTimer(viewModel).start()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    viewModel.isRecording.value = true
                    viewModel.isRecordingPaused.value = false
                } catch (e: IOException) {
                    e.printStackTrace()
                    viewModel.isRecording.value = true
                    viewModel.isRecordingPaused.value = false
                }
            } else {
                // Without permission the tap only asks for it and puts the flags back to the start
                // state, so nothing is recorded and the user taps again once permission is
                // granted.
                AudioPermissions.requestAudioPermissions(activity)
                viewModel.isRecording.value = true
                viewModel.isRecordingPaused.value = false
                viewModel.isPlayingAudio.value = false
                viewModel.isPlaybackReady.value = false
                viewModel.resetTimeOnStop.value = false
                viewModel.playbackProgress.value = 0f
                viewModel.playbackTime.value = viewModel.formatProgress(0)
                viewModel.playbackTime.value = viewModel.formatProgress(0)
            }
        } else if (viewModel.isRecordingPaused.value) {
            // From the paused state a tap calls stopMedia and moves to isPlayingAudio with
            // resetTimeOnStop set.
            viewModel.stopMedia()
            viewModel.isRecording.value = false
            viewModel.isRecordingPaused.value = false
            viewModel.isPlayingAudio.value = true
            viewModel.isPlaybackReady.value = false
            viewModel.resetTimeOnStop.value = true
        } else if (viewModel.isPlayingAudio.value) {
            // A new player is built on each play; a prepare failure is logged, the player is
            // released and playback does not start.
            viewModel.mediaPlayer = MediaPlayer()
            try {
                viewModel.mediaPlayer!!.setDataSource(viewModel.audioFilePath)
                viewModel.mediaPlayer!!.prepare()
                viewModel.playbackProgress.value = 0f
                viewModel.playbackTime.value = viewModel.formatProgress(0)
                viewModel.progressTicker.run()
            } catch (e: IOException) {
                e.printStackTrace()
                viewModel.mediaPlayer!!.release()
                viewModel.mediaPlayer = null
                return
            }
            // Start and the completion listener follow only a successful prepare, and the flags
            // then move to isPlaybackReady so the next tap takes the branch below.
            viewModel.mediaPlayer!!.start()
            viewModel.mediaPlayer!!.setOnCompletionListener(ServicesCompletionListener(viewModel))
            viewModel.isRecording.value = false
            viewModel.isRecordingPaused.value = false
            viewModel.isPlayingAudio.value = false
            viewModel.isPlaybackReady.value = true
            viewModel.isAudioPrepared.value = false
            viewModel.resetTimeOnStop.value = false
        } else if (viewModel.isPlaybackReady.value) {
            // The flags return to isPlayingAudio, with isAudioPrepared set, before stopMedia runs,
            // so a following tap builds a fresh player from the same file.
            viewModel.isRecording.value = false
            viewModel.isRecordingPaused.value = false
            viewModel.isPlayingAudio.value = true
            viewModel.isPlaybackReady.value = false
            viewModel.isAudioPrepared.value = true
            viewModel.resetTimeOnStop.value = true
            viewModel.stopMedia()
        }
    }
}
