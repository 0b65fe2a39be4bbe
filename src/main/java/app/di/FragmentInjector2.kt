package app.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import biometric.AuthViewModel
import com.garnolio.fenrilin.di.BiometricModule
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeFragment
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansFragment
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptFragment
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationFragment
import com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewFragment
import com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewFragment
import com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupFragment
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraFragment
import com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberFragment
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeFragment
import com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeFragment
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceFragment
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportFragment
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailFragment
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanFragment
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordFragment
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginFragment
import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaFragment
import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexFragment
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUsersFragment
import com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeFragment
import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureFragment
import com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginFragment
import com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelFragment
import com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorFragment
import com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToFragment
import com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesFragment
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsFragment
import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.open_requests.OpenRequestsFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesFragment
import com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoFragment
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint.AddComplaintFragment
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location.AddComplaintLocationFragment
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.ComplaintDetailsFragment
import com.garnolio.fenrilin.presentation.ui.complaints.tabs_view.ComplaintsFragment
import com.garnolio.fenrilin.presentation.ui.discover.deals.ZalvoTecDealsFragment
import com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsFragment
import com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecFragment
import com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteFragment
import com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecFragment
import com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchFragment
import com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToFragment
import com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrFragment
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.ContactUsFragment
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.HelpCenterFragment
import com.garnolio.fenrilin.presentation.ui.identity_badge.listing.IdentityBadgesFragment
import com.garnolio.fenrilin.presentation.ui.identity_badge.galneto.GalnetoFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home.HomeTimelineFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopFragment
import com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexFragment
import com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceFragment
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsFragment
import com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityFragment
import com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenFragment
import com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateFragment
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberFragment
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexFragment
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersFragment
import com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanFragment
import com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanFragment
import com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanFragment
import com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanFragment
import com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanFragment
import com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitFragment
import com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageFragment
import com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordFragment
import com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexFragment
import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationFragment
import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileFragment
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeFragment
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesFragment
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.attachments.AttachmentsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.categories.RequestsCategoriesFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details.DeliveryDetailsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestDetailsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsFragment
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsFragment
import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsFragment
import com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeFragment
import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ScheduleDetailsFragment
import com.garnolio.fenrilin.presentation.ui.services.add_services.AddServicesFragment
import com.garnolio.fenrilin.presentation.ui.services.add_unit_location.AddUnitLocationFragment
import com.garnolio.fenrilin.presentation.ui.services.request_details.ServicesRequestDetailsFragment
import com.garnolio.fenrilin.presentation.ui.services.request_details.orderDetails.OrderDetailsFragment
import com.garnolio.fenrilin.presentation.ui.services.service_cart.ServicesCartFragment
import com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationFragment
import com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberFragment
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenFragment
import com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitFragment
import com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details.PermitDetailsFragment
import com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeFragment
import com.garnolio.fenrilin.presentation.ui.utilities.balance.NorlaTraFragment
import com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsFragment
import com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesFragment
import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsFragment
import com.garnolio.fenrilin.presentation.ui.violations.listing.ViolationsListingFragment
import lifecycle.ViewModelFactories.ComponentHandle

/**
 * FragmentComponent implementation that fills fragment fields from appComponent, and that reaches
 * activity-level factories through activityComponent. The fragment passed to the constructor is
 * the host this component was made for. The fragment passed to each inject overload is the
 * instance that receives the fields. In every overload except the LoginFragment one, only the
 * argument is touched.
 */
class FragmentInjector2 constructor(
    val appComponent: AppComponent2,
    val activityComponent: ActivityComponent,
    val fragment: Fragment
) : MainComponent() {

    /** A fragment's view models come from its activity's factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()


    /**
     * Nearly every overload has the same single step: assign baseApplication from
     * appComponent.application. Kotlin picks the overload from the static type at the call site. A
     * new fragment type therefore needs its own override here to get its field set, if
     * FragmentComponent declares one for it. Otherwise the call falls back to a broader overload
     * such as the BaseFragment one, where the compiler allows it.
     */
    override fun inject(fragment: AssistedListingFragment) {
        // Each call reads appComponent.application afresh, so this injector holds no copy of the
        // application between injections.
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ObbeTixFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: DelegateFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddFamilyMemberFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: PlanTypesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: NorlaTraFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: HomeTimelineFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddComplaintFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: JaldeRelFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: LatestLaunchesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: UtilitiesCategoriesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: LantaLioFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ReceiptFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ShopFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BrisavanHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: GatePassesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BillsListingFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: UtilityBillsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: IxraNexHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ProfileFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Empty by design: a plain fragment takes nothing from this component. Callers may still call
     * it without a check for work done.
     */
    override fun injectPlainFragment() {
    }

    override fun inject(fragment: AddCommunityDorraFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: OnBoardingFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ViolationDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ServicesRequestDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Empty like injectPlainFragment. A simple fragment has no fields filled by this injector.
     */
    override fun injectSimpleFragment() {
    }

    override fun inject(fragment: CreateValtaToFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: MaintenancePaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: GallaDexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: CommunityInfoFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: EventsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: CyraVexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: DeliveryDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: NordaVanHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: CreateGatePassFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddUnitFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: CourtDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: InstallmentPlansFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BillDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: MarakezPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ContactUsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ChangeLanguageFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ZalvoTecDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ZalvoTecFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: HelpCenterFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AuthenticationCodeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: RegisterForInvitedUsersFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The fully qualified name is required because ContactUsFragment is already imported from
     * help_center.fragments. This overload covers the authentication contact-us screen. The import
     * line selects which of the two the short name means.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: QueuingNumberFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Qualified because profile.add_unit.AddUnitFragment owns the imported short name. This
     * overload is the manage_properties variant and sets the same field.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * One of three CyraVexFragment types handled here. The imported name means the
     * register_dorra_owner_info one. This is the register_brisavan_owner_info one, and a third,
     * register_owner_info, appears below. All three get only baseApplication.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: InviteHouseholdMemberFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: QrFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ImagePreviewFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: LandaBexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The ComponentHandle comes from the activity component, not the app component. Fragments
     * served by this injector therefore share view-model factory wiring scoped to their host
     * activity. Each call asks activityComponent to build again rather than returning a stored
     * handle.
     */
    override fun getComponent(): ComponentHandle {
        return activityComponent.buildViewModelFactory()
    }

    override fun inject(fragment: TextPreviewFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: DiscoverFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: SetProfilePictureFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: PostDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: DalvoRiaFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AutoAuthenticationCodeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ComplaintDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: OpenRequestsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: CreatePelvoToFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AccountSetupFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ForgotEmailBrisavanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ForgotPasswordFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The third CyraVexFragment overload, for register_owner_info. Because the types
     * differ only by package, a wrong import would quietly send a call to a different overload
     * with the same body.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: SydeNexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BrisavanDiscoverFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddCommunityFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: IxreRenFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: TechnicalSupportFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BrisavanZalvoTecFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: PropertyPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: RequestDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddComplaintLocationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ServiceFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ZalvoTecFavouriteFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ObveFenFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ChangePasswordFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: OrderDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: LanriNorFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ReservationHomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ScheduleDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: PostCreateFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Qualified because the imported IxreRenFragment is the manage_properties one. This
     * is the authentication variant.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ViolationsListingFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: RequestsCategoriesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ConfirmationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: RequestsAndPermissionsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddServicesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Empty like the other no-argument inject methods. Standalone fragments get nothing from here.
     */
    override fun injectStandaloneFragment() {
    }

    override fun inject(fragment: ContactDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: MyPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * One of three AddCommunityFragment types. The import means manage_properties.add_community.
     * This overload takes the authentication contact_us.add_community one, and
     * add_community_district has its own further down.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ForgotEmailFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: InfoDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: LannoToFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: MaintenanceFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: UserNumberVerificationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: RegisterTypeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: GalnetoFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ComplaintsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BrisavanDiscoverSearchFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: PermitDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: NotificationsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AddUnitLocationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * QrFragment short names belong to gate_pass.qr by import. The beach_pass QR screen needs the
     * full name to reach its own overload.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The identity_badge QR screen, the third QrFragment type, also addressed by full name.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.identity_badge.qr.QrFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: IdentityBadgesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: TimelineFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ValuAuthenticationCodeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: HomeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Qualified because the imported DeliveryDetailsFragment is the requests_and_permissions one.
     * This is the services variant.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.services.delivery_details.DeliveryDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: PersonalInformationFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ServicesCartFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ProvideServiceFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: CreatePermitFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ChoosePlanTypeFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ZalvoTecDealsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Qualified because the imported LandaBexFragment comes from
     * profile.manage_properties. This is the manage_properties.listing screen.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: BeachPassesFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: UnableToLoginFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * Catch-all for any BaseFragment with no more specific overload at the call site. Kotlin
     * always prefers the most specific overload, so a subtype listed above still lands in its own
     * method. Through this one a fragment gets only baseApplication, which matches every other
     * overload except the LoginFragment one.
     */
    override fun inject(fragment: BaseFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: DorraPaymentPlanFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * The add_community_district AddCommunityFragment, distinct from the imported
     * manage_properties one and from the contact_us one above.
     */
    override fun inject(fragment: com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: ManageUsersFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    /**
     * LoginFragment is the only fragment here that gets more than baseApplication. It also gets a
     * biometricPromptManager built around an AuthViewModel, which needs the host activity and a
     * ResourceProvider. Keep that extra wiring here if the login screen's biometric setup changes.
     */
    override fun inject(fragment: LoginFragment) {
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

    override fun inject(fragment: ProjectsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: EventDetailsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }

    override fun inject(fragment: AttachmentsFragment) {
        fragment.baseApplication = appComponent.application.get()
    }
}
