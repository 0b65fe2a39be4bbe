package com.garnolio.fenrilin.repository.management;

import app.flow.dropwhile.ApiFlow;

import app.mapper3.ResponseMapper;

import repository.ManagementRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel;
import com.garnolio.fenrilin.network.request.management.InviteRequestModel;

/**
 * Each method only wraps a generated block object in an ApiFlow and returns it; no request is sent
 * until that flow is collected, so calling a method here has no side effect by itself.
 */
public final class ManagementRepositoryImpl implements ManagementRepository {

    /**
     * Fields are public so the generated block classes, which receive this repository as their
     * first argument, can reach the service, mapper and error handler.
     */
    public final ApiService apiService;
    public final ResponseMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager contextProvider;
    public final HandleApiError handleApiError;


    /**
     * All five dependencies are stored as given; none is checked for null here, so a missing one
     * only fails once a returned flow runs.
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


    @Override
    public ApiFlow generateQR(final InviteRequestModel request) {
        // The trailing null is the continuation slot of the generated block; it is filled when the
        // flow is collected, not here.
        return new ApiFlow(new ManagementRepositoryImpl$generateQR$2(
                this, request, null));
    }

    @Override
    public ApiFlow generateBeachQR(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$generateBeachQR$2(
                this, request, null));
    }

    @Override
    public ApiFlow generatePelvoTo(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$generatePelvoTo$2(
                this,  request, null));
    }

    @Override
    public ApiFlow getPassTypes() {
        return new ApiFlow(new ManagementRepositoryImpl$getPassTypes$2(
                this, null));
    }

    @Override
    public ApiFlow getServerTime() {
        return new ApiFlow(new ManagementRepositoryImpl$getServerTime$2(
                this, null));
    }

    /**
     * Unlike the other remove calls, this one takes a bare invite id rather than an
     * InviteRequestModel.
     */
    @Override
    public ApiFlow removeGatePassInvite(final String inviteId) {
        return new ApiFlow(new ManagementRepositoryImpl$removeGatePassInvite$2(
                this, inviteId, null));
    }

    @Override
    public ApiFlow removeValtaToInvite(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$removeValtaToInvite$2(
                this, request, null));
    }

    @Override
    public ApiFlow removePendingTenantUser(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$removePendingTenantUser$2(
                this, request, null));
    }

    @Override
    public ApiFlow getGatePassesInvites() {
        return new ApiFlow(new ManagementRepositoryImpl$getGatePassesInvites$2(
                this, null));
    }

    @Override
    public ApiFlow getBeachPassesInvites() {
        return new ApiFlow(new ManagementRepositoryImpl$getBeachPassesInvites$2(
                this, null));
    }

    @Override
    public ApiFlow getLantaLioInvites() {
        return new ApiFlow(new ManagementRepositoryImpl$getLantaLioInvites$2(
                this, null));
    }

    @Override
    public ApiFlow inviteHouseHoldMember(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$inviteHouseHoldMember$2(
                this,  request, null));
    }

    @Override
    public ApiFlow addTenant(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$addTenant$2(
                this,  request, null));
    }

    @Override
    public ApiFlow extendTenant(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$extendTenant$2(
                this,  request, null));
    }

    @Override
    public ApiFlow addRegisteredHouseholdMember(final InviteRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$addRegisteredHouseholdMember$2(
                this,  request, null));
    }

    @Override
    public ApiFlow getIdentityBadges() {
        return new ApiFlow(new ManagementRepositoryImpl$getIdentityBadges$2(
                this, null));
    }

    @Override
    public ApiFlow refreshBadge(final String userId) {
        return new ApiFlow(new ManagementRepositoryImpl$refreshBadge$2(
                this, userId, null));
    }

    @Override
    public ApiFlow refreshBrisavanBadge(final String userId) {
        return new ApiFlow(new ManagementRepositoryImpl$refreshBrisavanBadge$2(
                this, userId, null));
    }

    @Override
    public ApiFlow getUnits(final String communityId) {
        return new ApiFlow(new ManagementRepositoryImpl$getUnits$2(
                this, communityId, null));
    }

    @Override
    public ApiFlow getUnitUsers(final String unitId) {
        return new ApiFlow(new ManagementRepositoryImpl$getUnitUsers$2(
                this,  unitId, null));
    }

    /**
     * Both userId and userType are passed through to the block in the same order they are
     * received.
     */
    @Override
    public ApiFlow getProfileImage(final String userId,
                                   final String userType) {
        return new ApiFlow(new ManagementRepositoryImpl$getProfileImage$2(
                this, userId, userType, null));
    }

    /**
     * Unit, community and invited-user changes take a SignUpRequestModel, while pass and tenant
     * calls take an InviteRequestModel.
     */
    @Override
    public ApiFlow addUnit(final SignUpRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$addUnit$2(
                this, request, null));
    }

    @Override
    public ApiFlow addCommunity(final SignUpRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$addCommunity$2(
                this, request, null));
    }

    @Override
    public ApiFlow ixreRen(final SignUpRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$ixreRen$2(
                this, request, null));
    }

    /**
     * This is the only method that takes a DelegateRequestModel.
     */
    @Override
    public ApiFlow delegateUserStatus(final DelegateRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$delegateUserStatus$2(
                this, request, null));
    }

    @Override
    public ApiFlow deleteInvitedUser(final SignUpRequestModel request) {
        return new ApiFlow(new ManagementRepositoryImpl$deleteInvitedUser$2(
                this, request, null));
    }
}
