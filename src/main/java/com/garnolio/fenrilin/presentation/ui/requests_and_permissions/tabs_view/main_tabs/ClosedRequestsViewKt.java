/*
 * Draws the closed-requests tab as an Accompanist SwipeRefresh, whose content object is built from
 * the response, services, list state, scroll and click callbacks, window info, language and
 * refresh-enabled flag. The method first folds the caller's change flags into dirty and skips the
 * body when every argument is flagged unchanged. Otherwise it remembers window info, list state,
 * swipe state and a refresh callback before emitting SwipeRefresh. At the end it hands the scope a
 * restart object holding all the original arguments.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs;

import a2.d2_2;
import a2.g1_2;
import a2.v0_2;

import androidx.compose.foundation.lazy.LazyListState;

import com.google.accompanist.swiperefresh.SwipeRefreshKt;
import com.google.accompanist.swiperefresh.SwipeRefreshState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

public final class ClosedRequestsViewKt {
    public static final void ClosedRequestsViewCompose(int changed, androidx.compose.runtime.a_2 composer, v0_2 language,
            v0_2 services, v0_2 closeRequestsResponse, d2_2 isRefreshing, Function0 onRefresh, Function1 onScroll,
            Function2 onRequestItemClick, boolean isRefreshEnabled) {
        androidx.compose.runtime.b_2 restartComposer = composer.q(1267185704);
        // Collect which arguments changed since the last composition
        int dirty;
        // Each argument owns a three-bit slot in changed, from language at 0xe up to
        // onRequestItemClick at 0x1c00000. Only a zero slot is filled, with the slot's low flag
        // (2, 16, 128…) or middle flag (4, 32, 256…) chosen by a check on that argument.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.M(language) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.M(services) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.M(closeRequestsResponse) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.M(isRefreshing) ? 2048 : 1024;
        }
        // isRefreshEnabled, the last parameter, takes the fifth slot 0xe000, ahead of onRefresh.
        if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.d(isRefreshEnabled) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= restartComposer.m(onRefresh) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= restartComposer.m(onScroll) ? 1048576 : 524288;
        }
        // Skip the body when nothing changed and skipping is allowed
        if ((((0x1c00000 & changed) == 0 ? dirty | (restartComposer.m(onRequestItemClick) ? 8388608 : 4194304) : dirty)
                & 0x16db6db) == 4793490 && restartComposer.v()) {
            restartComposer.z();
        } else {
            WindowInfo windowInfo = WindowInfoKt.rememberWindowInfo(restartComposer);
            LazyListState listState = androidx.compose.foundation.lazy.e_2.a(restartComposer);
            // The swipe state is seeded from the current value held in isRefreshing, cast to
            // Boolean.
            SwipeRefreshState swipeRefreshState = SwipeRefreshKt.rememberSwipeRefreshState((Boolean) isRefreshing.getValue(),
                    restartComposer);
            // Remember the refresh callback until onRefresh changes
            restartComposer.f(-1105113461);
            boolean onRefreshChanged = restartComposer.m(onRefresh);
            Object rememberedCallback = restartComposer.g();
            if (onRefreshChanged || rememberedCallback == androidx.compose.runtime.a_2.a_3.a) {
                rememberedCallback = new ClosedRequestsViewComposeKt$ClosedRequestsViewCompose$1$1(onRefresh);
                restartComposer.G(rememberedCallback);
            }
            Function0 refreshCallback = (Function0) rememberedCallback;
            restartComposer.Y(false);
            SwipeRefreshKt.SwipeRefresh_Fsagccs(swipeRefreshState, refreshCallback, null, false, 0.0F, null, null, null, false,
                    i2.a_2.b(restartComposer, 951011697,
                    new ClosedRequestsViewComposeKt$ClosedRequestsViewCompose$2(closeRequestsResponse, services, listState,
                            onScroll, windowInfo, language, isRefreshEnabled, onRequestItemClick)),
                    restartComposer, 805306368, 508);
        }
        // Register how to restart this composable on recomposition
        g1_2 scope = restartComposer.c0();
        // The restart object gets the caller's changed rather than dirty, along with every
        // argument.
        if (scope != null) {
            scope.d = new ClosedRequestsViewComposeKt$ClosedRequestsViewCompose$3(changed, language, services,
                    closeRequestsResponse, isRefreshing, onRefresh, onScroll, onRequestItemClick, isRefreshEnabled);
        }
    }
}
