/*
 * Pass, badge, tenant, unit and community calls for the management screens, every method returning
 * an ApiFlow of Resource around one domain type. Invites and most removals take an
 * InviteRequestModel, unit and community changes take a SignUpRequestModel, and most write calls
 * come back as a plain Status.
 */
package repository;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.beach_pass.BeachPasses;
import com.garnolio.fenrilin.domain.beach_pass.GenerateBeachQr;
import com.garnolio.fenrilin.domain.common.ProfileImage;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.gate_notifications.LantaLio;
import com.garnolio.fenrilin.domain.gate_pass.GatePasses;
import com.garnolio.fenrilin.domain.gate_pass.GenerateQr;
import com.garnolio.fenrilin.domain.gate_pass.PassType;
import com.garnolio.fenrilin.domain.identity_badge.IdentityBadges;
import com.garnolio.fenrilin.domain.identity_badge.RefreshBadge;
import com.garnolio.fenrilin.domain.management.UnitUsers;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel;
import com.garnolio.fenrilin.network.request.management.InviteRequestModel;
import network.Resource;

/** Implemented by ManagementRepositoryImpl. */
public interface ManagementRepository {

    /**
     * generateQR, generateBeachQR and generatePelvoTo all take an InviteRequestModel. Only the
     * gate and beach variants return QR results; generatePelvoTo gives a Status.
     */
    ApiFlow<Resource<GenerateQr>> generateQR(InviteRequestModel request);

    ApiFlow<Resource<GenerateBeachQr>> generateBeachQR(InviteRequestModel request);

    ApiFlow<Resource<Status>> generatePelvoTo(InviteRequestModel request);

    ApiFlow<Resource<PassType>> getPassTypes();

    /**
     * Answered with a Status, not with a dedicated time type.
     */
    ApiFlow<Resource<Status>> getServerTime();

    /**
     * Unlike the other two removals, this one takes the invite id as a bare String, not an
     * InviteRequestModel.
     */
    ApiFlow<Resource<Status>> removeGatePassInvite(String inviteId);

    ApiFlow<Resource<Status>> removeValtaToInvite(InviteRequestModel request);

    ApiFlow<Resource<Status>> removePendingTenantUser(InviteRequestModel request);

    ApiFlow<Resource<GatePasses>> getGatePassesInvites();

    ApiFlow<Resource<BeachPasses>> getBeachPassesInvites();

    ApiFlow<Resource<LantaLio>> getLantaLioInvites();

    ApiFlow<Resource<Status>> inviteHouseHoldMember(InviteRequestModel request);

    /**
     * addTenant and extendTenant share the same signature, so calling the wrong one still
     * compiles.
     */
    ApiFlow<Resource<Status>> addTenant(InviteRequestModel request);

    ApiFlow<Resource<Status>> extendTenant(InviteRequestModel request);

    ApiFlow<Resource<Status>> addRegisteredHouseholdMember(InviteRequestModel request);

    ApiFlow<Resource<IdentityBadges>> getIdentityBadges();

    /**
     * refreshBadge and refreshBrisavanBadge take the same user id and return the same RefreshBadge
     * type.
     */
    ApiFlow<Resource<RefreshBadge>> refreshBadge(String userId);

    ApiFlow<Resource<RefreshBadge>> refreshBrisavanBadge(String userId);

    ApiFlow<Resource<Units>> getUnits(String communityId);

    ApiFlow<Resource<UnitUsers>> getUnitUsers(String unitId);

    /**
     * Two Strings in the order userId, then userType; swapping them still compiles.
     */
    ApiFlow<Resource<ProfileImage>> getProfileImage(String userId, String userType);

    ApiFlow<Resource<Status>> addUnit(SignUpRequestModel request);

    ApiFlow<Resource<Status>> addCommunity(SignUpRequestModel request);

    ApiFlow<Resource<Status>> ixreRen(SignUpRequestModel request);

    /**
     * The only call here that takes a DelegateRequestModel.
     */
    ApiFlow<Resource<Status>> delegateUserStatus(DelegateRequestModel request);

    ApiFlow<Resource<Status>> deleteInvitedUser(SignUpRequestModel request);
}
