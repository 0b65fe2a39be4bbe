/*
 * Exposes the management operations behind the repository interface as ApiFlow streams of Resource
 * results. They cover pass QR codes, invites, tenants, household members, identity badges, units,
 * unit users, profile images, communities and user delegation. The constructor stores five
 * collaborators in final fields, and every method builds a lambda that captures this repository
 * and the call's arguments. When the ApiFlow is collected, that lambda passes the collector and
 * continuation to a dedicated flow block, which does the work through the stored fields. The class
 * holds no other state, so its methods need no call order among themselves.
 */
package com.garnolio.fenrilin.repository.management;

import app.flow.dropwhile.ApiFlow;

import app.mapper3.ResponseMapper;

import repository.ManagementRepository;

import network.NetworkManager;
import network.Resource;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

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

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel;
import com.garnolio.fenrilin.network.request.management.InviteRequestModel;

/**
 * Each method only wraps a flow block in an ApiFlow and returns it; no request is sent
 * until that flow is collected, so calling a method here has no side effect by itself.
 */
public final class ManagementRepositoryImpl implements ManagementRepository {

    /**
     * Fields are public so the flow blocks, which receive this repository as their first
     * argument, can reach the service, mapper and error handler.
     */
    public final ApiService apiService;
    public final ResponseMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager contextProvider;
    public final HandleApiError handleApiError;


    /**
     * Only assigns the collaborators and checks none of them, so a null argument only shows up
     * once a flow block uses it during collection.
     */
    public ManagementRepositoryImpl(ApiService apiService,
                                    ResponseMapper dataSource,
                                    ResourceProvider resourceProvider,
                                    NetworkManager contextProvider,
                                    HandleApiError handleApiError){

        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.contextProvider = contextProvider;
        this.handleApiError = handleApiError;
    }


    /**
     * A new ManagementRepositoryImplGenerateQr is created each time the flow is collected, so
     * repeated collections never share block state; the request is captured once, when generateQR
     * is called.
     */
    @Override
    public ApiFlow<Resource<GenerateQr>> generateQR(final InviteRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                new ManagementRepositoryImplGenerateQr(this, request).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<GenerateBeachQr>> generateBeachQR(final InviteRequestModel request) {
        // Unlike generateQR, this goes to a top-level Kotlin function, and the argument order of
        // collector, repository, request and continuation must match that function's signature.
        return new ApiFlow<>((collector, continuation) ->
                CollectGenerateBeachQrKt.collectGenerateBeachQr(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> generatePelvoTo(final InviteRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                CollectGeneratePelvoToKt.collectGeneratePelvoTo(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<PassType>> getPassTypes() {
        // getPassTypes takes no input, so the block is built from the repository alone.
        return new ApiFlow<>((collector, continuation) ->
                new GetPassTypesFlow(this).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> getServerTime() {
        return new ApiFlow<>((collector, continuation) ->
                CollectServerTimeKt.collectServerTime(collector, this, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> removeGatePassInvite(final String inviteId) {
        // Only the invite id string is captured and handed to the helper, rather than a request
        // model.
        return new ApiFlow<>((collector, continuation) ->
                RemoveGatePassInviteFlowKt.emitRemoveGatePassInvite(collector, this, inviteId, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> removeValtaToInvite(final InviteRequestModel request) {
        // This helper takes the repository and request first and the collector third, the reverse
        // of most neighbouring calls, so keep that order when changing either side.
        return new ApiFlow<>((collector, continuation) ->
                RemoveValtaToInviteFlowKt.removeValtaToInviteFlow(this, request, collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> removePendingTenantUser(final InviteRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                RemovePendingTenantUserFlowKt.emitRemovePendingTenantUser(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<GatePasses>> getGatePassesInvites() {
        return new ApiFlow<>((collector, continuation) ->
                GetGatePassesInvitesFlowKt.getGatePassesInvitesFlow(collector, this, continuation));
    }

    @Override
    public ApiFlow<Resource<BeachPasses>> getBeachPassesInvites() {
        return new ApiFlow<>((collector, continuation) ->
                new ManagementRepositoryImplGetBeachPassesInvites(this).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<LantaLio>> getLantaLioInvites() {
        return new ApiFlow<>((collector, continuation) ->
                GetLantaLioInvitesFlowKt.getLantaLioInvitesFlow(collector, this, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> inviteHouseHoldMember(final InviteRequestModel request) {
        // The helper is called with the continuation to obtain a Flow, which is cast and then
        // collected into this collector, so its emissions pass straight through to whoever
        // collects the ApiFlow; the raw Continuation cast bridges the generic types.
        return new ApiFlow<>((collector, continuation) ->
                ((Flow<Resource<Status>>) ManagementRepositoryImplInviteHouseHoldMemberKt.inviteHouseHoldMember(this, request, (Continuation) continuation)).collect(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> addTenant(final InviteRequestModel request) {
        // addTenant and extendTenant take the same InviteRequestModel but reach separate helpers,
        // so the request alone does not tell which operation runs.
        return new ApiFlow<>((collector, continuation) ->
                AddTenantKt.emitAddTenant(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> extendTenant(final InviteRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                ExtendTenantFlowKt.extendTenantFlow(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> addRegisteredHouseholdMember(final InviteRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                AddRegisteredHouseholdMemberKt.emitAddRegisteredHouseholdMember(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<IdentityBadges>> getIdentityBadges() {
        // Follows the same build-a-block-per-collection pattern as generateQR and getPassTypes.
        return new ApiFlow<>((collector, continuation) ->
                new GetIdentityBadgesFlow(this).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<RefreshBadge>> refreshBadge(final String userId) {
        // Uses the same produce-then-collect pattern as inviteHouseHoldMember, keyed by the user
        // id string.
        return new ApiFlow<>((collector, continuation) ->
                ((Flow<Resource<RefreshBadge>>) ManagementRepositoryImplRefreshBadgeKt.refreshBadge(this, userId, (Continuation) continuation)).collect(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<RefreshBadge>> refreshBrisavanBadge(final String userId) {
        // Returns the same RefreshBadge type as refreshBadge but through a different helper, which
        // again takes the repository first and the collector third.
        return new ApiFlow<>((collector, continuation) ->
                RefreshBrisavanBadgeFlowKt.refreshBrisavanBadgeFlow(this, userId, collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Units>> getUnits(final String communityId) {
        // The community id is captured in the block when it is built, so each collection requests
        // the units for the id that was given to getUnits.
        return new ApiFlow<>((collector, continuation) ->
                new UnitsFlowBlock(this, communityId).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<UnitUsers>> getUnitUsers(final String unitId) {
        return new ApiFlow<>((collector, continuation) ->
                new UnitUsersFlowBlock(this, unitId).invoke(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<ProfileImage>> getProfileImage(final String userId,
                                   final String userType) {
        // userId and userType are both strings and are forwarded in that order; swapping them
        // would still compile but would send the wrong values.
        return new ApiFlow<>((collector, continuation) ->
                CollectProfileImageKt.collectProfileImage(collector, this, userId, userType, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> addUnit(final SignUpRequestModel request) {
        // Another produce-then-collect call, here taking a SignUpRequestModel instead of an invite
        // request.
        return new ApiFlow<>((collector, continuation) ->
                ((Flow<Resource<Status>>) ManagementRepositoryImplAddUnitKt.addUnit(this, request, (Continuation) continuation)).collect(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> addCommunity(final SignUpRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                AddCommunityFlowKt.addCommunityFlow(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> ixreRen(final SignUpRequestModel request) {
        return new ApiFlow<>((collector, continuation) ->
                IxreRenFlowKt.ixreRenFlow(collector, this, request, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> delegateUserStatus(final DelegateRequestModel request) {
        // The only method that takes a DelegateRequestModel; it uses the same produce-then-collect
        // pattern as addUnit.
        return new ApiFlow<>((collector, continuation) ->
                ((Flow<Resource<Status>>) ManagementRepositoryImplDelegateUserStatusKt.delegateUserStatus(this, request, (Continuation) continuation)).collect(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<Status>> deleteInvitedUser(final SignUpRequestModel request) {
        // Takes a SignUpRequestModel like addUnit, addCommunity and ixreRen, and passes it to its
        // helper along with the collector and repository.
        return new ApiFlow<>((collector, continuation) ->
                DeleteInvitedUserFlowKt.deleteInvitedUserFlow(collector, this, request, continuation));
    }
}
