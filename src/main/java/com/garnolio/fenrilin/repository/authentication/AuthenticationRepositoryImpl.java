/*
 * Implements the authentication repository: every remote operation returns an ApiFlow built around
 * a lambda that is handed a collector and a continuation and passes them, with this repository, to
 * a helper function or collector object. Those helpers get this instance so they can reach the
 * shared fields, such as apiService, handleApiError, dispatchers and preferenceHelper.
 * registerPushToken reuses a stored push token or asks Firebase for a new one. The static
 * saveSignedInUser copies a successful sign-in response into PreferenceHelper, working out active
 * properties, owner properties, communities, the user type and the account-setup flag along the
 * way.
 */
package com.garnolio.fenrilin.repository.authentication;

import app.flow.dropwhile.ApiFlow;

import app.mapper.ResponseMapper;

import repository.AuthRepository;
import authentication.FcmTokenListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.garnolio.fenrilin.domain.authentication.SignedInUser;
import com.garnolio.fenrilin.domain.common.CommunityItem;
import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.ApplicationID;
import com.garnolio.fenrilin.manager.local.FlavorParams;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.authentication.InviteSecondaryMemberRequestModel;
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Objects;

import network.NetworkManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class AuthenticationRepositoryImpl implements AuthRepository {
  
  /**
   * The fields are public final so the helper functions and collector objects that receive this
   * repository can read them. All six are set once in the constructor and never reassigned.
   */
  public final ApiService apiService;
  public final ResponseMapper sessionStore;
  public final ResourceProvider resourceProvider;
  public final NetworkManager dispatchers;
  public final HandleApiError handleApiError;
  public final PreferenceHelper preferenceHelper;
  
  public AuthenticationRepositoryImpl(ApiService apiService,
      ResponseMapper sessionStore,
      ResourceProvider resourceProvider,
      NetworkManager dispatchers,
      HandleApiError handleApiError,
      PreferenceHelper preferenceHelper) {
    this.apiService = apiService;
    this.sessionStore = sessionStore;
    this.resourceProvider = resourceProvider;
    this.dispatchers = dispatchers;
    this.handleApiError = handleApiError;
    this.preferenceHelper = preferenceHelper;
  }
  
  /**
   * Only an empty or missing stored token triggers a network fetch. In that case the callback is
   * not called here but handed to FcmTokenListener, which also gets this repository, so the result
   * arrives asynchronously.
   */
  @Override
  public void registerPushToken(Function1<? super Boolean, Unit> callback) {
    
    String mPushToken = preferenceHelper.getFirebaseInstanceID();
    if(mPushToken == null || mPushToken.length() == 0) {
      // getToken() returns a Firebase task, and the listener runs only when that task completes,
      // after this method has returned.
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(callback, this));
    } else {
      // With a cached token the callback fires at once, on the caller's thread, with true.
      callback.invoke(true);
    }
  }
  
  /**
   * Stores the signed-in user's session, properties, communities and settings
   * when the sign-in response reports success.
   */
  public static final void saveSignedInUser(final AuthenticationRepositoryImpl $this, final SignedInUser newSignedInUser, final String username, final String password) {
    // Nothing is stored unless the message equals "success". Any other message, including null,
    // leaves every preference untouched.
    if(Objects.equals(newSignedInUser.getMessage(), "success")) {
      ArrayList<PropertyItem> mMyActiveProperties = new ArrayList();
      ArrayList<PropertyItem> mOwnerProperties = new ArrayList();
      ArrayList mMyCommunities = new ArrayList();
      // A null properties object gives a count of zero, so both property loops are skipped and the
      // null branch on the next item lookup is never reached.
      int mPropertyCount = newSignedInUser.getProperties() != null ?
          newSignedInUser.getProperties().getPropertyItems().size() : 0;
      
      for(int i = 0; i < mPropertyCount; i++) {
        PropertyItem signedInProperties = newSignedInUser.getProperties() != null ?
            newSignedInUser.getProperties().getPropertyItems().get(i) : null;
        
        // Each property is checked inside its own try block, so one item that throws, such as a
        // null entry, is printed and skipped while the loop carries on with the rest.
        try {
          // Member types 0 to 3 with status "active" count as active properties. For example, type
          // 2 "active" is kept, while type 2 "inactive" or type 4 "active" is left out.
          if((signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 0)
              || (signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 2)
              || (signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 1)
              || (signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 3)) {
            
            if(Objects.equals(signedInProperties.getStatus(), "active")) {
              mMyActiveProperties.add(newSignedInUser.getProperties().getPropertyItems().get(i));
            }
          }
          
          // Only type 0 with status "active" is treated as an owner property, so an active owner
          // item lands in both lists.
          if(signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 0
              && Objects.equals(signedInProperties.getStatus(), "active")) {
            mOwnerProperties.add(signedInProperties);
          }
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
      
      // The first active property decides the user type
      String user_type = null;
      // The scan stops at the first item that is active with type 0 to 3, whatever that type is.
      // For example, items [type 3 inactive, type 2 active, type 0 active] give "Primary Tenant"
      // rather than "Owner".
      int maxCase = mPropertyCount;
      for(int i = 0; i < maxCase; i++) {
        PropertyItem signedInProperties = newSignedInUser.getProperties().getPropertyItems().get(i);
        
        if(signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 0
            && Objects.equals(signedInProperties.getStatus(), "active")) {
          user_type = "Owner";
          break;
        } else if(signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 1
            && Objects.equals(signedInProperties.getStatus(), "active")) {
          user_type = "Resident";
          break;
        } else if(signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 2
            && Objects.equals(signedInProperties.getStatus(), "active")) {
          user_type = "Primary Tenant";
          break;
        } else if(signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 3
            && Objects.equals(signedInProperties.getStatus(), "active")) {
          user_type = "Secondary Tenant";
          break;
        }
      }
      
      // A null user type means no active property of type 0 to 3 exists. The previously saved user
      // type is then kept rather than cleared.
      if(user_type != null) {
        $this.preferenceHelper.saveUserType(user_type);
      }
      // The active list is saved only when it is non-empty, so an empty result leaves the earlier
      // stored list in place. Owner properties, by contrast, are always overwritten further down,
      // even with an empty list.
      if(mMyActiveProperties.size() > 0) {
        $this.preferenceHelper.saveMyActiveProperties(mMyActiveProperties);
      }
      
      int mUserCommunities = newSignedInUser.getCommunities() != null ?
          newSignedInUser.getCommunities().size() : 0;
      
      // Communities are copied one at a time, each in its own try block, so a failing read skips
      // that entry only.
      for(int i = 0; i < mUserCommunities; i++) {
        try {
          CommunityItem communityItems = newSignedInUser.getCommunities().get(i);
          mMyCommunities.add(communityItems);
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
      
      // As with active properties, an empty community list does not replace the stored one.
      if(mMyCommunities.size() > 0) {
        $this.preferenceHelper.saveMyCommunities(mMyCommunities);
      }
      
      // From here on every value is written without a success check on the individual field, so
      // null values from the response are passed straight to PreferenceHelper.
      $this.preferenceHelper.saveOwnerProperties(mOwnerProperties);
      $this.preferenceHelper.setLoggedIn(true);
      $this.preferenceHelper.setUser(newSignedInUser);
      $this.preferenceHelper.saveAccessToken(newSignedInUser.getAccessToken());
      $this.preferenceHelper.saveRefreshToken(newSignedInUser.getRefreshToken());
      // The default property, its unit name and its unit id all fall back to null when either the
      // properties object or its default property is missing.
      $this.preferenceHelper.saveUserDefaultProperty(newSignedInUser.getProperties() != null ? newSignedInUser.getProperties().getDefaultProperty() : null);
      $this.preferenceHelper.saveUserProperty(newSignedInUser.getProperties() != null && newSignedInUser.getProperties().getDefaultProperty() != null ? newSignedInUser.getProperties().getDefaultProperty().getUnitName() : null);
      $this.preferenceHelper.saveUserId(newSignedInUser.getMember_id());
      $this.preferenceHelper.saveUserPropertyId(newSignedInUser.getProperties() != null && newSignedInUser.getProperties().getDefaultProperty() != null ? newSignedInUser.getProperties().getDefaultProperty().getUnitId() : null);
      $this.preferenceHelper.setFirstLogin(newSignedInUser.getFirstLogin());
      $this.preferenceHelper.saveFinancialSettings(newSignedInUser.getFinancialBlockSettings());
      $this.preferenceHelper.saveCommunitySettings(newSignedInUser.getCommunitySettings());
      $this.preferenceHelper.saveCommunitySettings1(newSignedInUser.getCommunitySettings1());
      $this.preferenceHelper.saveFinancialSettings(newSignedInUser.getFinancialBlockSettings());
      $this.preferenceHelper.saveLimitedProfileSettings(newSignedInUser.getLimitedProfileSettings());
      $this.preferenceHelper.saveLimitedProfile(newSignedInUser.getLimitedProfile());
      $this.preferenceHelper.saveUserPassword(password);
      // String concatenation turns a missing first or last name into the text "null", so a
      // response with only a first name stores names like "Ana null".
      $this.preferenceHelper.saveUsername(newSignedInUser.getFirstname() + " " + newSignedInUser.getLastname());
      $this.preferenceHelper.saveCommunityId(newSignedInUser.getCommunityId());
      // The selected community starts out as the user's own community id, the same value saved
      // just above.
      $this.preferenceHelper.saveSelectedCommunityId(newSignedInUser.getCommunityId());
      $this.preferenceHelper.saveUserVerified(newSignedInUser.getVerified());
      $this.preferenceHelper.saveOriginalProfileImage(newSignedInUser.getImages() != null ?
          newSignedInUser.getImages().getOriginal() : null);
      $this.preferenceHelper.saveResizedProfileImage(newSignedInUser.getImages() != null ?
          newSignedInUser.getImages().getResized_160Url() : null);
      // Only the first mobile number is stored. A missing phones object, a null list or an empty
      // list all store null.
      $this.preferenceHelper.saveUserMobileNumber(newSignedInUser.getPhones() != null ?
          (newSignedInUser.getPhones().getMobile() != null && !newSignedInUser.getPhones().getMobile().isEmpty() ? newSignedInUser.getPhones()
              .getMobile()
              .get(0) : null) : null);
      // The email comes from the username argument the caller signed in with, not from the
      // response.
      $this.preferenceHelper.saveUserEmail(username);
      $this.preferenceHelper.saveCommunityName(newSignedInUser.getCommunityName());
      $this.preferenceHelper.saveUserSocialStatus(newSignedInUser.getSocialStatus());
      $this.preferenceHelper.setFirstLogin(newSignedInUser.getFirstLogin());
      $this.preferenceHelper.saveLocationLat(newSignedInUser.getLatitude());
      $this.preferenceHelper.saveLocationLong(newSignedInUser.getLongitude());
      $this.preferenceHelper.saveLocationRadius(newSignedInUser.getRadius());
      $this.preferenceHelper.saveShortcuts(newSignedInUser.getShortcuts());
      $this.preferenceHelper.saveCommunityLogo(newSignedInUser.getCommunityImage());
      $this.preferenceHelper.saveGateMaxDays(newSignedInUser.getGpMaxDays());
      $this.preferenceHelper.saveBeachMaxDays(newSignedInUser.getBpMaxDays());
      $this.preferenceHelper.saveGatePassSchedule(newSignedInUser.getGateScheduleDate());
      $this.preferenceHelper.saveValtaToSchedule(newSignedInUser.getBeachScheduleDate());
      $this.preferenceHelper.setBrokerageOnboarding(newSignedInUser.getBrokerageOnboarding());
      $this.preferenceHelper.setBrokerageSupportNumber(newSignedInUser.getBrokerageSupportNumber());
      
      // Account setup is marked incomplete only when complexVerify is not true (false or null) and
      // the app id is not Brisavan's. For example, complexVerify null on the Brisavan app still
      // gives true, and complexVerify true gives true on any app.
      if(!Objects.equals(newSignedInUser.getComplexVerify(), true) && !Objects.equals(
          FlavorParams.Companion.getAPP_ID(),
          ApplicationID.Brisavan.getAppID())) {
        $this.preferenceHelper.setAccountSetup(false);
      } else {
        $this.preferenceHelper.setAccountSetup(true);
      }
    }
  }
  
  @Override
  public ApiFlow login(SignInRequestModel body) {
    // Each flow method follows this shape: the lambda forwards the collector, this repository, the
    // request arguments and the continuation to a helper that performs the call and emits into the
    // collector.
    return new ApiFlow<>((collector, continuation) -> LoginRequestFlowKt.LoginRequestFlowJob(collector, this, body, continuation));
  }
  
  @Override
  public ApiFlow switchCommunity(String communityId) {
    return new ApiFlow<>((collector, continuation) -> SwitchCommunityFlowKt.emitSwitchCommunity(collector, this, communityId, continuation));
  }
  
  @Override
  public ApiFlow checkIdDorra(String idNumber, String registrationType, String countryCode) {
    return new ApiFlow<>((collector, continuation) -> CheckIdDorraFlowKt.emitCheckIdDorra(collector, this, idNumber, registrationType, countryCode, continuation));
  }
  
  @Override
  public ApiFlow checkEmailBrisavan(String email, String registrationType, String countryCode) {
    return new ApiFlow<>((collector, continuation) -> AuthenticationRepositoryImplCheckEmailBrisavanKt.checkEmailBrisavanFlow(this, collector, email, registrationType, countryCode, continuation));
  }
  
  @Override
  public ApiFlow forgotEmail(String email, String countryCode) {
    return new ApiFlow<>((collector, continuation) -> ForgotEmailFlowKt.forgotEmailFlow(collector, this, email, countryCode, continuation));
  }
  
  @Override
  public ApiFlow setupAccount(ArrayList parts, MultipartBody.Part idFile, RequestBody body) {
    // Here the helper first builds a flow from the parts, the id file and the body, and collecting
    // that flow forwards its emissions into the outer collector.
    return new ApiFlow<>((collector, continuation) -> SetupAccountFlowKt.setupAccountFlow(this, parts, idFile, body).collect(collector, continuation));
  }
  
  @Override
  public ApiFlow sendOwnerRegisterRequest(SignUpRequestModel body) {
    return new ApiFlow<>((collector, continuation) -> SendOwnerRegisterRequestKt.sendOwnerRegisterRequest(collector, this, body, continuation));
  }
  
  @Override
  public ApiFlow valdaRel(SignUpRequestModel body) {
    return new ApiFlow<>((collector, continuation) -> AuthenticationRepositoryImplValdaRelKt.valdaRelFlow(this, collector, body, continuation));
  }
  
  @Override
  public ApiFlow contactUs(ContactUsRequestModel body) {
    return new ApiFlow<>((collector, continuation) -> ContactUsFlowKt.emitContactUs(collector, this, body, continuation));
  }
  
  @Override
  public ApiFlow fetchCommunityDetails(String id, String parentID) {
    // The argument order differs from most helpers: the repository, id and parent id come before
    // the collector.
    return new ApiFlow<>((collector, continuation) -> CommunityDetailsFlowKt.collectCommunityDetails(this, id, parentID, collector, continuation));
  }
  
  @Override
  public ApiFlow fetchNotifications() {
    // A new FetchNotificationsCollector is created for each collection, so no state carries over
    // between collections.
    return new ApiFlow<>((collector, continuation) -> new FetchNotificationsCollector(this).invoke(collector, continuation));
  }
  
  @Override
  public ApiFlow setupBrisavanAccount(ArrayList parts, MultipartBody.Part imageFile, RequestBody body) {
    // Like setupAccount, the inner flow is built first and then collected into the outer
    // collector.
    return new ApiFlow<>((collector, continuation) -> SetupBrisavanAccountFlowKt.setupBrisavanAccountFlow(this, parts, imageFile, body).collect(collector, continuation));
  }
  
  @Override
  public ApiFlow sendBrisavanOwnerRegisterRequest(SignUpRequestModel body) {
    return new ApiFlow<>((collector, continuation) -> SendBrisavanOwnerRegisterRequestKt.sendBrisavanOwnerRegisterRequest(collector, this, body, continuation));
  }
  
  @Override
  public ApiFlow sendDorraOwnerRegisterRequest(SignUpRequestModel body) {
    // The Dorra registration helper takes only the repository and body, returning a flow that is
    // then collected into the outer collector.
    return new ApiFlow<>((collector, continuation) -> AuthenticationRepositoryImplKt.sendDorraOwnerRegisterRequestFlow(this, body).collect(collector, continuation));
  }
  
  @Override
  public ApiFlow logout(RefreshTokenRequestModel body) {
    return new ApiFlow<>((collector, continuation) -> AuthenticationRepositoryImplLogoutKt.logoutFlow(this, collector, body, continuation));
  }
  
  @Override
  public ApiFlow inviteSecondaryMember(InviteSecondaryMemberRequestModel body) {
    return new ApiFlow<>((collector, continuation) -> InviteSecondaryMemberFlowKt.InviteSecondaryMemberFlowJob(collector, this, body, continuation));
  }
  
  @Override
  public ApiFlow sendAuthenticationCodeRequest(String communityID) {
    // The community id goes into a flow built by the helper, and its emissions are forwarded by
    // collecting it into the outer collector.
    return new ApiFlow<>((collector, continuation) -> AuthenticationRepositoryImplKt.sendAuthenticationCodeRequestFlow(this, communityID).collect(collector, continuation));
  }
  
  @Override
  public ApiFlow updateProfilePicture(String userID, MultipartBody.Part imgFile) {
    return new ApiFlow<>((collector, continuation) -> UpdateProfilePictureFlowKt.emitUpdateProfilePicture(collector, this, userID, imgFile, continuation));
  }
  
  @Override
  public ApiFlow brisavanCommunities() {
    return new ApiFlow<>((collector, continuation) -> BrisavanCommunitiesFlowKt.collectBrisavanCommunities(this, collector, continuation));
  }
  
  @Override
  public ApiFlow sydeNex(String code) {
    // The code is captured in a fresh SydeNexCollector for each collection, which then forwards
    // its results to the collector.
    return new ApiFlow<>((collector, continuation) -> new SydeNexCollector(this, code).collect(collector, continuation));
  }
  
  @Override
  public ApiFlow appVersion() {
    return new ApiFlow<>((collector, continuation) -> AuthenticationRepositoryImplAppVersionKt.appVersionFlow(this, collector, continuation));
  }
  
  @Override
  public ApiFlow fetchDistricts() {
    // As with notifications, each collection builds its own FetchDistrictsCollector around this
    // repository.
    return new ApiFlow<>((collector, continuation) -> new FetchDistrictsCollector(this).invoke(collector, continuation));
  }
  
  @Override
  public ApiFlow forgetPassword(SignInRequestModel body) {
    // The password-reset request reuses the sign-in request model as its body.
    return new ApiFlow<>((collector, continuation) -> ForgetPasswordFlowKt.forgetPasswordFlow(collector, this, body, continuation));
  }
}
