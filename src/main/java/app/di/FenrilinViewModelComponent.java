/*
 * Builds view models on demand, each looked up by the fully qualified name of its class. The
 * constructor gives each view model a SwitchingProvider that holds an id from 0 to 128, the
 * app-wide AppComponent and this component. viewModelFactories() collects those providers into a
 * read-only map keyed by class name. When a provider's get() runs, its id picks one constructor
 * call. The arguments come from the AppComponent's provider fields, from the SavedStateHandle this
 * component holds, or from small helper objects made on the spot. Nothing is cached here, so each
 * get() constructs a new view model.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.MapBuilder;
import app.providers.EncryptionProviderFactory;
import app.mapper5.ResponseMapper;
import kotlin.jvm.internal.Intrinsics;

import com.garnolio.fenrilin.manager.local.DataStoreKeyValueStorage;
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings;
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings;
import com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentViewModel;
import com.garnolio.fenrilin.presentation.common.activities.image_preview.ImagePreviewViewModel;
import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewViewModel;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeViewModel;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansViewModel;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptViewModel;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationViewModel;
import com.garnolio.fenrilin.presentation.common.activities.valu_payment.ValuPaymentViewModel;
import com.garnolio.fenrilin.presentation.common.fragments.noon_payment.NoonPaymentViewModel;
import com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureViewModel;
import com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginViewModel;
import com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelViewModel;
import com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorViewModel;
import com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToViewModel;
import com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesViewModel;
import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrViewModel;
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingViewModel;
import com.garnolio.fenrilin.presentation.ui.violations.brisavan_details.BrisavanViolationDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.open_requests.OpenRequestsViewModel;
import com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesViewModel;
import com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoViewModel;
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel;
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverViewModel;
import com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecViewModel;
import com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteViewModel;
import com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecViewModel;
import com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchViewModel;
import com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToViewModel;
import com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioViewModel;
import com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassViewModel;
import com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesViewModel;
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel;
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel;
import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopViewModel;
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel;
import com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexViewModel;
import com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceViewModel;
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexViewModel;
import com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersViewModel;
import com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanViewModel;
import com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanViewModel;
import com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanViewModel;
import com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanViewModel;
import com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanViewModel;
import com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageViewModel;
import com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordViewModel;
import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationViewModel;
import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileViewModel;
import com.garnolio.fenrilin.presentation.ui.public_area.IxraNexViewModel;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeViewModel;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesViewModel;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsViewModel;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestsViewDetailsModel;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel;
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeViewModel;
import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ReservationViewModel;
import com.garnolio.fenrilin.presentation.ui.splash.SplashViewModel;
import com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationViewModel;
import com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberViewModel;
import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenTabsViewModel;
import com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitViewModel;
import com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details.PermitDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeViewModel;
import com.garnolio.fenrilin.presentation.ui.utilities.balance.NorlaTraViewModel;
import com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsViewModel;
import com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesViewModel;
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsViewModel;
import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsViewModel;
import com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings.BrisavanViolationsListingViewModel;
import com.garnolio.fenrilin.presentation.ui.violations.listing.ViolationsListingViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

public final class FenrilinViewModelComponent extends ViewModelComponentBase {
  /**
   * App-wide component whose provider fields (preferenceHelper, resourceProvider, the
   * repositories, stateHolderProvider and so on) supply nearly every constructor argument. Each
   * SwitchingProvider also receives it directly, so cases read dependencies from it without going
   * through this class.
   */
  public final AppComponent singletonComponent;

  /**
   * Handle passed unchanged to each view model whose constructor takes a SavedStateHandle. All
   * view models built through one instance of this component receive the same handle object,
   * because providers read this final field rather than copying it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field is tied to one id in the constructor and one key in viewModelFactories().
   * The three lists run in the same order, so this field is id 0 and the first key. The raw
   * SwitchingProvider type is what lets these fields go into a Map of Provider<ViewModel>. The
   * fields are public and not final, and viewModelFactories() reads them at each call, so
   * reassigning one changes what maps built afterwards return.
   */
  public SwitchingProvider acceptPaymentViewModel;

  public SwitchingProvider accountSetupViewModel;

  public SwitchingProvider addCommunityDorraViewModel;

  /**
   * Id 3 builds the authentication add_community_brisavan IxreRenViewModel, which is the imported
   * class. manageIxreRenViewModel below is the manage_properties class with the same simple name.
   */
  public SwitchingProvider ixreRenViewModel;

  /**
   * Id 4 builds the manage_properties add_community_brisavan IxreRenViewModel. Its constructor
   * needs two more repositories than the authentication variant behind id 3.
   */
  public SwitchingProvider manageIxreRenViewModel;

  /**
   * Id 5 builds the add_community_district AddCommunityViewModel, which is the imported one. Ids 6
   * and 7 below build the contact_us and manage_properties classes that share its simple name.
   */
  public SwitchingProvider addCommunityDistrictViewModel;

  /**
   * Id 6 builds the contact_us add_community AddCommunityViewModel. Its case passes the state
   * holder first, unlike ids 5 and 7.
   */
  public SwitchingProvider contactUsAddCommunityViewModel;

  /**
   * Id 7 builds the manage_properties AddCommunityViewModel. It takes id 5's four arguments plus
   * the management repository.
   */
  public SwitchingProvider manageAddCommunityViewModel;

  public SwitchingProvider addFamilyMemberViewModel;

  /**
   * Id 9 builds the manage_properties AddUnitViewModel. profileAddUnitViewModel, id 10, builds the
   * profile class of the same simple name, and of the two only id 10 also receives the
   * SavedStateHandle.
   */
  public SwitchingProvider manageAddUnitViewModel;

  /**
   * Id 10 builds the profile add_unit AddUnitViewModel. Its key differs from id 9's only in the
   * profile versus manage_properties package segment.
   */
  public SwitchingProvider profileAddUnitViewModel;

  public SwitchingProvider assistedListingViewModel;

  public SwitchingProvider authenticationCodeViewModel;

  public SwitchingProvider authenticationViewModel;

  public SwitchingProvider autoAuthenticationCodeViewModel;

  public SwitchingProvider lanriNorViewModel;

  public SwitchingProvider jaldeRelViewModel;

  public SwitchingProvider beachPassesViewModel;

  public SwitchingProvider billDetailsViewModel;

  public SwitchingProvider billsListingViewModel;

  public SwitchingProvider zalvoTecDetailsViewModel;

  public SwitchingProvider zalvoTecFavouriteViewModel;

  public SwitchingProvider zalvoTecViewModel;

  public SwitchingProvider changeLanguageViewModel;

  public SwitchingProvider changePasswordViewModel;

  public SwitchingProvider choosePlanTypeViewModel;

  public SwitchingProvider communityInfoViewModel;

  public SwitchingProvider communitySwitchViewModel;

  public SwitchingProvider complaintsViewModel;

  public SwitchingProvider confirmationViewModel;

  public SwitchingProvider contactDetailsViewModel;

  public SwitchingProvider contactUsViewModel;

  public SwitchingProvider courtDetailsViewModel;

  public SwitchingProvider createValtaToViewModel;

  public SwitchingProvider createPelvoToViewModel;

  public SwitchingProvider createGatePassViewModel;

  public SwitchingProvider createPermitViewModel;

  public SwitchingProvider delegateViewModel;

  /**
   * Id 38 builds the discover DiscoverViewModel, which is imported. mainDiscoverViewModel below
   * builds the bottom_navigation class of the same simple name.
   */
  public SwitchingProvider discoverViewModel;

  /**
   * Id 39 builds the main.bottom_navigation.discover DiscoverViewModel. Its case needs the
   * discover repository, the state holder and community settings, none of which id 38 takes.
   */
  public SwitchingProvider mainDiscoverViewModel;

  public SwitchingProvider dorraPaymentPlanViewModel;

  public SwitchingProvider brisavanZalvoTecViewModel;

  public SwitchingProvider brisavanDiscoverSearchViewModel;

  public SwitchingProvider brisavanDiscoverViewModel;

  public SwitchingProvider brisavanHomeViewModel;

  public SwitchingProvider brisavanViolationDetailsViewModel;

  public SwitchingProvider brisavanViolationsListingViewModel;

  public SwitchingProvider eventDetailsViewModel;

  public SwitchingProvider eventsViewModel;

  public SwitchingProvider forgotEmailBrisavanViewModel;

  public SwitchingProvider forgotEmailViewModel;

  public SwitchingProvider forgotPasswordViewModel;

  public SwitchingProvider lantaLioViewModel;

  public SwitchingProvider gatePassesViewModel;

  public SwitchingProvider helpCenterViewModel;

  public SwitchingProvider homeViewModel;

  public SwitchingProvider mivoDorViewModel;

  /**
   * Id 57 builds the activities ImagePreviewViewModel, which is the imported class.
   */
  public SwitchingProvider imagePreviewViewModel;

  /**
   * Id 58 builds the fragments ImagePreviewViewModel. Its case passes the same four values in the
   * same order as id 57, so only the constructed class differs.
   */
  public SwitchingProvider fragmentImagePreviewViewModel;

  public SwitchingProvider infoDetailsViewModel;

  public SwitchingProvider installmentPlansViewModel;

  public SwitchingProvider inviteHouseholdMemberViewModel;

  public SwitchingProvider gallaDexViewModel;

  public SwitchingProvider latestLaunchesViewModel;

  public SwitchingProvider loginViewModel;

  public SwitchingProvider mainViewModel;

  public SwitchingProvider maintenancePaymentPlanViewModel;

  public SwitchingProvider maintenanceViewModel;

  /**
   * Id 68 builds the manage_properties.listing LandaBexViewModel, which is imported.
   */
  public SwitchingProvider landaBexViewModel;

  /**
   * Id 69 builds the profile.manage_properties LandaBexViewModel. Unlike id 68, its case also
   * passes the SavedStateHandle.
   */
  public SwitchingProvider profileLandaBexViewModel;

  public SwitchingProvider manageUserBottomSheetViewModel;

  public SwitchingProvider manageUsersViewModel;

  public SwitchingProvider obbeTixViewModel;

  public SwitchingProvider marakezPaymentPlanViewModel;

  public SwitchingProvider myPaymentPlanViewModel;

  public SwitchingProvider noonPaymentViewModel;

  public SwitchingProvider notificationsViewModel;

  public SwitchingProvider onBoardingViewModel;

  public SwitchingProvider openRequestsViewModel;

  public SwitchingProvider pdfPreviewViewModel;

  public SwitchingProvider permitDetailsViewModel;

  public SwitchingProvider personalInformationViewModel;

  public SwitchingProvider planTypesViewModel;

  public SwitchingProvider postCreateViewModel;

  public SwitchingProvider postDetailsViewModel;

  public SwitchingProvider profileViewModel;

  public SwitchingProvider projectsViewModel;

  public SwitchingProvider propertyPaymentPlanViewModel;

  public SwitchingProvider provideServiceViewModel;

  public SwitchingProvider ixraNexHomeViewModel;

  public SwitchingProvider ixraNexViewModel;

  /**
   * Id 91 builds the beach_pass QrViewModel, which is imported. It takes the SavedStateHandle as
   * its last argument.
   */
  public SwitchingProvider beachQrViewModel;

  /**
   * Id 92 builds the gate_pass QrViewModel. Its constructor takes the SavedStateHandle first and
   * also needs community settings.
   */
  public SwitchingProvider gateQrViewModel;

  public SwitchingProvider queuingNumberViewModel;

  public SwitchingProvider receiptViewModel;

  public SwitchingProvider registerForInvitedUserViewModel;

  public SwitchingProvider dalvoRiaViewModel;

  /**
   * Id 97 builds the register_dorra_owner_info CyraVexViewModel, the CyraVexViewModel imported at
   * the top. Ids 98 and 99 build the register_brisavan_owner_info and register_owner_info classes
   * of the same simple name.
   */
  public SwitchingProvider registerDorraOwnerInfoViewModel;

  /**
   * Id 98 builds the register_brisavan_owner_info CyraVexViewModel. Its argument list starts with
   * the state holder.
   */
  public SwitchingProvider registerBrisavanOwnerInfoViewModel;

  /**
   * Id 99 builds the register_owner_info CyraVexViewModel, not the imported CyraVexViewModel,
   * which id 97 builds, even though this field carries the bare class name.
   */
  public SwitchingProvider cyraVexViewModel;

  /**
   * Id 100 is the first id handled by get() itself instead of by createViewModel().
   */
  public SwitchingProvider registerTypeViewModel;

  public SwitchingProvider requestsAndPermissionsViewModel;

  /**
   * Id 102 builds RequestsViewDetailsModel. Its case makes a new app.mapper5 ResponseMapper for
   * each view model it builds.
   */
  public SwitchingProvider requestsViewDetailsModel;

  /**
   * Id 103 builds RequestsViewModel. It is one of the two providers whose case reads the
   * application Context and null-checks it before building.
   */
  public SwitchingProvider requestsViewModel;

  public SwitchingProvider reservationHomeViewModel;

  public SwitchingProvider reservationViewModel;

  public SwitchingProvider lannoToViewModel;

  /**
   * Id 107 builds the main.bottom_navigation.services ServicesViewModel. Its case passes ten
   * arguments, including a new mapper2 ResponseMapper.
   */
  public SwitchingProvider mainServicesViewModel;

  /**
   * Id 108 builds the ui.services ServicesViewModel. Like id 103, it needs the application Context
   * and the delivery schedule manager.
   */
  public SwitchingProvider servicesViewModel;

  public SwitchingProvider setProfilePictureViewModel;

  public SwitchingProvider shopViewModel;

  public SwitchingProvider splashViewModel;

  public SwitchingProvider obveFenTabsViewModel;

  public SwitchingProvider technicalSupportViewModel;

  public SwitchingProvider textPreviewViewModel;

  public SwitchingProvider timelineViewModel;

  public SwitchingProvider nordaVanHomeViewModel;

  public SwitchingProvider unableToLoginViewModel;

  public SwitchingProvider userNumberVerificationViewModel;

  public SwitchingProvider utilitiesCategoriesViewModel;

  public SwitchingProvider norlaTraViewModel;

  public SwitchingProvider utilityBillsViewModel;

  public SwitchingProvider valuAuthenticationCodeViewModel;

  public SwitchingProvider valuPaymentViewModel;

  public SwitchingProvider sydeNexViewModel;

  public SwitchingProvider viewLikesViewModel;

  public SwitchingProvider violationDetailsViewModel;

  public SwitchingProvider violationsListingViewModel;

  /**
   * Id 128 is the highest id. get() has a case for it, and viewModelFactories() sizes its builder
   * for ids 0 to 128.
   */
  public SwitchingProvider violationsViewModel;

  /**
   * Stores the two shared references, then creates one SwitchingProvider per view model, numbered
   * 0 to 128 in field order. Each provider holds this instance and reads savedStateHandle from it
   * only when get() runs. The field therefore only has to be set before the first get() call,
   * which the assignment order here guarantees.
   */
  public FenrilinViewModelComponent(AppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    // Both shared references are assigned before any provider exists. Providers receive
    // singletonComponent as an argument, but they reach savedStateHandle only through this
    // instance.
    this.singletonComponent = singletonComponent;
    this.savedStateHandle = savedStateHandle;

    // Each id must equal the case label that builds the class registered under this field's key in
    // viewModelFactories(). Swapping two numbers here would give the lookup for one class a
    // provider that builds the other class.
    this.acceptPaymentViewModel = new SwitchingProvider(singletonComponent, this, 0);
    this.accountSetupViewModel = new SwitchingProvider(singletonComponent, this, 1);
    this.addCommunityDorraViewModel = new SwitchingProvider(singletonComponent, this, 2);
    this.ixreRenViewModel = new SwitchingProvider(singletonComponent, this, 3);
    this.manageIxreRenViewModel = new SwitchingProvider(singletonComponent, this, 4);
    this.addCommunityDistrictViewModel = new SwitchingProvider(singletonComponent, this, 5);
    this.contactUsAddCommunityViewModel = new SwitchingProvider(singletonComponent, this, 6);
    this.manageAddCommunityViewModel = new SwitchingProvider(singletonComponent, this, 7);
    this.addFamilyMemberViewModel = new SwitchingProvider(singletonComponent, this, 8);
    this.manageAddUnitViewModel = new SwitchingProvider(singletonComponent, this, 9);
    this.profileAddUnitViewModel = new SwitchingProvider(singletonComponent, this, 10);
    this.assistedListingViewModel = new SwitchingProvider(singletonComponent, this, 11);
    this.authenticationCodeViewModel = new SwitchingProvider(singletonComponent, this, 12);
    this.authenticationViewModel = new SwitchingProvider(singletonComponent, this, 13);
    this.autoAuthenticationCodeViewModel = new SwitchingProvider(singletonComponent, this, 14);
    this.lanriNorViewModel = new SwitchingProvider(singletonComponent, this, 15);
    this.jaldeRelViewModel = new SwitchingProvider(singletonComponent, this, 16);
    this.beachPassesViewModel = new SwitchingProvider(singletonComponent, this, 17);
    this.billDetailsViewModel = new SwitchingProvider(singletonComponent, this, 18);
    this.billsListingViewModel = new SwitchingProvider(singletonComponent, this, 19);
    this.zalvoTecDetailsViewModel = new SwitchingProvider(singletonComponent, this, 20);
    this.zalvoTecFavouriteViewModel = new SwitchingProvider(singletonComponent, this, 21);
    this.zalvoTecViewModel = new SwitchingProvider(singletonComponent, this, 22);
    this.changeLanguageViewModel = new SwitchingProvider(singletonComponent, this, 23);
    this.changePasswordViewModel = new SwitchingProvider(singletonComponent, this, 24);
    this.choosePlanTypeViewModel = new SwitchingProvider(singletonComponent, this, 25);
    this.communityInfoViewModel = new SwitchingProvider(singletonComponent, this, 26);
    this.communitySwitchViewModel = new SwitchingProvider(singletonComponent, this, 27);
    this.complaintsViewModel = new SwitchingProvider(singletonComponent, this, 28);
    this.confirmationViewModel = new SwitchingProvider(singletonComponent, this, 29);
    this.contactDetailsViewModel = new SwitchingProvider(singletonComponent, this, 30);
    this.contactUsViewModel = new SwitchingProvider(singletonComponent, this, 31);
    this.courtDetailsViewModel = new SwitchingProvider(singletonComponent, this, 32);
    this.createValtaToViewModel = new SwitchingProvider(singletonComponent, this, 33);
    this.createPelvoToViewModel = new SwitchingProvider(singletonComponent, this, 34);
    this.createGatePassViewModel = new SwitchingProvider(singletonComponent, this, 35);
    this.createPermitViewModel = new SwitchingProvider(singletonComponent, this, 36);
    this.delegateViewModel = new SwitchingProvider(singletonComponent, this, 37);
    this.discoverViewModel = new SwitchingProvider(singletonComponent, this, 38);
    this.mainDiscoverViewModel = new SwitchingProvider(singletonComponent, this, 39);
    this.dorraPaymentPlanViewModel = new SwitchingProvider(singletonComponent, this, 40);
    this.brisavanZalvoTecViewModel = new SwitchingProvider(singletonComponent, this, 41);
    this.brisavanDiscoverSearchViewModel = new SwitchingProvider(singletonComponent, this, 42);
    this.brisavanDiscoverViewModel = new SwitchingProvider(singletonComponent, this, 43);
    this.brisavanHomeViewModel = new SwitchingProvider(singletonComponent, this, 44);
    this.brisavanViolationDetailsViewModel = new SwitchingProvider(singletonComponent, this, 45);
    this.brisavanViolationsListingViewModel = new SwitchingProvider(singletonComponent, this, 46);
    this.eventDetailsViewModel = new SwitchingProvider(singletonComponent, this, 47);
    this.eventsViewModel = new SwitchingProvider(singletonComponent, this, 48);
    this.forgotEmailBrisavanViewModel = new SwitchingProvider(singletonComponent, this, 49);
    this.forgotEmailViewModel = new SwitchingProvider(singletonComponent, this, 50);
    this.forgotPasswordViewModel = new SwitchingProvider(singletonComponent, this, 51);
    this.lantaLioViewModel = new SwitchingProvider(singletonComponent, this, 52);
    this.gatePassesViewModel = new SwitchingProvider(singletonComponent, this, 53);
    this.helpCenterViewModel = new SwitchingProvider(singletonComponent, this, 54);
    this.homeViewModel = new SwitchingProvider(singletonComponent, this, 55);
    this.mivoDorViewModel = new SwitchingProvider(singletonComponent, this, 56);
    this.imagePreviewViewModel = new SwitchingProvider(singletonComponent, this, 57);
    this.fragmentImagePreviewViewModel = new SwitchingProvider(singletonComponent, this, 58);
    this.infoDetailsViewModel = new SwitchingProvider(singletonComponent, this, 59);
    this.installmentPlansViewModel = new SwitchingProvider(singletonComponent, this, 60);
    this.inviteHouseholdMemberViewModel = new SwitchingProvider(singletonComponent, this, 61);
    this.gallaDexViewModel = new SwitchingProvider(singletonComponent, this, 62);
    this.latestLaunchesViewModel = new SwitchingProvider(singletonComponent, this, 63);
    this.loginViewModel = new SwitchingProvider(singletonComponent, this, 64);
    this.mainViewModel = new SwitchingProvider(singletonComponent, this, 65);
    this.maintenancePaymentPlanViewModel = new SwitchingProvider(singletonComponent, this, 66);
    this.maintenanceViewModel = new SwitchingProvider(singletonComponent, this, 67);
    this.landaBexViewModel = new SwitchingProvider(singletonComponent, this, 68);
    this.profileLandaBexViewModel = new SwitchingProvider(singletonComponent, this, 69);
    this.manageUserBottomSheetViewModel = new SwitchingProvider(singletonComponent, this, 70);
    this.manageUsersViewModel = new SwitchingProvider(singletonComponent, this, 71);
    this.obbeTixViewModel = new SwitchingProvider(singletonComponent, this, 72);
    this.marakezPaymentPlanViewModel = new SwitchingProvider(singletonComponent, this, 73);
    this.myPaymentPlanViewModel = new SwitchingProvider(singletonComponent, this, 74);
    this.noonPaymentViewModel = new SwitchingProvider(singletonComponent, this, 75);
    this.notificationsViewModel = new SwitchingProvider(singletonComponent, this, 76);
    this.onBoardingViewModel = new SwitchingProvider(singletonComponent, this, 77);
    this.openRequestsViewModel = new SwitchingProvider(singletonComponent, this, 78);
    this.pdfPreviewViewModel = new SwitchingProvider(singletonComponent, this, 79);
    this.permitDetailsViewModel = new SwitchingProvider(singletonComponent, this, 80);
    this.personalInformationViewModel = new SwitchingProvider(singletonComponent, this, 81);
    this.planTypesViewModel = new SwitchingProvider(singletonComponent, this, 82);
    this.postCreateViewModel = new SwitchingProvider(singletonComponent, this, 83);
    this.postDetailsViewModel = new SwitchingProvider(singletonComponent, this, 84);
    this.profileViewModel = new SwitchingProvider(singletonComponent, this, 85);
    this.projectsViewModel = new SwitchingProvider(singletonComponent, this, 86);
    this.propertyPaymentPlanViewModel = new SwitchingProvider(singletonComponent, this, 87);
    this.provideServiceViewModel = new SwitchingProvider(singletonComponent, this, 88);
    this.ixraNexHomeViewModel = new SwitchingProvider(singletonComponent, this, 89);
    this.ixraNexViewModel = new SwitchingProvider(singletonComponent, this, 90);
    this.beachQrViewModel = new SwitchingProvider(singletonComponent, this, 91);
    this.gateQrViewModel = new SwitchingProvider(singletonComponent, this, 92);
    this.queuingNumberViewModel = new SwitchingProvider(singletonComponent, this, 93);
    this.receiptViewModel = new SwitchingProvider(singletonComponent, this, 94);
    this.registerForInvitedUserViewModel = new SwitchingProvider(singletonComponent, this, 95);
    this.dalvoRiaViewModel = new SwitchingProvider(singletonComponent, this, 96);
    this.registerDorraOwnerInfoViewModel = new SwitchingProvider(singletonComponent, this, 97);
    this.registerBrisavanOwnerInfoViewModel = new SwitchingProvider(singletonComponent, this, 98);
    this.cyraVexViewModel = new SwitchingProvider(singletonComponent, this, 99);
    this.registerTypeViewModel = new SwitchingProvider(singletonComponent, this, 100);
    this.requestsAndPermissionsViewModel = new SwitchingProvider(singletonComponent, this, 101);
    this.requestsViewDetailsModel = new SwitchingProvider(singletonComponent, this, 102);
    this.requestsViewModel = new SwitchingProvider(singletonComponent, this, 103);
    this.reservationHomeViewModel = new SwitchingProvider(singletonComponent, this, 104);
    this.reservationViewModel = new SwitchingProvider(singletonComponent, this, 105);
    this.lannoToViewModel = new SwitchingProvider(singletonComponent, this, 106);
    this.mainServicesViewModel = new SwitchingProvider(singletonComponent, this, 107);
    this.servicesViewModel = new SwitchingProvider(singletonComponent, this, 108);
    this.setProfilePictureViewModel = new SwitchingProvider(singletonComponent, this, 109);
    this.shopViewModel = new SwitchingProvider(singletonComponent, this, 110);
    this.splashViewModel = new SwitchingProvider(singletonComponent, this, 111);
    this.obveFenTabsViewModel = new SwitchingProvider(singletonComponent, this, 112);
    this.technicalSupportViewModel = new SwitchingProvider(singletonComponent, this, 113);
    this.textPreviewViewModel = new SwitchingProvider(singletonComponent, this, 114);
    this.timelineViewModel = new SwitchingProvider(singletonComponent, this, 115);
    this.nordaVanHomeViewModel = new SwitchingProvider(singletonComponent, this, 116);
    this.unableToLoginViewModel = new SwitchingProvider(singletonComponent, this, 117);
    this.userNumberVerificationViewModel = new SwitchingProvider(singletonComponent, this, 118);
    this.utilitiesCategoriesViewModel = new SwitchingProvider(singletonComponent, this, 119);
    this.norlaTraViewModel = new SwitchingProvider(singletonComponent, this, 120);
    this.utilityBillsViewModel = new SwitchingProvider(singletonComponent, this, 121);
    this.valuAuthenticationCodeViewModel = new SwitchingProvider(singletonComponent, this, 122);
    this.valuPaymentViewModel = new SwitchingProvider(singletonComponent, this, 123);
    this.sydeNexViewModel = new SwitchingProvider(singletonComponent, this, 124);
    this.viewLikesViewModel = new SwitchingProvider(singletonComponent, this, 125);
    this.violationDetailsViewModel = new SwitchingProvider(singletonComponent, this, 126);
    this.violationsListingViewModel = new SwitchingProvider(singletonComponent, this, 127);
    // Id 128 falls in get()'s 100-199 block. A new view model would take id 129 and needs a case
    // in get()'s inner switch, a field, a line here and a key in viewModelFactories(). Without the
    // case, its get() would hit the AssertionError default.
    this.violationsViewModel = new SwitchingProvider(singletonComponent, this, 128);
  }

  /**
   * Static accessor that returns the handle object itself. It is the same instance the providers
   * pass to view model constructors.
   */
  public static SavedStateHandle getSavedStateHandle(FenrilinViewModelComponent component) {
    return component.savedStateHandle;
  }

  /**
   * Makes a new FinancialBlockSettings on every call, wrapping whatever preferenceHelper.get()
   * returns at that moment, so two view models never share one settings object. Cases 28, 34, 36,
   * 60, 76, 80, 94, 101, 104, 107, 116 and 118 call it while assembling their arguments.
   */
  public static FinancialBlockSettings financialBlockSettings(FenrilinViewModelComponent component) {
    return new FinancialBlockSettings(component.singletonComponent.preferenceHelper.get());
  }

  /**
   * Works the same way as financialBlockSettings(): each call wraps preferenceHelper.get() in a
   * new LimitedProfileSettings. Cases 44, 55, 65 and 115 call it.
   */
  public static LimitedProfileSettings limitedProfileSettings(FenrilinViewModelComponent component) {
    return new LimitedProfileSettings(component.singletonComponent.preferenceHelper.get());
  }

  /**
   * Map from a view model's fully qualified class name to its provider. The full name is required
   * because several simple names repeat across packages (AddCommunityViewModel three times,
   * QrViewModel twice, ServicesViewModel twice, CyraVexViewModel three times). A key
   * must match the built class exactly, or that view model cannot be looked up.
   */
  @Override
  public final Map<String, Provider<ViewModel>> viewModelFactories() {
    // Sized for 129 entries, one per id from 0 to 128. The number is a capacity hint, so a wrong
    // count would neither drop nor reject entries.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(129);
    // Keys follow the same order as the fields and ids. Each value is the provider object itself,
    // so maps from separate calls share the same providers, and a view model is constructed only
    // when someone calls get() on one of them.
    builder.put("com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentViewModel", acceptPaymentViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupViewModel", accountSetupViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraViewModel", addCommunityDorraViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenViewModel", ixreRenViewModel);
    // This key has the same simple name as the key above but a different package. Only the full
    // names keep ids 3 and 4 reachable separately.
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenViewModel", manageIxreRenViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityViewModel", addCommunityDistrictViewModel);
    // The contact_us AddCommunityViewModel sits between the district (id 5) and manage_properties
    // (id 7) keys of the same simple name.
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityViewModel", contactUsAddCommunityViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityViewModel", manageAddCommunityViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberViewModel", addFamilyMemberViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitViewModel", manageAddUnitViewModel);
    // The profile AddUnitViewModel key follows the manage_properties one. Lookups for the two
    // classes reach ids 10 and 9 respectively.
    builder.put("com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitViewModel", profileAddUnitViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingViewModel", assistedListingViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel", authenticationCodeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationViewModel", authenticationViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeViewModel", autoAuthenticationCodeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorViewModel", lanriNorViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelViewModel", jaldeRelViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesViewModel", beachPassesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsViewModel", billDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingViewModel", billsListingViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsViewModel", zalvoTecDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteViewModel", zalvoTecFavouriteViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecViewModel", zalvoTecViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageViewModel", changeLanguageViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordViewModel", changePasswordViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeViewModel", choosePlanTypeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoViewModel", communityInfoViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel", communitySwitchViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel", complaintsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationViewModel", confirmationViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsViewModel", contactDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsViewModel", contactUsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsViewModel", courtDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToViewModel", createValtaToViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToViewModel", createPelvoToViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassViewModel", createGatePassViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitViewModel", createPermitViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateViewModel", delegateViewModel);
    // Two keys end in DiscoverViewModel: this discover one (id 38) and the
    // main.bottom_navigation.discover one on the next line (id 39).
    builder.put("com.garnolio.fenrilin.presentation.ui.discover.DiscoverViewModel", discoverViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverViewModel", mainDiscoverViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanViewModel", dorraPaymentPlanViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecViewModel", brisavanZalvoTecViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchViewModel", brisavanDiscoverSearchViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverViewModel", brisavanDiscoverViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeViewModel", brisavanHomeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.violations.brisavan_details.BrisavanViolationDetailsViewModel", brisavanViolationDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings.BrisavanViolationsListingViewModel", brisavanViolationsListingViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsViewModel", eventDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsViewModel", eventsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanViewModel", forgotEmailBrisavanViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailViewModel", forgotEmailViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordViewModel", forgotPasswordViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioViewModel", lantaLioViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesViewModel", gatePassesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel", helpCenterViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeViewModel", homeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel", mivoDorViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.image_preview.ImagePreviewViewModel", imagePreviewViewModel);
    // The activities and fragments packages each have an ImagePreviewViewModel. Both keys lead to
    // providers whose cases pass identical arguments.
    builder.put("com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewViewModel", fragmentImagePreviewViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsViewModel", infoDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansViewModel", installmentPlansViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberViewModel", inviteHouseholdMemberViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexViewModel", gallaDexViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesViewModel", latestLaunchesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.login.LoginViewModel", loginViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.MainViewModel", mainViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanViewModel", maintenancePaymentPlanViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceViewModel", maintenanceViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexViewModel", landaBexViewModel);
    // The profile.manage_properties LandaBexViewModel leads to id 69. The key above, for
    // manage_properties.listing, leads to id 68.
    builder.put("com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexViewModel", profileLandaBexViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetViewModel", manageUserBottomSheetViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersViewModel", manageUsersViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixViewModel", obbeTixViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanViewModel", marakezPaymentPlanViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanViewModel", myPaymentPlanViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.fragments.noon_payment.NoonPaymentViewModel", noonPaymentViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsViewModel", notificationsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingViewModel", onBoardingViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.open_requests.OpenRequestsViewModel", openRequestsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewViewModel", pdfPreviewViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details.PermitDetailsViewModel", permitDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationViewModel", personalInformationViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesViewModel", planTypesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel", postCreateViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsViewModel", postDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileViewModel", profileViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsViewModel", projectsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanViewModel", propertyPaymentPlanViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceViewModel", provideServiceViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeViewModel", ixraNexHomeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.public_area.IxraNexViewModel", ixraNexViewModel);
    // The beach_pass and gate_pass QrViewModel keys differ only in that package segment. They lead
    // to ids 91 and 92, whose constructors order their arguments differently.
    builder.put("com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrViewModel", beachQrViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrViewModel", gateQrViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberViewModel", queuingNumberViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptViewModel", receiptViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel", registerForInvitedUserViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaViewModel", dalvoRiaViewModel);
    // This key and the next two are the three CyraVexViewModel classes, for
    // register_dorra_owner_info, register_brisavan_owner_info and register_owner_info. They lead
    // to ids 97, 98 and 99 in that order.
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexViewModel", registerDorraOwnerInfoViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexViewModel", registerBrisavanOwnerInfoViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexViewModel", cyraVexViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeViewModel", registerTypeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel", requestsAndPermissionsViewModel);
    // Lookup is by exact string, so this key keeps the class's ViewDetailsModel ending rather than
    // the ViewModel ending the other keys use.
    builder.put("com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestsViewDetailsModel", requestsViewDetailsModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel", requestsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeViewModel", reservationHomeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ReservationViewModel", reservationViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToViewModel", lannoToViewModel);
    // Two ServicesViewModel classes: main.bottom_navigation.services leads to id 107, and
    // ui.services on the next line leads to id 108.
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel", mainServicesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel", servicesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureViewModel", setProfilePictureViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopViewModel", shopViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.splash.SplashViewModel", splashViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenTabsViewModel", obveFenTabsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportViewModel", technicalSupportViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewViewModel", textPreviewViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineViewModel", timelineViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeViewModel", nordaVanHomeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginViewModel", unableToLoginViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationViewModel", userNumberVerificationViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesViewModel", utilitiesCategoriesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.utilities.balance.NorlaTraViewModel", norlaTraViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsViewModel", utilityBillsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeViewModel", valuAuthenticationCodeViewModel);
    builder.put("com.garnolio.fenrilin.presentation.common.activities.valu_payment.ValuPaymentViewModel", valuPaymentViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexViewModel", sydeNexViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel", viewLikesViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsViewModel", violationDetailsViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.violations.listing.ViolationsListingViewModel", violationsListingViewModel);
    builder.put("com.garnolio.fenrilin.presentation.ui.violations.ViolationsViewModel", violationsViewModel);
    // The built map holds the provider objects that the fields referenced at this moment.
    // Reassigning a field afterwards affects only maps built by later calls.
    Map<String, Provider<ViewModel>> map = builder.build();
    // Either branch returns a map whose put and remove throw UnsupportedOperationException, so
    // callers can look up providers but cannot register or replace them.
    return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
  }

  /**
   * Builds one view model, chosen by a fixed id, and casts it to T. Each get() call constructs a
   * new instance from the app-wide providers and the owning component's SavedStateHandle, and no
   * result is kept between calls. Work is split between get(), which handles ids 100 and up
   * itself, and createViewModel(), which handles the rest.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of the app-wide dependencies that each case reads. It is the same object the owning
     * component stores, because the component's constructor passes its own argument to every
     * provider.
     */
    public final AppComponent singletonComponent;

    /**
     * Owning component. Cases read savedStateHandle from it and pass it to the static settings
     * factories, which reach back into its singletonComponent.
     */
    public final FenrilinViewModelComponent viewModelComponent;

    /**
     * Set once at construction and never changed, so a given provider always builds the same
     * class.
     */
    public final int id;

    public SwitchingProvider(AppComponent singletonComponent,
        FenrilinViewModelComponent viewModelComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    /**
     * Handles ids 0 to 99. get() calls it only when id / 100 is 0. It has no cases for 100 and
     * above, so a direct call with id 105 throws AssertionError even though get() on the same
     * provider would succeed.
     */
    public final ViewModel createViewModel() {
      switch (id) {
        // Needs only preferences and resources, the two values that most cases below start from
        // before adding repositories, settings or the SavedStateHandle.
        case 0: // com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentViewModel
        return new AcceptPaymentViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        // Arguments are the state holder, preferences, resources and authentication repository, in
        // that order. Cases 6, 12, 14, 88, 95, 98 and 113 pass the same four values in the same
        // order.
        case 1: // com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupViewModel
        return new AccountSetupViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        // Cases 2 and 5 pass identical arguments in identical order: preferences, authentication
        // repository, settings, resources.
        case 2: // com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraViewModel
        return new AddCommunityDorraViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.settingsProvider.get(), singletonComponent.resourceProvider.get());

        // Takes three values: preferences, resources and the authentication repository. The
        // manage_properties class in case 4 adds the management and profile repositories and moves
        // resources to the end.
        case 3: // com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenViewModel
        return new IxreRenViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 4: // com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenViewModel
        // Written with the fully qualified name because the imported IxreRenViewModel
        // (case 3) has the same simple name.
        return new com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan.IxreRenViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.profileRepository.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get());

        case 5: // com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityViewModel
        return new AddCommunityViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.settingsProvider.get(), singletonComponent.resourceProvider.get());

        // Written with its full name because the imported AddCommunityViewModel is the district
        // class built in case 5.
        case 6: // com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityViewModel
        return new com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        // The manage_properties AddCommunityViewModel takes case 5's four arguments with the
        // management repository inserted second.
        case 7: // com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityViewModel
        return new com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.settingsProvider.get(), singletonComponent.resourceProvider.get());

        case 8: // com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberViewModel
        singletonComponent.settingsProvider.get();
        singletonComponent.languageProvider.get();
        // Arguments are preferences, authentication repository, resources and state holder. Cases
        // 49, 51 and 109 construct their view models from the same four values in the same order.
        return new AddFamilyMemberViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 9: // com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitViewModel
        // No SavedStateHandle here. The profile AddUnitViewModel in case 10 takes it between the
        // management repository and the settings provider.
        return new AddUnitViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.settingsProvider.get());

        case 10: // com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitViewModel
        return new com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.settingsProvider.get(), singletonComponent.resourceProvider.get());

        case 11: // com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing.AssistedListingViewModel
        // Resources come first. Case 106 passes the same four values in the same order: resources,
        // preferences, user utils, date and time utils.
        return new AssistedListingViewModel(singletonComponent.resourceProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get());

        case 12: // com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel
        return new AuthenticationCodeViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 13: // com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationViewModel
        return new AuthenticationViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 14: // com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeViewModel
        return new AutoAuthenticationCodeViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 15: // com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorViewModel
        // The beach conditions listing and details share four arguments, and details (case 16)
        // appends the SavedStateHandle as its fifth.
        return new LanriNorViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communityInfoRepositoryProvider.get(), singletonComponent.stateHolderProvider.get());

        case 16: // com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelViewModel
        return new JaldeRelViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communityInfoRepositoryProvider.get(), singletonComponent.stateHolderProvider.get(), viewModelComponent.savedStateHandle);

        case 17: // com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesViewModel
        // Arguments are preferences, management repository, resources and state holder, the same
        // list and order as cases 52, 53 and 56.
        return new BeachPassesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 18: // com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsViewModel
        // Bill details takes the SavedStateHandle and community settings, which the bills listing
        // in case 19 does without. Both read the bills repository.
        return new BillDetailsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.billsRepositoryProvider.get(), singletonComponent.stateHolderProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.communitySettingsProvider.get());

        case 19: // com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingViewModel
        return new BillsListingViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.billsRepositoryProvider.get());

        case 20: // com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsViewModel
        // SavedStateHandle first, then state holder, community settings, preferences, resources
        // and the discover repository. Cases 22, 41 and 42 keep exactly this order.
        return new ZalvoTecDetailsViewModel(viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.provideDiscoverRepositoryProvider.get());

        case 21: // com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteViewModel
        // The favourite list also reads the discover repository but puts the SavedStateHandle
        // third, so its argument list is not interchangeable with case 20's.
        return new ZalvoTecFavouriteViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.provideDiscoverRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 22: // com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecViewModel
        return new ZalvoTecViewModel(viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.provideDiscoverRepositoryProvider.get());

        case 23: // com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageViewModel
        // Preferences, resources and the profile repository, the same three in the same order as
        // the listing LandaBexViewModel in case 68.
        return new ChangeLanguageViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.profileRepository.get());

        case 24: // com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordViewModel
        // A new DataStoreKeyValueStorage wraps dataStoreProvider.get() for this view model alone.
        // Case 64 builds its own wrapper the same way, so the two view models never hold the same
        // wrapper object.
        return new ChangePasswordViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.profileRepository.get(), singletonComponent.resourceProvider.get(), new DataStoreKeyValueStorage(singletonComponent.dataStoreProvider.get()));

        case 25: // com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeViewModel
        return new ChoosePlanTypeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 26: // com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoViewModel
        // Community info reads the community info repository. Cases 15, 16 and 54 also read it,
        // but only this case pairs it with community settings.
        return new CommunityInfoViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communityInfoRepositoryProvider.get(), singletonComponent.communitySettingsProvider.get());

        case 27: // com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel
        return new CommunitySwitchViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 28: // com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
        // Nine arguments, including a FinancialBlockSettings made fresh by the static factory and
        // the owning component's SavedStateHandle. The complaints and social repositories are both
        // read here.
        return new ComplaintsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.complaintsRepositoryProvider.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), viewModelComponent.savedStateHandle, singletonComponent.userUtilsProvider.get(), singletonComponent.stateHolderProvider.get());

        case 29: // com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationViewModel
        // Reads both the settings provider and the obveFen repository plus the SavedStateHandle.
        // The obveFen tabs view model in case 112 uses the same repository without settings.
        return new ConfirmationViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.settingsProvider.get(), singletonComponent.obveFenRepositoryProvider.get(), viewModelComponent.savedStateHandle);

        case 30: // com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsViewModel
        // Contact details, open requests (case 78) and plan types (case 82) all read the contact
        // repository. Only the first two also take the SavedStateHandle, in second position.
        return new ContactDetailsViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.contactRepositoryProvider.get());

        case 31: // com.garnolio.fenrilin.presentation.ui.authentication.contact_us.ContactUsViewModel
        return new ContactUsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 32: // com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsViewModel
        // The only case that passes singletonComponent.application.get(), and it takes no resource
        // provider. Cases 59, 104 and 105 also read the reservation API provider.
        return new CourtDetailsViewModel(singletonComponent.application.get(), viewModelComponent.savedStateHandle, singletonComponent.preferenceHelper.get(), singletonComponent.reservationApiProvider.get(), singletonComponent.managementRepositoryProvider.get());

        case 33: // com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToViewModel
        // Creating a beach pass and creating a gate pass (case 35) pass the same first six
        // arguments. Case 35 adds the settings provider before the management repository.
        return new CreateValtaToViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.managementRepositoryProvider.get());

        case 34: // com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToViewModel
        // Eight arguments with a fresh FinancialBlockSettings in sixth place. The order differs
        // from case 33's even though many inputs are shared, so this list has to track its own
        // constructor.
        return new CreatePelvoToViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.stateHolderProvider.get());

        case 35: // com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassViewModel
        return new CreateGatePassViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.settingsProvider.get(), singletonComponent.managementRepositoryProvider.get());

        case 36: // com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit.CreatePermitViewModel
        // Permit creation and permit details (case 80) both combine community settings, a fresh
        // FinancialBlockSettings and the NordaVan repository. Only creation adds date and time
        // utils before the SavedStateHandle.
        return new CreatePermitViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.provideNordaVanRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), viewModelComponent.savedStateHandle);

        case 37: // com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateViewModel
        // Preferences, management repository, resources and SavedStateHandle, the last one in
        // fourth place.
        return new DelegateViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 38: // com.garnolio.fenrilin.presentation.ui.discover.DiscoverViewModel
        // The discover DiscoverViewModel receives only resources and the SavedStateHandle. It is
        // the single case with no preferenceHelper argument.
        return new DiscoverViewModel(singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 39: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverViewModel
        // Written with its full name because the imported DiscoverViewModel is case 38's. This one
        // takes preferences, the discover repository, resources, state holder and community
        // settings.
        return new com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.provideDiscoverRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.communitySettingsProvider.get());

        case 40: // com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan.DorraPaymentPlanViewModel
        // Preferences, SavedStateHandle, resources, state holder, user utils and payment plan
        // repository, the same order as cases 73 and 74. Cases 66 and 87 instead end with the
        // repository followed by date and time utils.
        return new DorraPaymentPlanViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.paymentPlanRepositoryProvider.get());

        case 41: // com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecViewModel
        return new BrisavanZalvoTecViewModel(viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.provideDiscoverRepositoryProvider.get());

        case 42: // com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchViewModel
        return new BrisavanDiscoverSearchViewModel(viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.provideDiscoverRepositoryProvider.get());

        case 43: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverViewModel
        // Same list as case 39 with the authentication repository inserted after the discover
        // repository.
        return new BrisavanDiscoverViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.provideDiscoverRepositoryProvider.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.communitySettingsProvider.get());

        case 44: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeViewModel
        // Cases 44, 55 and 115 pass identical eight-value lists. Each builds its own
        // LimitedProfileSettings through the static factory, so the three timeline view models
        // never share that settings object.
        return new BrisavanHomeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.authenticationRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.limitedProfileSettings(viewModelComponent), singletonComponent.stateHolderProvider.get());

        case 45: // com.garnolio.fenrilin.presentation.ui.violations.brisavan_details.BrisavanViolationDetailsViewModel
        // Brisavan violation details reads the maintenance repository. The other violation
        // details, in case 126, reads the violations repository instead.
        return new BrisavanViolationDetailsViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.maintenanceRepositoryProvider.get());

        case 46: // com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings.BrisavanViolationsListingViewModel
        return new BrisavanViolationsListingViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.violationsRepositoryProvider.get());

        case 47: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsViewModel
        // Event details takes the SavedStateHandle last. The events list in case 48 takes none and
        // adds date and time utils.
        return new EventDetailsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.socialRepositoryProvider.get(), viewModelComponent.savedStateHandle);

        case 48: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsViewModel
        return new EventsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get());

        case 49: // com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanViewModel
        singletonComponent.settingsProvider.get();
        singletonComponent.languageProvider.get();
        return new ForgotEmailBrisavanViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 50: // com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailViewModel
        singletonComponent.settingsProvider.get();
        singletonComponent.languageProvider.get();
        // Unlike cases 49 and 51, this constructor receives settingsProvider.get() as an argument,
        // between resources and the state holder.
        return new ForgotEmailViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.settingsProvider.get(), singletonComponent.stateHolderProvider.get());

        case 51: // com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordViewModel
        singletonComponent.settingsProvider.get();
        singletonComponent.languageProvider.get();
        return new ForgotPasswordViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 52: // com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioViewModel
        return new LantaLioViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 53: // com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesViewModel
        return new GatePassesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 54: // com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel
        // Six arguments with the authentication repository first and the SavedStateHandle last.
        // The community info repository is also read here.
        return new HelpCenterViewModel(singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.communityInfoRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.stateHolderProvider.get(), viewModelComponent.savedStateHandle);

        case 55: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeViewModel
        // Same list as case 44, which matters if either constructor changes: the three timeline
        // cases are kept aligned only by hand.
        return new HomeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.authenticationRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.limitedProfileSettings(viewModelComponent), singletonComponent.stateHolderProvider.get());

        case 56: // com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel
        return new MivoDorViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 57: // com.garnolio.fenrilin.presentation.common.activities.image_preview.ImagePreviewViewModel
        // Cases 57 and 58 pass the same four values in the same order: SavedStateHandle, community
        // settings, preferences, resources. The bottom sheet (case 70) and the gate pass
        // QrViewModel (case 92) use this order too.
        return new ImagePreviewViewModel(viewModelComponent.savedStateHandle, singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 58: // com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewViewModel
        return new com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewViewModel(viewModelComponent.savedStateHandle, singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 59: // com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsViewModel
        // Resources first, then SavedStateHandle, preferences and the reservation API. Case 105
        // keeps this order and appends date and time utils.
        return new InfoDetailsViewModel(singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.preferenceHelper.get(), singletonComponent.reservationApiProvider.get());

        case 60: // com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans.InstallmentPlansViewModel
        // Installment plans and user number verification (case 118) pass identical lists. Receipt
        // (case 94) uses the same list without the jalviRex repository.
        return new InstallmentPlansViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.jalviRexRepositoryProvider.get(), viewModelComponent.savedStateHandle);

        case 61: // com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member.InviteHouseholdMemberViewModel
        // Household and tenant invitations (case 62) share their first four arguments. Case 62
        // inserts date and time utils before the state holder.
        return new InviteHouseholdMemberViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get());

        case 62: // com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant.GallaDexViewModel
        return new GallaDexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.stateHolderProvider.get());

        case 63: // com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesViewModel
        // Preferences, resources and SavedStateHandle: the same three in the same order as cases
        // 79, 86, 91, 93 and 114.
        return new LatestLaunchesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 64: // com.garnolio.fenrilin.presentation.ui.authentication.login.LoginViewModel
        // EncryptionProviderFactory.provideEncryptionProvider() is a static call, not an app-wide
        // provider, and it runs on each construction. The DataStoreKeyValueStorage wrapper is also
        // made new here, as in case 24.
        return new LoginViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), EncryptionProviderFactory.provideEncryptionProvider(), new DataStoreKeyValueStorage(singletonComponent.dataStoreProvider.get()));

        case 65: // com.garnolio.fenrilin.presentation.ui.main.MainViewModel
        // Receives a LimitedProfileSettings like the timeline view models, but no SavedStateHandle
        // and no social repository.
        return new MainViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.limitedProfileSettings(viewModelComponent), singletonComponent.stateHolderProvider.get());

        case 66: // com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan.MaintenancePaymentPlanViewModel
        return new MaintenancePaymentPlanViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.paymentPlanRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get());

        case 67: // com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.MaintenanceViewModel
        // The maintenance repository is read here and by case 45. This one also takes user utils.
        return new MaintenanceViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.maintenanceRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get());

        case 68: // com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexViewModel
        // Needs only preferences, resources and the profile repository. The profile variant in
        // case 69 adds the SavedStateHandle in third place and moves resources last.
        return new LandaBexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.profileRepository.get());

        case 69: // com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexViewModel
        return new com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.profileRepository.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get());

        case 70: // com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetViewModel
        return new ManageUserBottomSheetViewModel(viewModelComponent.savedStateHandle, singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 71: // com.garnolio.fenrilin.presentation.ui.manage_users.listing.ManageUsersViewModel
        // Six values: preferences, management repository, user utils, date and time utils,
        // resources and community settings, with no SavedStateHandle.
        return new ManageUsersViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get());

        case 72: // com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixViewModel
        // Manual listing passes preferences before resources, the reverse of the assisted and
        // serviced listings in cases 11 and 106, and adds community settings.
        return new ObbeTixViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.communitySettingsProvider.get());

        case 73: // com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan.MarakezPaymentPlanViewModel
        return new MarakezPaymentPlanViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.paymentPlanRepositoryProvider.get());

        case 74: // com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan.MyPaymentPlanViewModel
        return new MyPaymentPlanViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.paymentPlanRepositoryProvider.get());

        case 75: // com.garnolio.fenrilin.presentation.common.fragments.noon_payment.NoonPaymentViewModel
        // Noon payment reads the utilities repository. Cases 119, 120 and 121 read it as well.
        return new NoonPaymentViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.utilitiesRepositoryProvider.get());

        case 76: // com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsViewModel
        // Nine arguments, with the notifications, authentication and social repositories plus a
        // fresh FinancialBlockSettings and the SavedStateHandle.
        return new NotificationsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.notificationsRepositoryProvider.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get());

        case 77: // com.garnolio.fenrilin.presentation.ui.brokerage.onboarding.OnBoardingViewModel
        return new OnBoardingViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 78: // com.garnolio.fenrilin.presentation.ui.brokerage.open_requests.OpenRequestsViewModel
        return new OpenRequestsViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.contactRepositoryProvider.get());

        case 79: // com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewViewModel
        return new PdfPreviewViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 80: // com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details.PermitDetailsViewModel
        return new PermitDetailsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.provideNordaVanRepositoryProvider.get(), viewModelComponent.savedStateHandle);

        case 81: // com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationViewModel
        // Personal information takes the profile repository second and the SavedStateHandle third.
        return new PersonalInformationViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.profileRepository.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get());

        case 82: // com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesViewModel
        return new PlanTypesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.contactRepositoryProvider.get());

        case 83: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel
        // Post creation takes no SavedStateHandle, while post details (case 84) does. View likes
        // (case 125) passes the same three values in the same order as this case.
        return new PostCreateViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.socialRepositoryProvider.get());

        case 84: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsViewModel
        return new PostDetailsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.socialRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), singletonComponent.stateHolderProvider.get());

        case 85: // com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileViewModel
        // Profile reads both the profile and authentication repositories, then resources and the
        // state holder.
        return new ProfileViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.profileRepository.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

        case 86: // com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsViewModel
        return new ProjectsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 87: // com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan.PropertyPaymentPlanViewModel
        return new PropertyPaymentPlanViewModel(singletonComponent.preferenceHelper.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.paymentPlanRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get());

        case 88: // com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service.ProvideServiceViewModel
        return new ProvideServiceViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 89: // com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeViewModel
        // Cases 89 and 90 pass the same three values: preferences, resources and the ixraNex
        // repository.
        return new IxraNexHomeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.ixraNexRepositoryProvider.get());

        case 90: // com.garnolio.fenrilin.presentation.ui.public_area.IxraNexViewModel
        return new IxraNexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.ixraNexRepositoryProvider.get());

        case 91: // com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrViewModel
        // The beach pass QrViewModel takes the SavedStateHandle last. The gate pass QrViewModel in
        // case 92 takes it first and also needs community settings.
        return new QrViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 92: // com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrViewModel
        return new com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrViewModel(viewModelComponent.savedStateHandle, singletonComponent.communitySettingsProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

        case 93: // com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberViewModel
        return new QueuingNumberViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

        case 94: // com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt.ReceiptViewModel
        // Receipt takes a fresh FinancialBlockSettings and the SavedStateHandle but no repository.
        return new ReceiptViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), viewModelComponent.savedStateHandle);

        case 95: // com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel
        return new RegisterForInvitedUserViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 96: // com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id.DalvoRiaViewModel
        // Case 96 and the dorra CyraVexViewModel in case 97 share one list: preferences,
        // authentication repository, resources, state holder and SavedStateHandle.
        return new DalvoRiaViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), viewModelComponent.savedStateHandle);

        case 97: // com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info.CyraVexViewModel
        return new CyraVexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get(), viewModelComponent.savedStateHandle);

        case 98: // com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexViewModel
        // Fully qualified. The brisavan variant takes a different argument list from the dorra
        // variant in case 97.
        return new com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info.CyraVexViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

        case 99: // com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexViewModel
        // The register_owner_info CyraVexViewModel takes case 97's list with date and time utils
        // inserted before the state holder.
        return new com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.stateHolderProvider.get(), viewModelComponent.savedStateHandle);

        // Reached only when createViewModel() is called directly with an id outside 0 to 99. get()
        // sends block 0 here, so a negative id arriving through get() also ends here. The
        // AssertionError carries the id.
        default: throw new AssertionError(id);
      }
    }

    /**
     * Every branch casts a concrete ViewModel to T unchecked. Nothing here compares T with the
     * built class, so a provider declared with the wrong type argument fails only where its result
     * is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Ids come in blocks of 100: ids below 100 are built by createViewModel(), ids 100-199 here.
      int block = id / 100;
      // Java integer division truncates toward zero, so id -5 gives block 0 and goes to
      // createViewModel(), whose default throws. Id 250 gives block 2 and throws on the line
      // below.
      if (block != 0) {
        if (block != 1) {
          throw new AssertionError(id);
        }
        // Ids 100 to 128 have cases in this switch. Ids 129 to 199 reach the default at its end
        // and throw AssertionError.
        switch (id) {
          case 100: // com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeViewModel
          // Register type passes preferences, resources and the authentication repository, the
          // same three in the same order as case 3.
          return (T) new RegisterTypeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

          case 101: // com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel
          // Eight arguments: user utils, the requests and social repositories, date and time
          // utils, a fresh FinancialBlockSettings and the state holder, after preferences and
          // resources.
          return (T) new RequestsAndPermissionsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.requestsRepositoryProvider.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.stateHolderProvider.get());

          // The ResponseMapper is made fresh for each view model from preferenceHelper.get() and
          // dateAndTimeUtilsProvider.get(). dateAndTimeUtilsProvider.get() is then called again
          // for the view model's own date and time argument.
          case 102: // com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestsViewDetailsModel
          // This ResponseMapper is the app.mapper5 type. Case 107 uses a different class,
          // mapper2.ResponseMapper, with the same constructor arguments.
          return (T) new RequestsViewDetailsModel(singletonComponent.preferenceHelper.get(), singletonComponent.requestsRepositoryProvider.get(), singletonComponent.socialRepositoryProvider.get(), new ResponseMapper(singletonComponent.preferenceHelper.get(), singletonComponent.dateAndTimeUtilsProvider.get()), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get());

          // The braces give case 103 its own scope for the local context, so case 108 can declare
          // a variable with the same name.
          case 103: { // com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
          // The Context comes from the application module's field rather than from a provider, and
          // it is read again on every construction.
          Context context = singletonComponent.applicationModule.context;
          // Kotlin's Intrinsics.checkNotNull throws NullPointerException when the context is null,
          // so the view model is never built with a missing Context.
          Intrinsics.checkNotNull(context);
          return (T) new RequestsViewModel(context, singletonComponent.preferenceHelper.get(), singletonComponent.requestsRepositoryProvider.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.deliveryScheduleManagerProvider.get(), singletonComponent.stateHolderProvider.get());
          }

          case 104: // com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeViewModel
          // Reservation home takes user utils, community settings and a fresh
          // FinancialBlockSettings before the reservation API, the same shape as case 116 with the
          // NordaVan repository. It takes no SavedStateHandle, unlike cases 59 and 105.
          return (T) new ReservationHomeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.reservationApiProvider.get());

          case 105: // com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ReservationViewModel
          return (T) new ReservationViewModel(singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.preferenceHelper.get(), singletonComponent.reservationApiProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get());

          case 106: // com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing.LannoToViewModel
          // Same four values in the same order as case 11: resources, preferences, user utils,
          // date and time utils.
          return (T) new LannoToViewModel(singletonComponent.resourceProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get());

          case 107: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel
          // Fully qualified to keep it apart from the imported app.mapper5.ResponseMapper.
          return (T) new ServicesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.provideServicesRepositoryProvider.get(), singletonComponent.socialRepositoryProvider.get(), new mapper2.ResponseMapper(singletonComponent.preferenceHelper.get(), singletonComponent.dateAndTimeUtilsProvider.get()), singletonComponent.dateAndTimeUtilsProvider.get(), viewModelComponent.savedStateHandle, FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.stateHolderProvider.get());

          // Same null check as case 103. These two are the cases that need the application
          // Context, and both also take the delivery schedule manager and the SavedStateHandle.
          case 108: { // com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
          Context context = singletonComponent.applicationModule.context;
          Intrinsics.checkNotNull(context);
          return (T) new com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel(context, singletonComponent.preferenceHelper.get(), singletonComponent.provideServicesRepositoryProvider.get(), singletonComponent.dateAndTimeUtilsProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.deliveryScheduleManagerProvider.get(), singletonComponent.stateHolderProvider.get());
          }

          case 109: // com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureViewModel
          singletonComponent.settingsProvider.get();
          singletonComponent.languageProvider.get();
          return (T) new SetProfilePictureViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.stateHolderProvider.get());

          case 110: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopViewModel
          // Two values only, like cases 0, 13, 25, 31, 77 and 123: preferences and resources.
          return (T) new ShopViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

          case 111: // com.garnolio.fenrilin.presentation.ui.splash.SplashViewModel
          // Splash needs only preferences and the authentication repository, with no resource
          // provider.
          return (T) new SplashViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get());

          case 112: // com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenTabsViewModel
          // The obveFen tabs view model shares the obveFen repository with case 29 and adds user
          // utils and the state holder.
          return (T) new ObveFenTabsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.obveFenRepositoryProvider.get(), singletonComponent.stateHolderProvider.get());

          case 113: // com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support.TechnicalSupportViewModel
          return (T) new TechnicalSupportViewModel(singletonComponent.stateHolderProvider.get(), singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.authenticationRepositoryProvider.get());

          case 114: // com.garnolio.fenrilin.presentation.common.fragments.text_preview.TextPreviewViewModel
          return (T) new TextPreviewViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

          case 115: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineViewModel
          return (T) new TimelineViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.socialRepositoryProvider.get(), singletonComponent.authenticationRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.limitedProfileSettings(viewModelComponent), singletonComponent.stateHolderProvider.get());

          case 116: // com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeViewModel
          // Same shape as case 104, with the NordaVan repository in place of the reservation API.
          // Cases 36 and 80 also read the NordaVan repository.
          return (T) new NordaVanHomeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.provideNordaVanRepositoryProvider.get());

          case 117: // com.garnolio.fenrilin.presentation.ui.authentication.unable_to_login.UnableToLoginViewModel
          // Only preferences and the state holder, with no resource provider.
          return (T) new UnableToLoginViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.stateHolderProvider.get());

          case 118: // com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification.UserNumberVerificationViewModel
          return (T) new UserNumberVerificationViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get(), FenrilinViewModelComponent.financialBlockSettings(viewModelComponent), singletonComponent.jalviRexRepositoryProvider.get(), viewModelComponent.savedStateHandle);

          case 119: // com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesViewModel
          // Utility categories reads both the management and utilities repositories, then
          // resources and user utils.
          return (T) new UtilitiesCategoriesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.managementRepositoryProvider.get(), singletonComponent.utilitiesRepositoryProvider.get(), singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get());

          case 120: // com.garnolio.fenrilin.presentation.ui.utilities.balance.NorlaTraViewModel
          // The balance view model reads both the utilities and bills repositories, plus the
          // SavedStateHandle and community settings.
          return (T) new NorlaTraViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.utilitiesRepositoryProvider.get(), singletonComponent.billsRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.communitySettingsProvider.get());

          case 121: // com.garnolio.fenrilin.presentation.ui.utilities.bills.UtilityBillsViewModel
          // Utility bills takes the SavedStateHandle third, between the utilities repository and
          // resources.
          return (T) new UtilityBillsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.utilitiesRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.resourceProvider.get(), singletonComponent.userUtilsProvider.get());

          case 122: // com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeViewModel
          // This is the third reader of the jalviRex repository, after cases 60 and 118, and it
          // takes neither community nor financial settings.
          return (T) new ValuAuthenticationCodeViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.jalviRexRepositoryProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

          case 123: // com.garnolio.fenrilin.presentation.common.activities.valu_payment.ValuPaymentViewModel
          return (T) new ValuPaymentViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get());

          case 124: // com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexViewModel
          // Preferences, authentication repository, resources and SavedStateHandle, the last one
          // in fourth place.
          return (T) new SydeNexViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.authenticationRepositoryProvider.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle);

          case 125: // com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel
          return (T) new ViewLikesViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.socialRepositoryProvider.get());

          case 126: // com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsViewModel
          // Violation details and listing (case 127) share the violations repository, state holder
          // and user utils. Details adds the SavedStateHandle in fourth place.
          return (T) new ViolationDetailsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.violationsRepositoryProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get(), singletonComponent.userUtilsProvider.get());

          case 127: // com.garnolio.fenrilin.presentation.ui.violations.listing.ViolationsListingViewModel
          return (T) new ViolationsListingViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), singletonComponent.violationsRepositoryProvider.get(), singletonComponent.stateHolderProvider.get(), singletonComponent.userUtilsProvider.get());

          case 128: // com.garnolio.fenrilin.presentation.ui.violations.ViolationsViewModel
          // The violations view model takes no repository: just preferences, resources,
          // SavedStateHandle and state holder.
          return (T) new ViolationsViewModel(singletonComponent.preferenceHelper.get(), singletonComponent.resourceProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.stateHolderProvider.get());

          // Catches ids 129 to 199. A new id 129 would need a case above, along with its field,
          // constructor line and map key.
          default: throw new AssertionError(id);
        }
      }
      // Block 0 (ids 0 to 99, and negative ids through truncating division) is delegated to
      // createViewModel(), and its ViewModel result is cast to T.
      return (T) createViewModel();
    }
  }
}
