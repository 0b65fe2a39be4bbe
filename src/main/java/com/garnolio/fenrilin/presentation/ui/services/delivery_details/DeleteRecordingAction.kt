/*
 * Deletes the current recording file, clears the stored path, stops and releases any player, then
 * calls startRecording.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel

import java.io.File

internal class DeleteRecordingAction constructor(
    private val fragment: DeliveryDetailsFragment,
) : Function0<Unit> {

    override operator fun invoke() {

        val viewModel: ServicesViewModel = fragment.viewModel
        // File.delete returns false instead of throwing when nothing exists at the path.
        File(viewModel.audioFilePath).delete()
        viewModel.audioFilePath = ""
        if (viewModel.mediaPlayer != null) {
            // A stop or release failure is only printed, so startRecording still runs.
            try {
                viewModel.mediaPlayer!!.stop()
                viewModel.mediaPlayer!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModel.startRecording()
    }
}
