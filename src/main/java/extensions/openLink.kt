package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [link] (a web or map address) in whichever app handles it. */
fun Context.openLink(link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // Non-activity contexts have no task, so starting an activity from them needs NEW_TASK.
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
