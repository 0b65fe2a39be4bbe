/*
 * Declares the account-management operations a caller can start, each returning an ApiFlow rather
 * than a direct result. Sign-up, verification, registration and profile update all reuse one
 * SignUpRequestModel, and every invite action from send to decline takes an InviteRequestModel, so
 * that model's fields decide which invite is acted on. Lookups such as settings, invites, roles
 * and notifications take no user id in their signature.
 */
package app.api;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel;
import com.garnolio.fenrilin.network.request.management.InviteRequestModel;

public interface ManagementRepository
{
    ApiFlow delegateManagement(DelegateRequestModel delegateRequestModel);
    ApiFlow getDetails(String userId);
    ApiFlow getSettings();
    ApiFlow getStatus(String userId);

    ApiFlow registerAccount(SignUpRequestModel signUpRequestModel);

    ApiFlow verifySignUp(SignUpRequestModel signUpRequestModel);
    ApiFlow signUp(SignUpRequestModel signUpRequestModel);
    ApiFlow updateProfile(SignUpRequestModel signUpRequestModel);

    ApiFlow getProfile(String userId);
    /**
     * Both passwords are passed as plain strings, and the signature names no user, unlike
     * getProfile or getStatus.
     */
    ApiFlow updatePassword(String oldPassword, String newPassword);
    ApiFlow getInvites();
    ApiFlow acceptInvite(InviteRequestModel inviteRequestModel);

    ApiFlow getCategories();
    ApiFlow cancelInvite(InviteRequestModel inviteRequestModel);
    ApiFlow reviewInvite(InviteRequestModel inviteRequestModel);
    ApiFlow archiveInvite(InviteRequestModel inviteRequestModel);
    ApiFlow restoreInvite(InviteRequestModel inviteRequestModel);
    ApiFlow updateInvite(InviteRequestModel inviteRequestModel);
    ApiFlow sendInvite(InviteRequestModel inviteRequestModel);
    ApiFlow resendInvite(InviteRequestModel inviteRequestModel);
    ApiFlow declineInvite(InviteRequestModel inviteRequestModel);
    ApiFlow getMembers(String userId);
    ApiFlow getDelegates();

    ApiFlow getRoles();
    ApiFlow getNotifications();
    ApiFlow deleteMember(String memberId);
}
