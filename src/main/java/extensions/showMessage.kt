package extensions

import android.content.Context
import app.util.StringUtils

/** A short message to the resident (see StringUtils.showMessage). */
fun Context.showMessage(message: String?) = StringUtils.showMessage(this, message)
