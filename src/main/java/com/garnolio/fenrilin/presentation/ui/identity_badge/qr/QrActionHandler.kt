package com.garnolio.fenrilin.presentation.ui.identity_badge.qr

import app.mivodor.QrCountdownListener

/**
 * The badge QR's countdown listener: each tick shows the seconds left under the code, and when
 * the countdown ends the badge is fetched again, so a fresh code replaces the expired one.
 */
class QrActionHandler(private val fragment: QrFragment) : QrCountdownListener {
    override fun onCountdownTick(time: Long) {
        // The tick is cut to Int before formatting, so a value beyond Int range would wrap.
        fragment.viewModel.count.value = fragment.viewModel.formatCount(time.toInt())
    }

    override fun onCountdownFinished() {
        fragment.viewModel.reloadBadge()
    }
}
