/*
 * Wraps screens in the app's Material theme: a fixed dark palette, typography picked by language,
 * and a full-screen box that draws the screen content with overlays above it. Both FenriLinTheme
 * overloads build the same stack, content, then a loading indicator, then a connectivity banner.
 * The scaffoldState overload also puts a snackbar between the indicator and the banner.
 * FenriLinScaffoldTheme forwards to that overload, and AppTheme reads the palette, the active
 * typography and the window info back out.
 */
package com.garnolio.fenrilin.presentation.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.presentation.components.CircularIndeterminateProgressBar
import com.garnolio.fenrilin.presentation.components.network_state.ConnectivityStatus
import com.garnolio.fenrilin.presentation.components.snackbar.DefaultSnackBar
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import ui.theme.PermitStatusColors
import ui.theme.AppTypography.arabicTextStyles
import ui.theme.ThemeSpacing.defaultPadding
import ui.theme.AppTypography.englishTextStyles
import windowsize.rememberWindowInfo

/**
 * Every slot maps to a dark entry of PermitStatusColors, and both overloads pass this same value,
 * so all themed screens share one palette.
 */
val FenriLinColors =
    darkColors(
        primary = PermitStatusColors.darkPrimary,
        primaryVariant = PermitStatusColors.darkPrimaryVariant,
        onPrimary = PermitStatusColors.darkOnPrimary,

        secondary = PermitStatusColors.darkSecondary,
        secondaryVariant = PermitStatusColors.darkSecondaryVariant,
        onSecondary = PermitStatusColors.darkOnSecondary,

        background = PermitStatusColors.darkBackground,
        onBackground = PermitStatusColors.darkOnBackground,

        surface = PermitStatusColors.darkSurface,
        onSurface = PermitStatusColors.darkOnSurface,

        error = PermitStatusColors.darkError,
        onError = PermitStatusColors.darkOnError,
    )

/**
 * This overload has no snackbar host, so snackbars sent elsewhere are not shown by it.
 */
@Composable
fun FenriLinTheme(
    lang: Language = Language.ENGLISH,
    status: Status? = null,
    content: @Composable () -> Unit,
) {
    // Only ENGLISH gets the English styles; every other Language value falls through to the Arabic
    // ones.
    val typography = if (lang == Language.ENGLISH) englishTextStyles else arabicTextStyles
    MaterialTheme(
        colors = FenriLinColors,
        typography = typography,
        shapes = defaultPadding,
    ) {
        // Box draws children in order, so later ones sit on top: the indicator and the banner
        // overlay the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PermitStatusColors.screenBackground),
        ) {
            content()
            // The indicator is visible only for Status.LOADING; a null status, the default, keeps
            // it hidden.
            CircularIndeterminateProgressBar(
                isDisplayed = status == Status.LOADING,
            )
            ConnectivityStatus()
        }
    }
}

/**
 * scaffoldState has no default, so callers must supply it.
 */
@Composable
fun FenriLinTheme(
    lang: Language = Language.ENGLISH,
    status: Status? = null,
    scaffoldState: ScaffoldState,
    content: @Composable () -> Unit,
) {
    val typography = if (lang == Language.ENGLISH) englishTextStyles else arabicTextStyles
    MaterialTheme(
        colors = FenriLinColors,
        typography = typography,
        shapes = defaultPadding,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PermitStatusColors.screenBackground),
        ) {
            content()
            CircularIndeterminateProgressBar(
                isDisplayed = status == Status.LOADING,
            )
            // The onDismiss handler uses a safe call, so dismissing while no snackbar is showing
            // does nothing.
            DefaultSnackBar(
            state = scaffoldState.snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            onDismiss = {
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            }
        )
            // Drawn last, the connectivity banner also sits above the snackbar.
            ConnectivityStatus()
        }
    }
}

/**
 * The theme's colours, the current theme's text styles and the window dimensions under one name.
 */
object AppTheme {
    val colors = PermitStatusColors
    /**
     * This reads MaterialTheme.typography, so it gives the language-chosen styles only when called
     * inside FenriLinTheme.
     */
    val typography @Composable get() = MaterialTheme.typography
    @Composable
    fun dimens() = rememberWindowInfo()
}

/**
 * The theme with a snackbar host that most screens use: the scaffoldState overload of FenriLinTheme.
 */
@Composable
fun FenriLinScaffoldTheme(
    language: Language = Language.ENGLISH,
    status: Status? = null,
    scaffoldState: ScaffoldState,
    content: @Composable () -> Unit,
) = FenriLinTheme(language, status, scaffoldState, content)
