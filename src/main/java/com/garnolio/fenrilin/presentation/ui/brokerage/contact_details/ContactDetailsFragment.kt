/*
 * Shows a Compose form in a Hilt-injected fragment where a broker enters name, phone, email and
 * remarks, then submits a rental unit listing. On submit, the unit held in the view model's
 * rentUnit is turned into multipart parts. Each bitmap becomes a JPEG file part and each text
 * field a text/plain body, and these are packed with the contact fields into
 * AddUnitDetailsRequestModel for viewModel.onTriggerEvent with the AddNewRent destination. The
 * view model's dialogState triple drives a result dialog: first shows it, second picks success or
 * error, and third is its text. Closing a success dialog finishes the host activity, while closing
 * an error dialog only hides it.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.contact_details

import android.graphics.Bitmap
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import contactdetails.ContactDetailsFragmentBase
import app.ui.brokerage.BrokerageDestination
import com.garnolio.fenrilin.network.request.brokerage.AddUnitDetailsRequestModel
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ui.theme.PermitStatusColors
import app.util.StringUtils

@AndroidEntryPoint
class ContactDetailsFragment : ContactDetailsFragmentBase() {

    /**
     * Reassigned by rememberScaffoldState inside setContent, so reading it before the first
     * composition throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    /**
     * The view model is scoped to this fragment, so the form text, rentUnit and dialogState read
     * below all come from one shared instance.
     */
    private val viewModel: ContactDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView built here is handed to attachComposeView, and whatever that call
        // returns becomes the fragment's root view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // These three remember calls keep the view model's holder objects across
                    // recompositions, and their .value is read at each use below, so later value
                    // changes are what the theme and dialog see.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    val dialogState = remember { viewModel.dialogState }
                    // The scaffold state is shared with FenriLinScaffoldTheme and the Scaffold
                    // below, so both work on the same snackbar host and drawer state.
                    this@ContactDetailsFragment.scaffoldState = rememberScaffoldState()
                    // Taken from the composition so onTermsClick can open the terms link that
                    // ContactDetailsView passes back.
                    val uriHandler = LocalUriHandler.current

                    // The language and status values are read here on every composition, and the
                    // shared scaffold state is passed in alongside them.
                    FenriLinScaffoldTheme(
                        selectedLanguage.value, status.value, scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.surface
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The name, phone, email and remarks states given here are
                                        // the same objects the submit handler reads, so the
                                        // request carries what the user typed at click time; the
                                        // comments state feeds the alternate name field.
                                        ContactDetailsView(
                                            nameTextState = viewModel.userName,
                                            phoneTextState = viewModel.userMobileNumber,
                                            emailTextState = viewModel.userEmail,
                                            alternateNameTextState = viewModel.comments,
                                            alternateNumberTextState = viewModel.remarks,
                                            onTermsClick = { uri ->
                                                uriHandler.openUri(uri)
                                            },
                                            onSubmitClick = {

                                                val unitInfo = viewModel.rentUnit.value

                                                val imageParts = mutableListOf<MultipartBody.Part>()

                                                // image conversion
                                                unitInfo.image.forEachIndexed { index, bitmap ->
                                                    val baos = ByteArrayOutputStream()
                                                    // The JPEG quality of 80 on a 0 to 100 scale trades
                                                    // image size against detail. The stream grows as
                                                    // compress writes, so no size is set in advance.
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                                                    // The whole compressed image is copied out as one
                                                    // array, so each image is held fully in memory while
                                                    // the parts are built.
                                                    val bytes = baos.toByteArray()
                                                    val requestFile = bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                                                    // The index names each part, so three bitmaps give
                                                    // fields images[0], images[1] and images[2] with
                                                    // files image_0.jpg, image_1.jpg and image_2.jpg.
                                                    val imagePart = MultipartBody.Part.createFormData(
                                                        "images[$index]",
                                                        "image_$index.jpg",
                                                        requestFile
                                                    )
                                                    // The list keeps the order of unitInfo.image, and it
                                                    // is copied into an ArrayList for the request model.
                                                    // Below, any null unit field yields a null part,
                                                    // phone is optional, and userEmail, userName and
                                                    // remarks are asserted with !!, so a null there
                                                    // throws NullPointerException before any request is
                                                    // built. The remarks value is sent as
                                                    // altContactNumber.
                                                    imageParts.add(imagePart)

                                                }

                                                //text data
                                                val requestId = unitInfo.unitId?.toRequestBody("text/plain".toMediaType())
                                                val propertyName = unitInfo.unitName?.toRequestBody("text/plain".toMediaType())
                                                val unitType = unitInfo.unitType?.toRequestBody("text/plain".toMediaType())
                                                val rentBuy = unitInfo.type?.toRequestBody("text/plain".toMediaType())
                                                val bedroom =unitInfo.bedrooms?.toRequestBody("text/plain".toMediaType())
                                                val bathroom = unitInfo.bathrooms?.toRequestBody("text/plain".toMediaType())
                                                val beginDate =
                                                    unitInfo.startDate?.toRequestBody("text/plain".toMediaType())
                                                val endDate =
                                                    unitInfo.endDate?.toRequestBody("text/plain".toMediaType())
                                                val price =
                                                    unitInfo.estimatedPrice?.toRequestBody("text/plain".toMediaType())
                                                val rentTerm =
                                                    unitInfo.rentTerm?.toRequestBody("text/plain".toMediaType())
                                                val description =
                                                    unitInfo.description?.toRequestBody("text/plain".toMediaType())
                                                val features = unitInfo.features.mapNotNull {
                                                    // Each feature maps to one part in the same order as
                                                    // unitInfo.features; a null entry is dropped.
                                                    it?.toRequestBody("text/plain".toMediaType())
                                                }
                                                val inspectionDates =
                                                    unitInfo.inspectionDates?.toRequestBody("text/plain".toMediaType())
                                                val brokerEmail =
                                                    viewModel.userEmail.value!!.toRequestBody("text/plain".toMediaType())
                                                val brokerName =
                                                    viewModel.userName.value!!.toRequestBody("text/plain".toMediaType())
                                                val brokerPhoneNumber = viewModel.userMobileNumber.value?.toRequestBody("text/plain".toMediaType())
                                                val comments = viewModel.remarks.value!!.toRequestBody("text/plain".toMediaType())


                                                val rentData = AddUnitDetailsRequestModel(
                                                    image = ArrayList(imageParts),
                                                    unitId = requestId,
                                                    unitName = propertyName,
                                                    unitType = unitType,
                                                    type = rentBuy,
                                                    bedrooms = bedroom,
                                                    bathrooms = bathroom,
                                                    startDate = beginDate,
                                                    endDate = endDate,
                                                    estimatedPrice = price,
                                                    rentTerm = rentTerm,
                                                    description = description,
                                                    inspectionDates = inspectionDates,
                                                    email = brokerEmail,
                                                    name = brokerName,
                                                    contactNumber = brokerPhoneNumber,
                                                    altContactNumber = comments,
                                                    features = ArrayList(features)
                                                )

                                                viewModel.onTriggerEvent(
                                                    BrokerageDestination.AddNewRent.INSTANCE,
                                                    rentData
                                                )

                                            }
                                        )

                                        // The dialog shows only while first is true. For example,
                                        // Triple(true, true, "Saved") shows the success string in
                                        // the success colour, and Triple(true, false, "Failed")
                                        // shows the error string in the error colour.
                                        if (dialogState.value.first) {
                                            val valueList = dialogState.value.third
                                            // A null third skips the dialog even when first is
                                            // true.
                                            valueList?.let {
                                                SimpleInfoDialog(
                                                    detail = valueList,
                                                    infoText = stringResource(
                                                        id = if (dialogState.value.second) R.string.success else R.string.error
                                                    ),
                                                    textColor = if (dialogState.value.second) PermitStatusColors.success else PermitStatusColors.error,
                                                    success = dialogState.value.second,
                                                    actionText = stringResource(
                                                        R.string.okay
                                                    ),
                                                    onActionClick = {
                                                        if (dialogState.value.second) {
                                                            // Setting first to false removes the dialog on the
                                                            // next composition. The reset runs before finish so
                                                            // the state is cleared even if this fragment
                                                            // outlives the call.
                                                            viewModel.dialogState.value =
                                                                Triple(first = false, second = false,third = "")
                                                            // After a successful submit, pressing the action
                                                            // button closes the host activity instead of
                                                            // returning to the form.
                                                            requireActivity().finish()
                                                        } else {
                                                            // On error the form stays open with its entered
                                                            // values, so the user can correct them and submit
                                                            // again.
                                                            viewModel.dialogState.value =
                                                                Triple(first = false, second = false,third = "")
                                                        }
                                                    },
                                                    onDismiss = {
                                                        if (dialogState.value.second) {
                                                            // Dismissing by tapping outside or pressing back
                                                            // follows the same success and error split as the
                                                            // action button.
                                                            viewModel.dialogState.value =
                                                                Triple(first = false, second = false,third = "")
                                                            requireActivity().finish()
                                                        } else {
                                                            // The reset triple matches the one used by the
                                                            // action button, so every close path leaves
                                                            // dialogState in one known hidden state.
                                                            viewModel.dialogState.value =
                                                                Triple(first = false, second = false,third ="")
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks and logs the screen
     */
    override fun onResume() {
        // The super call runs first, and the two calls below then repeat on every resume, not only
        // when the screen is first created.
        super.onResume()
        StringUtils.trackScreen(this)
        StringUtils.logScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call runs before the flag is set and before loading status is observed.
        super.onViewCreated(view, savedInstanceState)

        // Whatever flag held before, it is true once the view has been created.
        if (!flag) {
            flag = true
        }

        // This runs on each view creation, after the compose content has been set up in
        // onCreateView.
        observeLoadingStatus()
    }
}
