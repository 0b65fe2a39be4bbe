/*
 * Fills fragment members by hand. Each overload is chosen at compile time by the argument's
 * declared type and writes baseApplication from appComponent.application. The BaseFragment
 * catch-all sends a runtime LoginFragment to injectLoginFragment for its extra biometric wiring.
 * View model factories are not built here but taken from activityComponent. No state is kept
 * beyond the three constructor values, so one instance can inject any number of fragments. The
 * LoginFragment path does need the host fragment to be attached, because it calls
 * requireActivity().
 */
package app.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import biometric.AuthViewModel
import com.garnolio.fenrilin.di.BiometricModule
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment

/**
 * FragmentComponent implementation that fills fragment fields from appComponent, and that reaches
 * activity-level factories through activityComponent. The fragment passed to the constructor is
 * the host this component was made for. The fragment passed to each inject overload is the
 * instance that receives the fields. In every overload except the LoginFragment one, only the
 * argument is touched.
 */
class FragmentComponent constructor(
    val appComponent: AppComponent,
    val activityComponent: ActivityComponent,
    val fragment: Fragment
) : MainComponent() {

    /** A fragment's view models come from its activity's factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    /**
     * Each single-argument override below has this one-line shape. It calls get() once per
     * injection, so a fragment receives whatever appComponent.application yields at that moment,
     * and injecting the same fragment twice just repeats the assignment.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Which overload runs is fixed at compile time by the argument's declared type. A fragment
     * held in a variable typed as BaseFragment goes to the catch-all at the end instead, even when
     * a more specific overload exists here.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.complaints.add_complaint.AddComplaintFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * AddCommunityFragment is also the simple name of the manage_properties screen handled by
     * injectAddCommunityFragment and of the add_community_district screen further down. Only the
     * package in the parameter type tells this contact_us overload apart.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * injectAddUnitFragment is declared a second time for the profile package's AddUnitFragment.
     * The two are overloads of one name, told apart only by parameter type.
     */
    override fun injectAddUnitFragment(fragment: com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Parameter types carry full package names because several screens share simple names, such as
     * AddCommunityFragment, QrFragment, CyraVexFragment, IxreRenFragment and ContactUsFragment,
     * which plain imports could not tell apart in one file.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.requests_and_permissions.attachments.AttachmentsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * AutoAuthenticationCodeFragment is a different type from the AuthenticationCodeFragment
     * overload further down and from the ValuAuthenticationCodeFragment that goes through
     * injectFragment. All three only set baseApplication.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Named methods such as injectBillsListing are separate functions from the inject overloads,
     * so calling inject with this fragment never reaches this body. Callers must use the name to
     * get here.
     */
    override fun injectBillsListing(fragment: com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This overload takes the IxreRenFragment from authentication.add_community_brisavan. The
     * class of the same name in manage_properties.add_community_brisavan goes through
     * injectIxreRen instead.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location.AddComplaintLocationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is one of three obvefen screens, alongside ObveFenFragment through inject and
     * QueuingNumberFragment through injectQueuingNumberFragment, and all of them get the same
     * single field.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the beach_conditions listing screen. Its details screen, JaldeRelFragment, has its
     * own overload below with the same body.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The discover package's details, search, listing, deals, favourite and brisavan listing
     * screens each have their own inject overload, all with this body.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Event details and the event list, through injectEventsFragment, use named methods rather
     * than inject overloads, so a call must name them.
     */
    override fun injectEventDetailsFragment(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.services.request_details.ServicesRequestDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The gate pass screens are this create screen, the gate_pass QrFragment and
     * GatePassesFragment, and each has its own inject overload.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This named method takes the help_center ContactUsFragment. The authentication.contact_us
     * ContactUsFragment has its own inject overload lower down, and both assign only
     * baseApplication.
     */
    override fun injectContactUsFragment(fragment: com.garnolio.fenrilin.presentation.ui.help_center.fragments.ContactUsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectHelpCenterFragment(fragment: com.garnolio.fenrilin.presentation.ui.help_center.fragments.HelpCenterFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The three brokerage listing-type screens are each filled through a differently named method:
     * assisted here, serviced through injectLannoToFragment and manual through injectObbeTix.
     */
    override fun injectAssistedListingFragment(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectChangePassword(fragment: com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.services.service_cart.ServicesCartFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * injectHome takes the lyve HomeFragment, injectHomeFragment takes IxraNexHomeFragment, and
     * the fenrilin_home HomeTimelineFragment uses inject, so the three home screens never share a
     * method.
     */
    override fun injectHome(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The common image preview and text preview fragments (the latter through
     * injectTextPreviewFragment) get only baseApplication, whichever activity hosts them.
     */
    override fun injectImagePreviewFragment(fragment: com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This takes the manage_properties AddCommunityFragment. The contact_us and
     * add_community_district classes of the same name go through inject overloads instead.
     */
    override fun injectAddCommunityFragment(fragment: com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The public_area_brisavan screens are latest launches here, projects through injectProjects
     * and IxraNexHomeFragment through injectHomeFragment.
     */
    override fun injectLatestLaunchesFragment(fragment: com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Three QrFragment types exist: gate_pass here, and beach_pass and identity_badge below. Each
     * overload accepts only its own package's class.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The valu_Installments flow spans user verification, these installment plans, the
     * authentication code through injectFragment and the receipt through injectReceiptFragment,
     * and none of them gets more than baseApplication.
     */
    override fun injectInstallmentPlansFragment(fragment: com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the manage_properties listing. Its add screens use injectAddCommunityFragment,
     * injectAddUnitFragment and injectIxreRen.
     */
    override fun injectLandaBexFragment(fragment: com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectLannoToFragment(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the gate_notification listing. The create screen, CreatePelvoToFragment, has its own
     * overload further down.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The reservation screens (court, schedule and info details, and the reservation home) each go
     * through an inject overload with this body.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the truck_permits home screen. Creating a permit is handled by injectCreatePermit.
     */
    override fun injectNordaVanHomeFragment(fragment: com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The payment plan screens are split between named methods (this one, the property plan and
     * the dorra plan) and inject overloads (the marakez and maintenance plans).
     */
    override fun injectMyPaymentPlan(fragment: com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectPropertyPaymentPlanFragment(fragment: com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectRegisterTypeFragment(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.services.add_unit_location.AddUnitLocationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectShopFragment(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /** Nothing to fill: this fragment takes no members from the component. */
    override fun injectViewLikesFragment() {
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the timeline screen under home_timeline. The lyve HomeFragment and
     * HomeTimelineFragment beside it are filled by other methods.
     */
    override fun injectTimelineFragment(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the authentication.contact_us ContactUsFragment. The help_center class of the same
     * name is filled by injectContactUsFragment.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectMaintenanceFragment(fragment: com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectQueuingNumberFragment(fragment: com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectReceiptFragment(fragment: com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the beach_pass QrFragment. Passing a gate_pass or identity_badge QrFragment picks
     * that package's overload instead.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * injectFragment is also declared for the brokerage ContactDetailsFragment. The argument's
     * declared type picks which of the two bodies runs, and both set the same field.
     */
    override fun injectFragment(fragment: com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.discover.deals.ZalvoTecDealsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectHomeFragment(fragment: com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the third AddCommunityFragment handled in this class, for the add_community_district
     * package.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectCommunityInfoFragment(fragment: com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.ComplaintDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectFragment(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * CyraVexFragment exists in register_owner_info, register_brisavan_owner_info and
     * register_dorra_owner_info, and each gets its own overload. They differ only in parameter
     * type.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details.DeliveryDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the discover tab of the bottom navigation. BrisavanDiscoverFragment above is a
     * separate type with its own overload.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectEventsFragment(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Forgot password uses a named method, while the two forgot email screens, plain and brisavan,
     * are inject overloads.
     */
    override fun injectForgotPassword(fragment: com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the second injectAddUnitFragment, for the profile AddUnitFragment. The
     * manage_properties one is matched by the earlier declaration.
     */
    override fun injectAddUnitFragment(fragment: com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectPostDetailsFragment(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The manage_users screens are filled through injectGallaDexFragment,
     * injectInviteHouseholdMemberFragment, manageUsers and the DelegateFragment overload.
     */
    override fun injectGallaDexFragment(fragment: com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.identity_badge.galneto.GalnetoFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home.HomeTimelineFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ScheduleDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Bill details pairs with injectBillsListing. The utilities UtilityBillsFragment is a separate
     * inject overload.
     */
    override fun injectBillDetailsFragment(fragment: com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /** Nothing to fill: this fragment takes no members from the component. */
    override fun injectCommunitySwitchFragment() {
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectPersonalInformationFragment(fragment: com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectInviteHouseholdMemberFragment(fragment: com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectProjects(fragment: com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This takes the manage_properties IxreRenFragment, a different class from the authentication
     * one matched by the inject overload.
     */
    override fun injectIxreRen(fragment: com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /** Nothing to fill: this fragment takes no members from the component. */
    override fun injectManageUsers() {
    }

    /**
     * The ManageUsersFragment listing is filled here through manageUsers. injectManageUsers above
     * takes no argument, so it cannot fill this fragment.
     */
    override fun manageUsers(fragment: com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectCreatePermit(fragment: com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectObbeTix(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectOnBoarding(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectDorraPaymentPlanFragment(fragment: com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectPlanTypes(fragment: com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the register_brisavan_owner_info CyraVexFragment, one of three overloads that share
     * that simple name.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun injectTextPreviewFragment(fragment: com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the identity_badge QrFragment, the last of the three QR overloads. GalnetoFragment
     * from the same package has its own overload.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.identity_badge.qr.QrFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUsersFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the beach_pass create screen. Its QR and listing screens, QrFragment and
     * BeachPassesFragment, are separate overloads above.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.ComplaintsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * This is the payment_plan maintenance screen, a different type from the drawer's
     * MaintenanceFragment that injectMaintenanceFragment handles.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * LoginFragment is the only fragment here that gets more than baseApplication. It also gets a
     * biometricPromptManager built around an AuthViewModel, which needs the host activity and a
     * ResourceProvider. Keep that extra wiring here if the login screen's biometric setup changes.
     */
    fun injectLoginFragment(fragment: LoginFragment) {
        // The method is not an override, so it runs only on a direct call or through the runtime
        // check in the catch-all. baseApplication is written first, so it is already set if
        // requireActivity() below throws because the host fragment is detached, or if the cast
        // fails because the host activity is not an AppCompatActivity.
        fragment.baseApplication = appComponent.application.get()
        // The ResourceProvider is fetched once before the AuthViewModel is built, so one instance
        // reaches both the view model and the biometric prompt manager that wraps it.
        val resourceProvider: ResourceProvider = appComponent.resourceProvider.get()
        // The activity is taken from the component's own fragment, not from the injected one
        fragment.biometricPromptManager = BiometricModule.provideLazyBiometricPromptManager(
            AuthViewModel(
                (this.fragment.requireActivity() as AppCompatActivity),
                resourceProvider
            )
        )
        appComponent.application.get()
    }

    /**
     * Catch-all for any BaseFragment with no more specific overload at the call site. Kotlin
     * always prefers the most specific overload, so a subtype listed above still lands in its own
     * method. Through this one a fragment gets only baseApplication, except LoginFragment, which is
     * told apart by its runtime type.
     */
    override fun inject(fragment: BaseFragment) {
        // LoginFragment has no Hilt base of its own and reaches this catch-all through
        // InjectingFragment, so its extra members are filled here by its runtime type.
        if (fragment is LoginFragment) {
            // Delegating keeps the LoginFragment wiring in one place, so a direct
            // injectLoginFragment call and this runtime-typed path give the fragment the same
            // members.
            injectLoginFragment(fragment)
            // Returning here stops the generic assignment below from running a second time, since
            // injectLoginFragment has already set baseApplication.
            return
        }
        // Every fragment other than LoginFragment ends here with the same single assignment the
        // typed overloads make, so going through the catch-all changes nothing for them.
        fragment.baseApplication = appComponent.application.get()
    }
}
