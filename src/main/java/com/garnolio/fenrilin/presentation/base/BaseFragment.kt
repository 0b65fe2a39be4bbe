package com.garnolio.fenrilin.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.utils.Status
import app.di.InjectingFragment
import app.di.KeyboardVisibilityListener
import javax.inject.Inject
import app.util.SingleLiveEvent
import app.util.StringUtils

@Suppress("unused")
open class BaseFragment : InjectingFragment() {
    @Inject
    lateinit var baseApplication: BaseApplication

    /**
     * rootView is set only by attachComposeView. Until then it is null, and onResume clears no
     * focus.
     */
    var rootView: View? = null
    var flag = false
    var flagTwo = false

    /**
     * Kept by KeyboardVisibilityListener: true while the soft keyboard covers part of the window.
     */
    @JvmField
    var keyboardVisible = false

    /**
     * Called by KeyboardVisibilityListener when the keyboard goes away.
     */
    @JvmField
    var keyboardHideListener: (() -> Unit)? = null

    val loadingStatus = SingleLiveEvent<Status>()

    protected fun attachComposeView(createView: () -> ComposeView): View {
        val view = createView()
        rootView = view
        // A View can have only one parent, and adding it to another would throw. It is detached
        // here first.
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }

        observeLoadingStatus()
        return view
    }

    protected fun observeLoadingStatus() {
        // Observing with the fragment as lifecycle owner stops updates once the fragment is
        // destroyed. Only LOADING blocks touch. Every other status re-enables it.
        loadingStatus.observe(this) {
            if (it == Status.LOADING) {
                StringUtils.disableTouch(this)
            } else {
                StringUtils.enableTouch(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause so it does not stay over the next screen. With no view,
        // the token is null.
        val inputManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        /*
        * for Handle focus in nested Compose layouts, you can clear focus
        * recursively whenever a Fragment is restored or interacted with.
        * This ensures that editable components don't retain focus unexpectedly.
        * */
        clearFocusRecursively(rootView)
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * A null listener makes this a no-op.
         */
        @JvmStatic
        fun dispatchKeyboardHidden(listener: (() -> Unit)?) {
            listener?.invoke()
        }

        /**
         * Recursively clears focus from all ComposeViews in the view hierarchy.
         * Call this when your fragment is restored or when the view is being interacted with
         * to ensure that any editable components in Compose don't retain focus.
         */
        fun clearFocusRecursively(view: View?) {
            // Recursion stops at a ComposeView, and its children are not visited. A null view does
            // nothing.
            if (view is ComposeView) {
                view.clearFocus()
            } else if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    clearFocusRecursively(view.getChildAt(i))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        baseApplication.foregroundActivity = activity
        // The listener gets this fragment so it can keep keyboardVisible and call
        // keyboardHideListener.
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(view, this))
    }
}
