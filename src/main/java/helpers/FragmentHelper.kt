package helpers

import androidx.fragment.app.Fragment
import app.util.StringUtils

/** The resume helpers two screens call by these names; each is StringUtils.onScreenResumed. */
object FragmentHelper {
    @JvmStatic fun applyScreenSettings(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
    @JvmStatic fun refreshScreenState(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
    @JvmStatic fun updateStatusBar(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
    @JvmStatic fun updateBottomBar(fragment: Fragment) = StringUtils.onScreenResumed(fragment)
}
