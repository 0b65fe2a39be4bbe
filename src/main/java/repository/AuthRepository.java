/*
 * Declares the account calls: sign in and sign out, community switching, several registration and
 * owner request variants, id and email checks, password and email recovery, contact, profile
 * picture upload, community and district lists, notifications and app version. Every call except
 * registerPushToken returns an ApiFlow of Resource. registerPushToken reports through a callback
 * instead.
 */
package repository;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.authentication.BrisavanCheckEmail;
import com.garnolio.fenrilin.domain.authentication.Communities;
import com.garnolio.fenrilin.domain.authentication.CommunityDetails;
import com.garnolio.fenrilin.domain.authentication.Districts;
import com.garnolio.fenrilin.domain.authentication.DorraCheckId;
import com.garnolio.fenrilin.domain.authentication.SignedInUser;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.social.notifications.NotificationsHomeModel;
import com.garnolio.fenrilin.domain.version.AppInformation;
import com.garnolio.fenrilin.network.request.authentication.InviteSecondaryMemberRequestModel;
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.Resource;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Implemented by AuthenticationRepositoryImpl. */
public interface AuthRepository {

    /**
     * Java callers pass a Function1 whose invoke returns Unit.INSTANCE, and the outcome arrives as
     * a Boolean, not a Resource.
     */
    void registerPushToken(Function1<? super Boolean, Unit> callback);

    ApiFlow<Resource<SignedInUser>> login(SignInRequestModel body);

    ApiFlow<Resource<SignedInUser>> switchCommunity(String communityId);

    /**
     * Both checks send the value along with a registration type and a country code, all as plain
     * strings.
     */
    ApiFlow<Resource<DorraCheckId>> checkIdDorra(String idNumber, String registrationType, String countryCode);

    ApiFlow<Resource<BrisavanCheckEmail>> checkEmailBrisavan(String email, String registrationType, String countryCode);

    ApiFlow<Resource<Status>> forgotEmail(String email, String countryCode);

    /**
     * parts is a raw ArrayList, so its element type is not checked at compile time. The id file
     * travels as its own multipart part beside the body.
     */
    ApiFlow<Resource<Status>> setupAccount(ArrayList parts, MultipartBody.Part idFile, RequestBody body);

    ApiFlow<Resource<Status>> sendOwnerRegisterRequest(SignUpRequestModel body);

    ApiFlow<Resource<Status>> valdaRel(SignUpRequestModel body);

    ApiFlow<Resource<Status>> contactUs(ContactUsRequestModel body);

    ApiFlow<Resource<CommunityDetails>> fetchCommunityDetails(String id, String parentID);

    ApiFlow<Resource<NotificationsHomeModel>> fetchNotifications();

    /**
     * Same shape as setupAccount, with an image file part in place of the id file.
     */
    ApiFlow<Resource<Status>> setupBrisavanAccount(ArrayList parts, MultipartBody.Part imageFile, RequestBody body);

    ApiFlow<Resource<Status>> sendBrisavanOwnerRegisterRequest(SignUpRequestModel body);

    ApiFlow<Resource<Status>> sendDorraOwnerRegisterRequest(SignUpRequestModel body);

    /**
     * Logout sends a refresh-token request model as its body.
     */
    ApiFlow<Resource<Status>> logout(RefreshTokenRequestModel body);

    ApiFlow<Resource<Status>> inviteSecondaryMember(InviteSecondaryMemberRequestModel body);

    ApiFlow<Resource<Status>> sendAuthenticationCodeRequest(String communityID);

    ApiFlow<Resource<Status>> updateProfilePicture(String userID, MultipartBody.Part imgFile);

    ApiFlow<Resource<Communities>> brisavanCommunities();

    ApiFlow<Resource<Status>> sydeNex(String code);

    ApiFlow<Resource<AppInformation>> appVersion();

    ApiFlow<Resource<Districts>> fetchDistricts();

    /**
     * Reuses the sign-in request model as its body.
     */
    ApiFlow<Resource<Status>> forgetPassword(SignInRequestModel body);
}
