/*
 * Backs the main screen by turning stored user and community preferences into LiveData, forwarding
 * analytics events, running logout through the auth repository and building the navigation menu.
 * Callers pass feature keys to addNavigationItem one at a time. Each call appends one (enabled,
 * destination id) pair to the shared menuItems list and then republishes that whole list through
 * navigationItems. Nothing in this class clears menuItems, so calling again with the same key adds
 * a second pair for that destination. logoutState receives every Resource emitted by the
 * repository's logout flow.
 */
package com.garnolio.fenrilin.presentation.ui.main

import app.analytics.AnalyticsLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.utils.HomeNavigation
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.AuthRepository
import app.util.SingleLiveEvent
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val communitySettings: CommunitySettings,
    val limitedProfileSettings: LimitedProfileSettings,
    val analytics: AnalyticsLogger,
) : ViewModel() {
    /**
     * These starting values are read once, when the ViewModel is built, so later changes to the
     * preferences show up only if something sets these values again.
     */
    val userName = MutableLiveData<String>().apply { setValue(preferenceHelper.userName) }
    /**
     * The pending count is held as text and starts at "0" until something else sets it.
     */
    val pendingCount = MutableLiveData<String>().apply { setValue("0") }
    val communityName = MutableLiveData<String>().apply { setValue(preferenceHelper.communityName) }
    /**
     * If getResizedProfileImage() returns null, Kotlin's toString on a nullable value gives the
     * text "null" rather than an empty value.
     */
    val resizedProfileImage = MutableLiveData<String>().apply { setValue(preferenceHelper.getResizedProfileImage().toString()) }
    /**
     * This is given the same ArrayList instance as menuItems, not a copy, so observers get the
     * list object that later calls keep changing.
     */
    val navigationItems = MutableLiveData<ArrayList<Pair<Boolean, Int>>>()
    val navigation = SingleLiveEvent<HomeNavigation>()
    val logoutState = MutableLiveData<Resource<Status>>()

    /**
     * Forwards the category and action to the analytics logger unchanged.
     */
    fun logEvent(category: String, action: String) {
        analytics.logEvent(category, action)
    }

    /**
     * Pairs stay in call order. The Boolean says whether the entry is enabled, and the Int is the
     * navigation destination id.
     */
    val menuItems = arrayListOf<Pair<Boolean, Int>>()

    /**
     * The outer launch only starts a second collector on viewModelScope, so both stop when the
     * ViewModel is cleared. Each value the flow emits, such as a loading state and then a result,
     * replaces logoutState in turn.
     */
    fun logout(request: RefreshTokenRequestModel) {
        viewModelScope.launch {
            repository.logout(request)
                .onEach { logoutState.value = it }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The key is matched without regard to case, using Locale.ROOT, so "Gate_Pass" selects the
     * "gate_pass" branch. A key that matches no branch adds nothing, but the list is still
     * published again.
     */
    fun addNavigationItem(name: String) {
        val community =
            preferenceHelper.myCommunities.firstOrNull { it.community_id == preferenceHelper.getCommunityId() }
        when (name.lowercase(Locale.ROOT)) {
            "ID_BADGE".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    // The app id check comes first, so in that build the badge stays hidden even
                    // when showMyMivoDor() returns true.
                    FlavorParams.APP_ID == ApplicationID.Brisavan.appID -> {
                        false
                    }

                    communitySettings.showMyMivoDor() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_identity_badge
            }

            "GATE_PASS".lowercase(Locale.ROOT) -> {
                // The entry is enabled only when the community shows visitor management and
                // canInviteGuestToGate() is false. For example, if both are true, the entry is
                // disabled.
                val isEnabled = when {
                    communitySettings.showManageVisitors() &&
                            !limitedProfileSettings.canInviteGuestToGate() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_gate_passes
            }

            "BEACH_PASS".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    // Same rule as gate passes: the community setting must be on and the
                    // limited-profile check must be false.
                    communitySettings.showManageBeachPasses() &&
                            !limitedProfileSettings.canInviteGuestToBeach() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_beach_passes
            }

            "ENTRY_PASS".lowercase(Locale.ROOT) -> {
                // Enabled when entry passes are shown and canSendEntryRequest() returns false.
                // Otherwise the same destination is still added, but disabled.
                if (communitySettings.showEntryPasses() &&
                    !limitedProfileSettings.canSendEntryRequest()
                )
                    menuItems += true to R.id.navigation_gate_entry_request
                else
                    menuItems += false to R.id.navigation_gate_entry_request
            }

            "REQUESTS".lowercase(Locale.ROOT) -> {
                // Requests need canPostRequest() to be true and requestAndPermissionIsIncluded()
                // to be false.
                if (communitySettings.canPostRequest() &&
                    !limitedProfileSettings.requestAndPermissionIsIncluded()
                )
                    menuItems += true to R.id.navigation_requests_and_permissions
                else
                    menuItems += false to R.id.navigation_requests_and_permissions
            }

            "COMPLAINTS".lowercase(Locale.ROOT) -> {
                // Complaints need canPostIssues() to be true and showPostIssues() to be false.
                if (communitySettings.canPostIssues() &&
                    !limitedProfileSettings.showPostIssues()
                )
                    menuItems += true to R.id.navigation_complaints
                else
                    menuItems += false to R.id.navigation_complaints
            }

            "VIOLATIONS".lowercase(Locale.ROOT) -> {
                // Violations depend only on the community setting, with no limited-profile check.
                if (communitySettings.showViolations())
                    menuItems += true to R.id.navigation_violations
                else
                    menuItems += false to R.id.navigation_violations
            }

            "UTILITIES".lowercase(Locale.ROOT) -> {
                // Utilities and payment plans are always added as disabled.
                menuItems += false to R.id.navigation_utilities
            }

            "PAYMENT_PLAN".lowercase(Locale.ROOT) -> {
                menuItems += false to R.id.navigation_financials
            }

            "BILLS".lowercase(Locale.ROOT) -> {
                // The invoices entry takes its enabled flag straight from showInvoices().
                menuItems += communitySettings.showInvoices() to R.id.navigation_invoices
            }

            "MAINTENANCE".lowercase(Locale.ROOT) -> {
                // A when with only an else branch always gives false, so maintenance is always
                // disabled.
                val isEnabled = when {
                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_maintenance
            }

            "RESERVATION".lowercase(Locale.ROOT) -> {
                // Reservations are enabled only when shouldShowReservation() is true and
                // canOpenReservations() is false.
                val isEnabled = when {
                    communitySettings.shouldShowReservation() &&
                            !limitedProfileSettings.canOpenReservations() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_reservation
            }

            "OBVEFEN".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_obvefen
            }

            "MANAGE_USERS".lowercase(Locale.ROOT) -> {
                // Manage users, manage properties, community info and help center each have only
                // an else branch returning true, so they are always enabled.
                val isEnabled = when {
                    else -> {
                        true
                    }
                }
                menuItems += isEnabled to R.id.navigation_gate_pass_listing
            }

            "GOLF_SHUTTLE".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_golf_shuttle
            }

            "MANAGE_PROPERTIES".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    else -> {
                        true
                    }
                }
                menuItems += isEnabled to R.id.navigation_manage_properties
            }

            "BROKERAGE".lowercase(Locale.ROOT) -> {
                // Brokerage needs the community setting and an ownerProperties list that is
                // neither null nor empty. For example, with the setting on but no owner
                // properties, it is disabled.
                menuItems += (if (
                    communitySettings.showBrokerage() &&
                    !preferenceHelper.ownerProperties.isNullOrEmpty()
                ) {
                    true
                } else {
                    false
                }) to R.id.navigation_brokerage
            }

            "TRUCK_PERMITS".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_truck_permits
            }

            "BEACH_CONDITIONS".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    // Beach conditions follow showLanriNor() alone.
                    communitySettings.showLanriNor() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                menuItems += isEnabled to R.id.navigation_beach_conditions
            }

            "COMMUNITY_INFO".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    else -> {
                        true
                    }
                }
                menuItems += isEnabled to R.id.navigation_community_info
            }

            "CONTACT_US".lowercase(Locale.ROOT) -> {
                // The contact-us key always adds a disabled entry.
                menuItems += false to R.id.navigation_contact_us
            }

            "HELP_CENTER".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    else -> {
                        true
                    }
                }
                menuItems += isEnabled to R.id.navigate_help_center
            }

            "PHONE_DIRECTORY".lowercase(Locale.ROOT) -> {
                val isEnabled = when {
                    // As with the identity badge, the app id check is made first, so in that build
                    // the directory stays disabled whatever showContacts() returns.
                    FlavorParams.APP_ID == ApplicationID.Brisavan.appID -> {
                        false
                    }

                    communitySettings.showContacts() -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                // This uses the same destination id as CONTACT_US, so if both keys are passed, the
                // list holds two pairs for one destination, possibly with different flags.
                menuItems += isEnabled to R.id.navigation_contact_us
            }
        }
        // The whole list is published again after every call, including calls whose key matched no
        // branch.
        navigationItems.value = menuItems
    }
}
