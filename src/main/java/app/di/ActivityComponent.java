/*
 * Acts as one activity's dependency graph, built from an application-level component and an
 * activity-retained component that it keeps for its whole life. Each activity inject method copies
 * the application out of the application-level component into that activity's baseApplication
 * field, and does nothing else. For view models, a fixed list of class names becomes a set, the
 * set becomes a lazy class-keyed map, and that map is paired with a fresh view model component
 * builder inside Hilt's default factory. Fragment component builders get the same two parents plus
 * this component. No result is cached; every getter call builds new objects.
 */
package app.di;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewActivity;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.JalviRexActivity;
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity;
import com.garnolio.fenrilin.presentation.ui.beach_conditions.LanriNorActivity;
import com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity;
import com.garnolio.fenrilin.presentation.ui.bills.BillsActivity;
import com.garnolio.fenrilin.presentation.ui.brokerage.BrokerageActivity;
import com.garnolio.fenrilin.presentation.ui.community_info.CommunityInfoActivity;
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity;
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity;
import com.garnolio.fenrilin.presentation.ui.gate_notification.PelvoToActivity;
import com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity;
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterActivity;
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorActivity;
import com.garnolio.fenrilin.presentation.ui.main.MainActivity;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity;
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity;
import com.garnolio.fenrilin.presentation.ui.manage_properties.LandaBexActivity;
import com.garnolio.fenrilin.presentation.ui.payment_plan.PaymentPlanActivity;
import com.garnolio.fenrilin.presentation.ui.public_area.IxraNexActivity;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.IxraNexBrisavanActivity;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity;
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity;
import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity;
import com.garnolio.fenrilin.presentation.ui.splash.SplashActivity;
import com.garnolio.fenrilin.presentation.ui.truck_permits.NordaVanActivity;
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends ActivityComponentBase and overrides its inject and view model hooks. Because the class
 * is final, any change in behavior has to be made here rather than in a subclass.
 */
public final class ActivityComponent extends ActivityComponentBase {

    /**
     * Kept as a field so fragmentComponentBuilder passes this same instance to each
     * FragmentComponentBuilder it creates.
     */
    public final ActivityComponent self = this;
    /**
     * Retained parent, passed unchanged into every ViewModelComponentBuilder and
     * FragmentComponentBuilder made here, so view model and fragment components see the same
     * retained component this activity does.
     */
    public final ActivityRetainedComponent retainedComponent;
    /**
     * Application-level parent. Every inject method reads the application through its application
     * provider, and every builder made here receives this same reference.
     */
    public final AppComponent appComponent;

    /**
     * Both parents are stored without checks. A null appComponent shows up only later, as a
     * NullPointerException on the first activity inject call.
     */
    public ActivityComponent(AppComponent appComponent, ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        // Neither assignment reads the other field, so their order does not matter; both fields
        // are final and cannot be swapped after construction.
        this.retainedComponent = retainedComponent;
    }

    // =============================================================================================
    // Activity injection methods
    // =============================================================================================

    @Override
    public final void injectBillsActivity(com.garnolio.fenrilin.presentation.ui.bills.BillsActivity activity) {
        // The application is fetched from the provider at each call rather than stored in this
        // component, so the activity receives whatever that provider returns at injection time. A
        // null activity makes the field write throw NullPointerException.
        activity.baseApplication = appComponent.application.get();
    }

    /**
     * Every activity inject method below has this same one-line body and none delegates to another
     * or to inject(BaseActivity). A new field that these activities need injected therefore has to
     * be added to each method separately.
     */
    @Override
    public final void injectAuthenticationActivity(com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    /**
     * The parameter is written with its full package name even though the class is also imported;
     * both spellings name the same type, so either form compiles identically.
     */
    @Override
    public final void injectNordaVanActivity(com.garnolio.fenrilin.presentation.ui.truck_permits.NordaVanActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectValtaToActivity(com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    /**
     * Named plain inject, this is one of several overloads. Java picks among them by the
     * argument's compile-time type, choosing the most specific one that fits, and every overload
     * performs the same single assignment.
     */
    @Override
    public final void inject(com.garnolio.fenrilin.presentation.ui.public_area_brisavan.IxraNexBrisavanActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectJalviRexActivity(com.garnolio.fenrilin.presentation.common.activities.valu_Installments.JalviRexActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectMivoDorActivity(com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void inject(com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void inject(com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectPelvoToActivity(com.garnolio.fenrilin.presentation.ui.gate_notification.PelvoToActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectRequestsActivity(com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectReservationsActivity(com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectSplashActivity(com.garnolio.fenrilin.presentation.ui.splash.SplashActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectBrokerageActivity(com.garnolio.fenrilin.presentation.ui.brokerage.BrokerageActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectGatePassActivity(com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectIxraNexActivity(com.garnolio.fenrilin.presentation.ui.public_area.IxraNexActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void inject(com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectComplaintsActivity(com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectDiscoverActivity(com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectPostDetailsActivity(com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    /**
     * Its name lacks the Activity suffix the neighbouring methods use. It must keep exactly this
     * name and signature to keep overriding the base declaration.
     */
    @Override
    public final void injectHelpCenter(com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectPaymentPlanActivity(com.garnolio.fenrilin.presentation.ui.payment_plan.PaymentPlanActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectActivity(com.garnolio.fenrilin.presentation.ui.manage_properties.LandaBexActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectLanriNorActivity(com.garnolio.fenrilin.presentation.ui.beach_conditions.LanriNorActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectMainActivity(com.garnolio.fenrilin.presentation.ui.main.MainActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void injectServicesActivity(com.garnolio.fenrilin.presentation.ui.services.ServicesActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    @Override
    public final void inject(com.garnolio.fenrilin.presentation.ui.community_info.CommunityInfoActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    /**
     * Accepts any BaseActivity. It writes the same baseApplication field from the same provider as
     * the per-activity methods above, so a caller holding only a BaseActivity reference gets the
     * same assignment.
     */
    @Override
    public final void inject(BaseActivity activity) {
        activity.baseApplication = appComponent.application.get();
    }

    // =============================================================================================
    // ViewModels
    // =============================================================================================

    /**
     * Pairs the class names of all injectable ViewModels with a builder for their component.
     */
    public final Set<String> getViewModelKeyNames() {
        // Names are collected into a list first, in insertion order. That order is lost in the
        // returned set, which is hash-based for more than one name, so callers must not rely on
        // iteration order.
        List<String> ac = new ArrayList<>();
        // Each entry is a fully qualified class name written as a string literal. The compiler
        // does not check it, so a typo or a moved class leaves a key that never matches the name
        // of any class looked up later.
        ac.add("com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentViewModel");
        ac.add("com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupViewModel");
        ac.add("com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraViewModel");
        // Simple names repeat across packages, as with IxreRenViewModel here and
        // AddCommunityViewModel, AddUnitViewModel, QrViewModel and LandaBexViewModel below. Each
        // string stays distinct because the package path is part of it.
        ac.add("com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenViewModel");
        ac.add("com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenViewModel");
        // Collections.addAll appends its arguments in order. The list ends up with 5 single adds
        // plus 31 groups of 4, which is 129 strings in all.
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityViewModel",
                "com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitViewModel",
                "com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitViewModel",
                "com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeViewModel",
                "com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorViewModel",
                "com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesViewModel",
                "com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsViewModel",
                "com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingViewModel",
                "com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteViewModel",
                "com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecViewModel",
                "com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageViewModel",
                "com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeViewModel",
                "com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel",
                "com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationViewModel",
                "com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsViewModel",
                "com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToViewModel",
                "com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToViewModel",
                "com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassViewModel",
                "com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitViewModel");
        // The two DiscoverViewModel entries here sit in different packages and count as two
        // separate keys.
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateViewModel",
                "com.garnolio.fenrilin.presentation.ui.discover.DiscoverViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverViewModel",
                "com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecViewModel",
                "com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.violations.brisavan_details.BrisavanViolationDetailsViewModel",
                "com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings.BrisavanViolationsListingViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsViewModel");
        // Line breaks inside these groups are for width only; grouping into fours has no effect on
        // the result.
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordViewModel",
                "com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesViewModel",
                "com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeViewModel",
                "com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.common.activities.image_preview.ImagePreviewViewModel",
                "com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewViewModel",
                "com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsViewModel",
                "com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansViewModel");
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberViewModel",
                "com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexViewModel",
                "com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.login.LoginViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.main.MainViewModel",
                "com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceViewModel",
                "com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexViewModel",
                "com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetViewModel",
                "com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersViewModel",
                "com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixViewModel");
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanViewModel",
                "com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanViewModel",
                "com.garnolio.fenrilin.presentation.common.fragments.noon_payment.NoonPaymentViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingViewModel",
                "com.garnolio.fenrilin.presentation.ui.brokerage.open_requests.OpenRequestsViewModel",
                "com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewViewModel",
                "com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details.PermitDetailsViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationViewModel",
                "com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileViewModel",
                "com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsViewModel",
                "com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeViewModel",
                "com.garnolio.fenrilin.presentation.ui.public_area.IxraNexViewModel",
                "com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrViewModel",
                "com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberViewModel",
                "com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaViewModel");
        // Three CyraVexViewModel classes from three authentication subpackages; each is a separate
        // entry among the 129.
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexViewModel",
                "com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeViewModel");
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel",
                "com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestsViewDetailsModel",
                "com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel",
                "com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeViewModel");
        // Two ServicesViewModel classes from different packages, counted separately like the other
        // repeated simple names.
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ReservationViewModel",
                "com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel",
                "com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel");
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopViewModel",
                "com.garnolio.fenrilin.presentation.ui.splash.SplashViewModel",
                "com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenTabsViewModel");
        Collections.addAll(ac,
                "com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportViewModel",
                "com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineViewModel",
                "com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginViewModel",
                "com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationViewModel",
                "com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesViewModel",
                "com.garnolio.fenrilin.presentation.ui.utilities.balance.NorlaTraViewModel");
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsViewModel",
                "com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeViewModel",
                "com.garnolio.fenrilin.presentation.common.activities.valu_payment.ValuPaymentViewModel",
                "com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexViewModel");
        // To register another view model, its full class name can be appended in any of these
        // calls. Position does not matter, because the result is a set.
        Collections.addAll(ac, "com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel",
                "com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsViewModel",
                "com.garnolio.fenrilin.presentation.ui.violations.listing.ViolationsListingViewModel",
                "com.garnolio.fenrilin.presentation.ui.violations.ViolationsViewModel");
        // The raw List and Set types skip generic checks. Every element added above is a String
        // literal, so returning the result as Set<String> holds at runtime.
        List list = ac;
        // Chooses the smallest fitting immutable set. An empty list gives emptySet, one name gives
        // a singleton, and otherwise the list is copied into a HashSet and wrapped unmodifiable,
        // which also collapses any repeated string. With the 129 names above, only the last branch
        // runs. All three forms throw UnsupportedOperationException on add or remove.
        Set set = list.isEmpty() ? Collections.emptySet()
                : list.size() == 1 ? Collections.singleton(list.get(0)) : Collections.unmodifiableSet(new HashSet<>(list));
        // A new set is built on every call, and getViewModelKeys calls this each time it runs.
        return set;
    }

    /** Which view model classes the view model component builds (by name, as Hilt's lazy class keys). */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Each name maps to Boolean.TRUE. The value carries nothing beyond presence: a view model
        // class counts as known exactly when its name is a key.
        Map<String, Boolean> keys = new HashMap<>();
        for (String name : getViewModelKeyNames()) {
            // put overwrites a repeated key, so even a duplicated name would leave a single TRUE
            // entry.
            keys.put(name, Boolean.TRUE);
        }
        // LazyClassKeyMap answers Class keys through their getName(). This lets the map be built
        // from strings without loading any of the 129 view model classes.
        return LazyClassKeyMap.of(keys);
    }

    /**
     * A new ViewModelComponentBuilder is made on every call, bound to this component's app and
     * retained parents. Calling it twice yields two separate builders.
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // savedStateHandle stays null in the returned builder until savedStateHandle(...) is
        // called on it. A build() before that call passes null to FenrilinViewModelComponent.
        return new ViewModelComponentBuilder(appComponent, retainedComponent);
    }

    /** The view model factory that the activity and its fragments use by default. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys and getViewModelComponentBuilder again, so each factory gets its
        // own map, rebuilt from all 129 names, and its own unconfigured builder. Nothing is shared
        // between two factories obtained from separate calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                getViewModelComponentBuilder());
    }

    /**
     * Unlike the inject overloads above, this one receives no activity, so it has nothing to
     * assign.
     */
    @Override
    public final void inject() {
        // No members to inject.
    }

    /**
     * Each call returns a new FragmentComponentBuilder that shares this component's parents and refers
     * back to it through self.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // self is the same object as this, so the third argument hands this very component to the
        // fragment builder.
        return new FragmentComponentBuilder(appComponent, retainedComponent, self);
    }

}
