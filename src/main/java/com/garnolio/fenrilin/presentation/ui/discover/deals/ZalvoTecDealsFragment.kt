/*
 * Builds the deals screen as a Compose tree inside a ComposeView and hands it to the inherited
 * attachComposeView. The tree lists viewModel.offersDeals through ZalvoTecDealsViewCompose, and
 * tapping an item navigates with an action that carries the item's id and inside values. The
 * scaffoldState created during composition is shared by the theme wrapper and the Scaffold. Each
 * resume calls StringUtils register and then refresh, and onViewCreated uses the inherited flag to
 * call observeLoadingStatus once.
 */
package com.garnolio.fenrilin.presentation.ui.discover.deals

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.zalvotec.ZalvoTecDealsFragmentBase
import app.zalvotec.NavigateToBusinessDetailsAction
import androidx.navigation.Navigation
import app.util.StringUtils
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme

class ZalvoTecDealsFragment: ZalvoTecDealsFragmentBase(){

    /**
     * viewModels() scopes the DiscoverViewModel to this fragment, creates it on first access and
     * keeps it across configuration changes.
     */
    val viewModel: DiscoverViewModel by viewModels()

    /**
     * This is assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var snackbarShown: MutableState<Boolean>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // rememberScaffoldState returns the same object on every recomposition, so
                    // reassigning the field keeps it pointing at the state the Scaffold uses.
                    scaffoldState = rememberScaffoldState()
                    snackbarShown = remember { mutableStateOf(false) }
                    FenriLinScaffoldTheme(scaffoldState = scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState
                            }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier
                                    .padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ){
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The lambda runs only on a tap, so the NavController is
                                        // looked up at click time rather than during composition.
                                        ZalvoTecDealsViewCompose(viewModel.offersDeals) { item: Deals ->
                                            val navigationController = Navigation.findNavController(this@apply)
                                            navigationController.navigate(
                                                NavigateToBusinessDetailsAction(
                                                    ZalvoTecData(
                                                    id = item.id,
                                                    inside = item.inside
                                                )))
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

    override fun onResume() {
        super.onResume()
        // Register comes before refresh, and the pair runs on every resume, not just the first.
        StringUtils.register(this@ZalvoTecDealsFragment)

        StringUtils.refresh(this@ZalvoTecDealsFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This class never resets flag, so observeLoadingStatus runs at most once per fragment
        // instance, even when the view is recreated from the back stack.
        if(!flag ) {
           flag = true
            observeLoadingStatus()
        }
    }

}
