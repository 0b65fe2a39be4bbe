/*
 * Shows the details of one service post in a Compose screen hosted by a fragment. onViewCreated
 * takes the post from the "route_args" argument, or an empty default item, and stores it in the
 * ServicesViewModel's selectedPost. The composed content reads selectedPost back to choose an
 * in-progress or closed state, log a tracking event, and format the request and planned dates.
 * ProductDetailsItemView then receives the post, the chosen state, the language code and both
 * formatted strings.
 */
package com.garnolio.fenrilin.presentation.ui.services.request_details.orderDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import java.util.Locale

class OrderDetailsFragment :BaseFragment() {
    /**
     * viewModels scopes this ServicesViewModel to the fragment, so the selectedPost written in
     * onViewCreated is the same one the composition reads.
     */
    private val viewModelDelegate by viewModels<ServicesViewModel>()
    private val servicesViewModel get() = viewModelDelegate
    /**
     * Assigned from rememberScaffoldState during composition, so reading it before the content has
     * composed throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // remember keeps the same language holder across recompositions, and the theme
                    // reads its current value each time it composes.
                    val language = remember{
                        servicesViewModel.language
                    }
                    scaffoldState = rememberScaffoldState()
                    FenriLinScaffoldTheme (language = language.value, scaffoldState = scaffoldState){
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState
                            }
                        ) {
                            Surface(
                                color = MaterialTheme.colors.background, modifier = Modifier
                                    .padding(it)
                            ) {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
                                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                                        val openAndCloseServicePostsItem = servicesViewModel.selectedPost.value
                                        // Lowercasing with an English locale keeps the comparison
                                        // with lowercase status words independent of the device
                                        // locale, such as the Turkish dotted i.
                                        val status = servicesViewModel.selectedPost.value.status?.lowercase(Locale("en"))
                                        // Every status except "closed", null included, maps to
                                        // InProgress, so only a closed post is shown as Closed,
                                        // with its final price and rating.
                                        val valuesIntroductionScreen =  if(status == "In Progress" || status == "open"){
                                            // trackEvent sits in the composable body, so it runs
                                            // on every composition of this column, not only once
                                            // per opening of the screen.
                                            servicesViewModel.trackEvent("Open A Service Details Inprogresss")
                                            ServiceState.InProgress
                                        }else if(status != "closed"){
                                            servicesViewModel.trackEvent("Open A Service Details Inprogresss")
                                            ServiceState.InProgress
                                        }else{
                                            servicesViewModel.trackEvent("Open A Service Details History")
                                            ServiceState.Closed
                                        }
                                        // Shadows the remembered theme language above. This is the
                                        // selected language's code string, which is passed to the
                                        // item view.
                                        val language = servicesViewModel.preferenceHelper.selectedLanguage.code
                                        // The pattern yields a two-digit day, the full month name
                                        // and a four-digit year. toString turns the formatter's
                                        // result into the text that is shown.
                                        val dateAdded = servicesViewModel.dateAndTimeUtils.formatDateDefault(servicesViewModel.selectedPost.value.requestTime, "dd MMMM yyyy").toString()
                                        // A planned date is shown as the default-format day and a
                                        // 12-hour time such as "03 : 45 PM", joined by " - ". A
                                        // null or empty value falls back to the not-scheduled
                                        // string resource.
                                        val scheduleDate = if(!servicesViewModel.selectedPost.value.plannedDate.isNullOrEmpty()){
                                            val formatDay = servicesViewModel.dateAndTimeUtils.formatDateDefault(servicesViewModel.selectedPost.value.plannedDate)
                                            val formatHour =  servicesViewModel.dateAndTimeUtils.formatDateDefault(servicesViewModel.selectedPost.value.plannedDate, "hh : mm a")
                                            "$formatDay - $formatHour"
                                        }else{
                                            stringResource(R.string.services_not_schedule)
                                        }
                                        ProductDetailsItemView(service = openAndCloseServicePostsItem, type = valuesIntroductionScreen, lang = language, formattedRequestDate = dateAdded, formattedPlannedDate = scheduleDate)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BaseFragment's flag is set on the first view creation and stays true
        // after that.
        if (!flag) {
            flag = true
        }
        // If there are no arguments, or no parcelable under "route_args", a default-constructed
        // OpenAndCloseServicePostsItem is used, so this assignment never stores null.
        val servicesPost: OpenAndCloseServicePostsItem = arguments?.getParcelable("route_args") ?: OpenAndCloseServicePostsItem()
        servicesViewModel.selectedPost.value = servicesPost

    }

}
