/*
 * Each extension here compiles to a static method of ScreenHelpers whose first parameter is its
 * receiver. A plain function with the same name and parameters would clash with it, so each plain
 * form carries its own JvmName, and Java must call those forms by the new name. Over half of the
 * functions end in StringUtils.onScreenResumed, so picking one of those names over another changes
 * nothing at run time.
 */
@file:JvmName("ScreenHelpers")

package helpers

import android.content.Context
import androidx.fragment.app.Fragment
import app.util.StringUtils

// Fragment helpers under the names the screens import; each does what the StringUtils member of
// the same name does. Every name comes as an extension (fragment.hideKeyboard()) and as a plain
// function taking the fragment (hideKeyboard(fragment)).

fun Fragment.hideKeyboard() = StringUtils.hideKeyboard(this)
/**
 * Without its JvmName this would compile to the same hideKeyboard(Fragment) as the extension
 * above, so Java calls it hideKeyboardOf.
 */
@JvmName("hideKeyboardOf") fun hideKeyboard(fragment: Fragment) = StringUtils.hideKeyboard(fragment)

fun Fragment.clearFocus() = StringUtils.clearFocus(this)
@JvmName("clearFocusOf") fun clearFocus(fragment: Fragment) = StringUtils.clearFocus(fragment)

fun Fragment.clearFocusRecursively() = StringUtils.clearFocus(this)
/**
 * Goes through the same StringUtils.clearFocus as clearFocus and adds no walk of its own.
 */
@JvmName("clearFocusRecursivelyOf") fun clearFocusRecursively(fragment: Fragment) = StringUtils.clearFocus(fragment)

fun Fragment.showLoading() = StringUtils.showLoading(this)
@JvmName("showLoadingOf") fun showLoading(fragment: Fragment) = StringUtils.showLoading(fragment)

fun Fragment.hideLoading() = StringUtils.hideLoading(this)
@JvmName("hideLoadingOf") fun hideLoading(fragment: Fragment) = StringUtils.hideLoading(fragment)

/**
 * requireContext throws IllegalStateException if the fragment is not attached to a context.
 */
fun Fragment.showToast(message: String?) = StringUtils.showToast(requireContext(), message)
fun Context.showToast(message: String?) = StringUtils.showToast(this, message)
/**
 * Renamed because the Context extension above already compiles to showToast(Context, String).
 */
@JvmName("showToastIn") fun showToast(context: Context, message: String?) = StringUtils.showToast(context, message)

fun Fragment.toast(message: String?) = StringUtils.toast(requireContext(), message)
fun Context.toast(message: String?) = StringUtils.toast(this, message)

// The resume helpers: see StringUtils.onScreenResumed.
fun Fragment.prepareScreen() = StringUtils.onScreenResumed(this)
@JvmName("prepareScreenOf") fun prepareScreen(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
fun Fragment.refreshScreen() = StringUtils.onScreenResumed(this)
@JvmName("refreshScreenOf") fun refreshScreen(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
fun Fragment.updateScreen() = StringUtils.onScreenResumed(this)
fun Fragment.setupScreen() = StringUtils.onScreenResumed(this)
fun Fragment.handleResume() = StringUtils.onScreenResumed(this)
fun Fragment.prepareOnResume() = StringUtils.onScreenResumed(this)
@JvmName("prepareOnResumeOf") fun prepareOnResume(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
fun Fragment.refreshOnResume() = StringUtils.onScreenResumed(this)
@JvmName("refreshOnResumeOf") fun refreshOnResume(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
fun Fragment.updateOnResume() = StringUtils.onScreenResumed(this)
fun Fragment.applyResumeState() = StringUtils.onScreenResumed(this)
@JvmName("applyResumeStateOf") fun applyResumeState(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
fun Fragment.applyScreenSettings() = StringUtils.onScreenResumed(this)
fun Fragment.applyWindowSettings() = StringUtils.onScreenResumed(this)
/**
 * No extension in this file shares this name, so it keeps its name on the JVM.
 */
fun updateStatusBar(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
