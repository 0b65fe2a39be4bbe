package com.garnolio.fenrilin.presentation.ui.identity_badge.qr

import androidx.compose.runtime.Composable

// Empty composable content.
internal val QrViewLambda: @Composable () -> Unit = {}
