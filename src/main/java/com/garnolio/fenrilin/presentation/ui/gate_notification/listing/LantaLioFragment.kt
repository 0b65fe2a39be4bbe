/*
 * Shows a Compose screen that lists gate notification invites and lets the user create one or
 * delete one after confirming. The fragment builds a ComposeView whose content reads the view
 * model's status, language and invites, and feeds status into the inherited loadingStatus. A
 * delete tap stores the chosen invite on the view model and opens a confirm dialog. Confirming
 * logs an analytics event and sends RemoveInvite. Each time the view is created, GetInvites is
 * sent.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import app.pelvoto.PelvoToEvent
import app.lantalio.LantaLioFragmentBase
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class LantaLioFragment : LantaLioFragmentBase() {

    /**
     * Created lazily and scoped to this fragment, so the same instance survives configuration
     * changes.
     */
    private val lantaLioViewModel: LantaLioViewModel by viewModels()

    init {
        SnackBarController(lifecycleScope)
    }

    /**
     * Assigned inside setContent, so it may only be read after the first composition has run.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var isExpanded: MutableState<Boolean>

    lateinit var showDeleteDialog: MutableState<Boolean>

    fun getViewModel() = lantaLioViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        return attachComposeView {

            val composeView = ComposeView(requireContext())

            composeView.setContent {
                // Only the state holder's reference is remembered. Reading .value still subscribes
                // this content, so a new language recomposes the theme.
                val selectedLanguage = remember { getViewModel().selectedLanguage }
                val status = remember { getViewModel().status }

                // These fields are reassigned on every recomposition. Because of remember, each
                // pass stores the same state objects again, so the lambdas below always see the
                // current ones.
                scaffoldState = rememberScaffoldState()

                isExpanded = remember { mutableStateOf(false) }

                showDeleteDialog = remember { mutableStateOf(false) }

                // Written during composition, and reading status.value makes this content
                // recompose on each status change. The inherited loadingStatus therefore tracks
                // the view model's status.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {

                    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
                        scaffoldState
                    }, ) {
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.background

                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {

                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally) {

                                    // The click lambdas capture composeView, so navigation uses
                                    // the NavController found from this view.
                                    LantaLioView(
                                        apiStatus = status,
                                        invitesList = getViewModel().invites,
                                        onCreateNewPelvoToClick = {
                                            findNavController(composeView).navigate(
                                                R.id.navigateToCreatePelvoToFragment,
                                                args = Bundle(),
                                                navOptions = null
                                            )
                                        },
                                        onDeleteNewPelvoToClick = { invite ->
                                            getViewModel().inviteId = invite
                                            showDeleteDialog.value = true

                                        }
                                    )
                                }


                                // The dialog is composed only while the flag is true. Clearing it
                                // in either button removes the dialog on the next recomposition.
                                if (showDeleteDialog.value == true) {
                                    ComposeConfirmDialog(
                                        title = getViewModel().resourceProvider.getString(R.string.gate_notifications_delete),
                                        message = null,
                                        positiveLabel = getViewModel().resourceProvider.getString(R.string.okay),
                                        negativeLabel = getViewModel().resourceProvider.getString(R.string.cancel),
                                        onDismiss = {},
                                        onPositiveActionClick = {
                                            showDeleteDialog.value = false
                                            getViewModel().analytics.logEvent("Remove Gate Notification", "Gate Notification")
                                            getViewModel().onTriggerEvent(
                                                PelvoToEvent.RemoveInvite
                                            )
                                        },
                                        onNegativeActionClick = {
                                            showDeleteDialog.value = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }


            // This is the lambda's result and becomes the view handed back from onCreateView.
            composeView
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the locale and layout direction are applied again each time the
        // fragment returns to the foreground.
        StringUtils.updateLocale(this)
        StringUtils.updateLayoutDirection(this)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // After this check, flag is true whatever it held before.
        if (flag == false) {
            flag = true
        }

        // Sent on every view creation, including a return from the back stack, so the list is
        // refetched each time.
        getViewModel().onTriggerEvent(
            PelvoToEvent.GetInvites
        )

        observeLoadingStatus()

    }


}
