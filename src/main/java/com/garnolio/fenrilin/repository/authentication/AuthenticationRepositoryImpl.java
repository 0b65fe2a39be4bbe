package com.garnolio.fenrilin.repository.authentication;

import app.flow.dropwhile.ApiFlow;

import app.mapper.ResponseMapper;

import repository.AuthRepository;
import auth.PushTokenListener;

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

import functions.ValueCallback;

import java.util.ArrayList;
import java.util.Objects;

import network.NetworkManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class AuthenticationRepositoryImpl implements AuthRepository {
  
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
  
  @Override
  public void registerPushToken(ValueCallback<? super Boolean, Unit> callback) {
    
    String mPushToken = preferenceHelper.getFirebaseInstanceID();
    if(mPushToken == null || mPushToken.length() == 0) {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(callback, this));
    } else {
      callback.invoke(true);
    }
  }
  
  /**
   * Stores the signed-in user's session, properties, communities and settings
   * when the sign-in response reports success.
   */
  public static final void saveSignedInUser(final AuthenticationRepositoryImpl $this, final SignedInUser newSignedInUser, final String username, final String password) {
    if(Objects.equals(newSignedInUser.getMessage(), "success")) {
      ArrayList<PropertyItem> mMyActiveProperties = new ArrayList();
      ArrayList<PropertyItem> mOwnerProperties = new ArrayList();
      ArrayList mMyCommunities = new ArrayList();
      int mPropertyCount = newSignedInUser.getProperties() != null ?
          newSignedInUser.getProperties().getPropertyItems().size() : 0;
      
      for(int i = 0; i < mPropertyCount; i++) {
        PropertyItem signedInProperties = newSignedInUser.getProperties() != null ?
            newSignedInUser.getProperties().getPropertyItems().get(i) : null;
        
        try {
          if((signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 0)
              || (signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 2)
              || (signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 1)
              || (signedInProperties.getMemberType() != null && signedInProperties.getMemberType() == 3)) {
            
            if(Objects.equals(signedInProperties.getStatus(), "active")) {
              mMyActiveProperties.add(newSignedInUser.getProperties().getPropertyItems().get(i));
            }
          }
          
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
      int maxCase = newSignedInUser.getProperties().getPropertyItems().size();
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
      
      if(user_type != null) {
        $this.preferenceHelper.saveUserType(user_type);
      }
      if(mMyActiveProperties.size() > 0) {
        $this.preferenceHelper.saveMyActiveProperties(mMyActiveProperties);
      }
      
      int mUserCommunities = newSignedInUser.getCommunities() != null ?
          newSignedInUser.getCommunities().size() : 0;
      
      for(int i = 0; i < mUserCommunities; i++) {
        try {
          CommunityItem communityItems = newSignedInUser.getCommunities().get(i);
          mMyCommunities.add(communityItems);
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
      
      if(mMyCommunities.size() > 0) {
        $this.preferenceHelper.saveMyCommunities(mMyCommunities);
      }
      
      $this.preferenceHelper.saveOwnerProperties(mOwnerProperties);
      $this.preferenceHelper.setLoggedIn(true);
      $this.preferenceHelper.setUser(newSignedInUser);
      $this.preferenceHelper.saveAccessToken(newSignedInUser.getAccessToken());
      $this.preferenceHelper.saveRefreshToken(newSignedInUser.getRefreshToken());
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
      $this.preferenceHelper.saveUsername(newSignedInUser.getFirstname() + " " + newSignedInUser.getLastname());
      $this.preferenceHelper.saveCommunityId(newSignedInUser.getCommunityId());
      $this.preferenceHelper.saveSelectedCommunityId(newSignedInUser.getCommunityId());
      $this.preferenceHelper.saveUserVerified(newSignedInUser.getVerified());
      $this.preferenceHelper.saveOriginalProfileImage(newSignedInUser.getImages() != null ?
          newSignedInUser.getImages().getOriginal() : null);
      $this.preferenceHelper.saveResizedProfileImage(newSignedInUser.getImages() != null ?
          newSignedInUser.getImages().getResized_160Url() : null);
      $this.preferenceHelper.saveUserMobileNumber(newSignedInUser.getPhones() != null ?
          (newSignedInUser.getPhones().getMobile() != null ? newSignedInUser.getPhones()
              .getMobile()
              .get(0) : null) : null);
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
    AuthenticationRepositoryImpl$loginRequest$2 flow = new AuthenticationRepositoryImpl$loginRequest$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow switchCommunity(String communityId) {
    AuthenticationRepositoryImpl$switchCommunity$2 flow = new AuthenticationRepositoryImpl$switchCommunity$2(this, communityId, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow checkIdDorra(String idNumber, String registrationType, String countryCode) {
    AuthenticationRepositoryImpl$checkIDDorra$2 flow = new AuthenticationRepositoryImpl$checkIDDorra$2(this, idNumber, registrationType, countryCode, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow checkEmailBrisavan(String email, String registrationType, String countryCode) {
    AuthenticationRepositoryImpl$checkEmailBrisavan$2 flow = new AuthenticationRepositoryImpl$checkEmailBrisavan$2(this, email, registrationType, countryCode, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow forgotEmail(String email, String countryCode) {
    AuthenticationRepositoryImpl$forgotEmail$2 flow = new AuthenticationRepositoryImpl$forgotEmail$2(this, email, countryCode, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow setupAccount(ArrayList parts, MultipartBody.Part idFile, RequestBody body) {
    AuthenticationRepositoryImpl$setupAccount$2 flow = new AuthenticationRepositoryImpl$setupAccount$2(this, parts, idFile, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow sendOwnerRegisterRequest(SignUpRequestModel body) {
    AuthenticationRepositoryImpl$sendOwnerRegisterRequest$2 flow = new AuthenticationRepositoryImpl$sendOwnerRegisterRequest$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow valdaRel(SignUpRequestModel body) {
    AuthenticationRepositoryImpl$valdaRel$2 flow = new AuthenticationRepositoryImpl$valdaRel$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow contactUs(ContactUsRequestModel body) {
    AuthenticationRepositoryImpl$contactUs$2 flow = new AuthenticationRepositoryImpl$contactUs$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow fetchCommunityDetails(String id, String parentID) {
    AuthenticationRepositoryImpl$fetchCommunityDetails$2 flow = new AuthenticationRepositoryImpl$fetchCommunityDetails$2(this, id, parentID, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow fetchNotifications() {
    AuthenticationRepositoryImpl$fetchNotifications$2 flow = new AuthenticationRepositoryImpl$fetchNotifications$2(this, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow setupBrisavanAccount(ArrayList parts, MultipartBody.Part imageFile, RequestBody body) {
    AuthenticationRepositoryImpl$setupBrisavanAccount$2 flow = new AuthenticationRepositoryImpl$setupBrisavanAccount$2(this, parts, imageFile, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow sendBrisavanOwnerRegisterRequest(SignUpRequestModel body) {
    AuthenticationRepositoryImpl$sendBrisavanOwnerRegisterRequest$2 flow = new AuthenticationRepositoryImpl$sendBrisavanOwnerRegisterRequest$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow sendDorraOwnerRegisterRequest(SignUpRequestModel body) {
    AuthenticationRepositoryImpl$sendDorraOwnerRegisterRequest$2 flow = new AuthenticationRepositoryImpl$sendDorraOwnerRegisterRequest$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow logout(RefreshTokenRequestModel body) {
    AuthenticationRepositoryImpl$logout$2 flow = new AuthenticationRepositoryImpl$logout$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow inviteSecondaryMember(InviteSecondaryMemberRequestModel body) {
    AuthenticationRepositoryImpl$inviteSecondaryMember$2 flow = new AuthenticationRepositoryImpl$inviteSecondaryMember$2(this, body, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow sendAuthenticationCodeRequest(String communityID) {
    AuthenticationRepositoryImpl$sendAuthenticationCodeRequest$2 flow = new AuthenticationRepositoryImpl$sendAuthenticationCodeRequest$2(this, communityID, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow updateProfilePicture(String userID, MultipartBody.Part imgFile) {
    AuthenticationRepositoryImpl$updateProfilePicture$2 flow = new AuthenticationRepositoryImpl$updateProfilePicture$2(this, userID, imgFile, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow brisavanCommunities() {
    AuthenticationRepositoryImpl$brisavanCommunities$2 flow = new AuthenticationRepositoryImpl$brisavanCommunities$2(this, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow sydeNex(String code) {
    AuthenticationRepositoryImpl$sydeNex$2 flow = new AuthenticationRepositoryImpl$sydeNex$2(this, code, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow appVersion() {
    AuthenticationRepositoryImpl$appVersion$2 flow = new AuthenticationRepositoryImpl$appVersion$2(this, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow fetchDistricts() {
    AuthenticationRepositoryImpl$fetchDistricts$2 flow = new AuthenticationRepositoryImpl$fetchDistricts$2(this, null);
    return new ApiFlow<>(flow);
  }
  
  @Override
  public ApiFlow forgetPassword(SignInRequestModel body) {
    AuthenticationRepositoryImpl$forgetPassword$2 flow = new AuthenticationRepositoryImpl$forgetPassword$2(this, body, null);
    return new ApiFlow<>(flow);
  }
}
