/*
 * Declares the remote operations behind sign-up, sign-in, OTP checks, tokens, profile and account
 * changes, and lookups of countries, communities and units. Every method but fetchFirebaseToken
 * returns an ApiFlow for the caller to collect, while fetchFirebaseToken reports its outcome
 * through a Boolean callback instead.
 */
package authentication;

import kotlin.Unit;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.network.request.authentication.InviteSecondaryMemberRequestModel;
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel;

import java.util.ArrayList;

import function.Function1;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AuthRepository {

    ApiFlow uploadProfileImage(String id, MultipartBody.Part image);

    ApiFlow refreshToken(RefreshTokenRequestModel request);

    ApiFlow verifyOtp(String first, String second, String third);

    ApiFlow signUpMember(SignUpRequestModel request);

    ApiFlow signUpPrimaryMember(SignUpRequestModel request);

    ApiFlow resendOtp(String first, String second);

    ApiFlow validateSignUp(SignUpRequestModel request);

    ApiFlow updateMember(SignUpRequestModel request);

    ApiFlow getProfile(String token);

    ApiFlow forgotPassword(String value);

    ApiFlow inviteSecondaryMember(InviteSecondaryMemberRequestModel request);

    /**
     * Takes a raw list of parts plus one image part and a request body, the same multipart shape
     * that updateProfile uses.
     */
    ApiFlow submitDocuments(ArrayList parts, MultipartBody.Part image, RequestBody body);

    ApiFlow signIn(SignInRequestModel request);

    ApiFlow getCountries();

    ApiFlow logout();

    ApiFlow deleteAccount(String value);

    ApiFlow getCommunities();

    /**
     * Returns nothing; the result arrives only through onValidate, which FcmTokenListener calls
     * with TRUE after the token is stored and with FALSE when the fetch fails.
     */
    void fetchFirebaseToken(Function1<? super Boolean, Unit> onValidate);

    ApiFlow signInWithEmail(SignInRequestModel request);

    ApiFlow getUnits();

    ApiFlow changePassword(String first, String second);

    ApiFlow contactUs(ContactUsRequestModel request);

    ApiFlow resetPassword(String first, String second, String third);

    ApiFlow updateProfile(ArrayList parts, MultipartBody.Part image, RequestBody body);
}
