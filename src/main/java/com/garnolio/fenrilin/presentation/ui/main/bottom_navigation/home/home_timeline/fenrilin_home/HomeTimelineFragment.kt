/*
 * Hosts the home timeline screen as a Compose tree inside a fragment, with a scaffold, a snackbar
 * host and a multi-action floating button whose items come from up to three shortcut slots in the
 * timeline view model. An Rx bus subscription made in onCreateView carries like, comment and going
 * changes from a post details screen back into the loaded post list, and it is disposed in
 * onDestroy. onResume registers LiveData observers once per view lifecycle and routes status,
 * delete, likes and version results to snackbars and listener objects. The status observer reads
 * scaffoldState, which only exists after setContent has composed once.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.manager.rx.RxBus
import com.garnolio.fenrilin.presentation.components.multifab.MultiFloatingActionButton
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel
import com.garnolio.fenrilin.utils.ShortcutType
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.utils.Status.ERROR
import com.garnolio.fenrilin.utils.Status.LOADING
import com.garnolio.fenrilin.utils.Status.SUCCESS
import com.garnolio.marsaBaghush.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import network.Resource
import hometimeline.HiltHomeTimelineFragment
import shortcuts.ShortcutEntry
import helpers.clearFocusRecursively
import extensions.resetScreenState

/**
 * State is split between fields the fragment owns (event holders, the scaffold state, the snackbar
 * controller) and the timeline view model, which outlives the view. Compose reads the model
 * directly, while the Rx handler and the dialog methods write pendingPost and postDialogState back
 * into it.
 */
class HomeTimelineFragment: HiltHomeTimelineFragment() {

    /**
     * Fragment-scoped, so the loaded posts and shortcut slots persist when this fragment instance
     * recreates its view.
     */
    val timelineViewModel: TimelineViewModel by viewModels()
    /**
     * Assigned in onViewCreated from the activity's provider, so it must not be read before that
     * call.
     */
    lateinit var viewLikesViewModel: ViewLikesViewModel

    /**
     * Holds the bus subscription made in onCreateView until onDestroy disposes it.
     */
    private var subscription: Disposable? = null
    var appInformationState : MutableState<Resource<AppInformation>>?=null
    var statusState : MutableState<Resource<Status>>?=null
    var fabIconResId : MutableState<Boolean>?=null
    /**
     * Reassigned on every composition from rememberScaffoldState. The status observer shows its
     * snackbars through this field, so composition must run before any status event is handled.
     */
    lateinit var scaffoldState: ScaffoldState
    var visibleFlag : MutableState<Boolean>?=null
    /**
     * Filled only from the composition. The observer added in onResume hands each value to
     * AppVersionCheckListener.
     */
    private val appInformationEvents = MutableLiveData<Resource<AppInformation>>()
    private val statusEvents = MutableLiveData<Resource<Status>>()
    /**
     * The view lifecycle owner that last received observers. onResume compares it by identity to
     * avoid registering the same observers twice.
     */
    private var observersOwner: LifecycleOwner? = null
    /**
     * Bound to the fragment's lifecycleScope, not the view's.
     */
    internal val snackBarController = SnackBarController(lifecycleScope)
    /** Set by [AppVersionCheckListener] when the server asks for an update. */
    val showUpdateDialog = mutableStateOf(false)
    /** Set by the timeline's create-post row; opens the post creation screen. */
    val createPostNavigation = MutableLiveData<Boolean>()

    /**
     * Turns the view model's three shortcut slots into menu entries in the order third, second,
     * first. Because count++ always equals the current list size, each add appends, so index 0
     * holds the third slot. A slot is skipped when its icon id is -1 or its title is null. Each
     * icon is rasterized at half its intrinsic size, so a 48x48 drawable becomes a 24x24 bitmap.
     * The method runs inside the FAB composable, so every recomposition rebuilds all of these
     * bitmaps.
     */
    private fun buildShortcutItems(): ArrayList<ShortcutEntry> {
        val shortcuts = ArrayList<ShortcutEntry>()
        var count = 0

        val thirdShortcutId : Int = timelineViewModel.thirdShortcutIcon.value
        var shortCutType : ShortcutType
        var shortCutTitle : String

        var drawable : Drawable? = null
        var bitmap : Bitmap

        if (thirdShortcutId!=-1) {
            timelineViewModel.thirdShortcutTitle.value?.let {
                // The type is expected to be non-null whenever the slot has both an icon and a
                // title; a null here throws.
                shortCutType = timelineViewModel.thirdShortcutType!!
                shortCutTitle = it
                drawable = context?.let { context ->
                    ContextCompat.getDrawable(context, timelineViewModel.thirdShortcutIcon.value)
                }
                // Integer halving truncates, so a 25-pixel-wide icon gives a 12-pixel-wide bitmap.
                bitmap  = Bitmap.createBitmap(drawable!!.intrinsicWidth/2, drawable!!.intrinsicHeight/2, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                // Setting the bounds to the canvas size scales the drawable down to the half-size
                // bitmap instead of clipping it.
                drawable!!.setBounds(0, 0, canvas.width, canvas.height)
                drawable!!.draw(canvas)
                val shortcut = ShortcutEntry(
                    shortCutType,
                    bitmap.asImageBitmap(),
                    shortCutTitle
                )
                shortcuts.add(count++, shortcut)
            }
        }
        val secondShortcutId : Int = timelineViewModel.secondShortcutIcon.value
        // The second slot goes through the same steps as the third and lands after it.
        if (secondShortcutId!=-1) {
            timelineViewModel.secondShortcutTitle.value?.let {
                shortCutType = timelineViewModel.secondShortcutType!!
                shortCutTitle = it
                drawable = context?.let { context ->
                    ContextCompat.getDrawable(context, timelineViewModel.secondShortcutIcon.value)
                }
                bitmap  = Bitmap.createBitmap(drawable!!.intrinsicWidth/2, drawable!!.intrinsicHeight/2, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                drawable!!.setBounds(0, 0, canvas.width, canvas.height)
                drawable!!.draw(canvas)
                val shortcut = ShortcutEntry(
                    shortCutType,
                    bitmap.asImageBitmap(),
                    shortCutTitle
                )
                shortcuts.add(count++, shortcut)
            }
        }

        val firstShortcutId : Int = timelineViewModel.firstShortcutIcon.value
        // The first slot is added last, so it ends up at the highest index.
        if (firstShortcutId!=-1) {
            timelineViewModel.firstShortcutTitle.value?.let {
                shortCutType = timelineViewModel.firstShortcutType!!
                shortCutTitle = it
                drawable = context?.let { context ->
                    ContextCompat.getDrawable(context, timelineViewModel.firstShortcutIcon.value)
                }
                bitmap  = Bitmap.createBitmap(drawable!!.intrinsicWidth/2, drawable!!.intrinsicHeight/2, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                drawable!!.setBounds(0, 0, canvas.width, canvas.height)
                drawable!!.draw(canvas)
                val shortcut = ShortcutEntry(
                    shortCutType,
                    bitmap.asImageBitmap(),
                    shortCutTitle
                )
                shortcuts.add(count++, shortcut)
            }
        }

        // The list is empty when all three slots are -1 or untitled.
        return shortcuts
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Posts changed on the post details screen arrive here. The subscription is kept in a
        // field so onDestroy can dispose it.
        val observable =  RxBus.getSocialActionsFromPostDetailsState()
        // Subscribing on io and observing on the main thread keeps the handler's writes to
        // Compose-read view model state on the main thread.
        subscription = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The cast expects the posts value to be an ArrayList of PostItem. The matched
                // item is patched in place, so the list object the model holds changes directly.
                val items = this.timelineViewModel.posts.value as ArrayList<PostItem>
                // Matches referenceId against the event's postId. For example, with ids [7, 9, 12]
                // and postId 9, index is 1.
                var index = items.indexOfFirst { postItem -> postItem.referenceId == it.postId }
                // Skips the change when the updated post is not in the list
                if (index==-1) return@subscribe
                // The index is valid here, since a missing post returns early.
                val item = items[index]
                // Only the social fields are copied: likes, comments, going and event status.
                // Every other field of the post stays as loaded.
                item.apply {
                    likes = it.likes
                    likeCount = it.likeCount
                    likeFlag = it.likeFlag
                    comments = it.comments
                    commentsCount = it.commentsCount
                    this.going = it.going
                    this.goingCount = it.goingCount
                    this.eventStatus = it.eventStatus
                }
                items.set(index, item)
                // Hands the timeline both the changed row's position and the patched item through
                // pendingPost.
                timelineViewModel.pendingPost.value = Pair(index,item)
            }

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Remembered across recompositions and starting collapsed. The FAB's setter
                    // and its click handler both write this same holder.
                    val multiFabState = remember { mutableStateOf(MultiFabState.COLLAPSED) }
                    // rememberScaffoldState returns the same object on recomposition, so the field
                    // keeps one instance for the life of this composition.
                    scaffoldState = rememberScaffoldState()
                    // Each recomposition copies the current version response into the event
                    // holder, whose onResume observer runs the update check.
                    appInformationEvents.value = timelineViewModel.versionResource.value
                    // The snackbar host uses the scaffold's own host state, which is where the
                    // status observer sends its messages.
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { SnackbarHost(it) },
                        floatingActionButton = {
                            MultiFloatingActionButton(
                                fabIcon = ImageBitmap.imageResource(R.drawable.ic_add),
                                toState = multiFabState.value,
                                stateChanged = multiFabStateSetter(multiFabState),
                                onFabItemClicked = fabItemClickHandler(this@HomeTimelineFragment, multiFabState),
                                items = buildShortcutItems()
                            )
                        }
                    ) { paddingValues ->
                        val refreshing = remember { derivedStateOf { timelineViewModel.profileImagesStatus.value == LOADING } }
                        // refreshing is derived, so the body is invalidated only when the LOADING
                        // check flips, not on every status change. The unchecked cast expects
                        // postDialogState to hold a pair of a visibility flag and a post.
                        @Suppress("UNCHECKED_CAST")
                        HomeTimelineBodyContent(
                            deleteState = timelineViewModel.postDialogState as MutableState<Pair<Boolean, PostItem?>>,
                            multiFabState = multiFabState,
                            refreshing = refreshing,
                            composeView = this@apply,
                            fragment = this@HomeTimelineFragment,
                            paddingValues = paddingValues
                        )
                    }
                }
            }
        }
    }

    /**
     * Disposal happens at fragment destruction rather than view destruction, so bus events keep
     * patching the model while the fragment sits on the back stack without a view.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }
    override fun onResume() {
        super.onResume()
        clearFocusRecursively()
        resetScreenState()
        // observeLoadingStatus runs only when lastPostId equals the string "0", and this check
        // repeats on every resume.
        if (timelineViewModel.lastPostId.value?.equals("0")!!){
            observeLoadingStatus()
        }
        // Observers are added once per view lifecycle with viewLifecycleOwner; later resumes of
        // the same view skip them.
        if (observersOwner === viewLifecycleOwner) return
        // The owner is recorded before any observer is registered, so the identity check above
        // skips this whole block on the next resume of the same view.
        observersOwner = viewLifecycleOwner
        // These two observers ignore the value and only keep their LiveData sources observed while
        // the view is started.
        timelineViewModel.pageId.observe(viewLifecycleOwner){
        }
        timelineViewModel.canPostGeneralDiscussion.observe(viewLifecycleOwner){
        }
        // SUCCESS shows the data's description and ERROR shows the message, while LOADING and
        // other states show nothing. showSnackbar suspends until the snackbar is dismissed, so
        // each call runs in its own coroutine on the fragment's lifecycleScope.
        statusEvents.observe(viewLifecycleOwner){
            when (it.status) {
                SUCCESS -> {
                    lifecycleScope
                        .launch { scaffoldState.snackbarHostState.showSnackbar(it.data!!.description!!) }
                }
                ERROR -> {
                    lifecycleScope
                        .launch { scaffoldState.snackbarHostState.showSnackbar(it.message!!) }
                }
                else -> {
                }
            }

        }
        // A successful delete reloads the timeline, which no longer lists the post.
        timelineViewModel.deleteResult.observe(viewLifecycleOwner) { RefreshOnSuccessListener(this)(it) }
        // Likes and going lists open in the likes sheet through the activity-scoped view model.
        timelineViewModel.likesResult.observe(viewLifecycleOwner) { ShowViewLikesListener(this)(it) }

        /**
         * Observe App information to add ability to update app
         */
        appInformationEvents.observe(viewLifecycleOwner) { AppVersionCheckListener(this)(it) }
    }

    /**
     * Hides the dialog by setting the flag to false with a blank PostItem rather than null, so
     * this path leaves no null in the pair.
     */
    fun hideDeletePostDialog() {
        timelineViewModel.postDialogState.value = Pair(false, PostItem())
    }

    /** Deletes the post the dialog asked about (only the author's own post sends a request). */
    fun deletePost(postItem: PostItem?) {
        // The dialog closes first, even when postItem is null and no request is sent.
        hideDeletePostDialog()
        postItem?.let { timelineViewModel.requestDelete(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag){
            flag = true
        }
        // Scoped to the activity, so this fragment and any other screen using the activity's
        // provider share one instance.
        viewLikesViewModel = ViewModelProvider(requireActivity())[ViewLikesViewModel::class.java]
        // Observed with viewLifecycleOwner, so the navigation observer is removed with the view
        // and registered again for each new view.
        createPostNavigation.observe(viewLifecycleOwner) { NavigateToPostCreateListener(this)(it) }
    }
}
