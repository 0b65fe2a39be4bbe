package com.garnolio.fenrilin.utils

import androidx.fragment.app.Fragment
import extensions.setupWindow

/** The window resizes under the soft keyboard (see extensions.setupWindow). */
fun Fragment.configureWindow() = setupWindow()
