/*
 * Process-wide event bus built on two PublishSubjects created once in the static initializer: one
 * carries (String, Boolean) pairs about favourite state, the other carries PostItem objects from
 * post details. Producers call the update methods, which push values through onNext, and consumers
 * subscribe to the subjects returned by the getters. A PublishSubject delivers only items emitted
 * after a subscription starts, so a subscriber misses any earlier events. The static methods on
 * RxBus forward to the single Companion instance.
 */
package com.garnolio.fenrilin.manager.rx;

import com.garnolio.fenrilin.domain.social.PostItem;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RxBus {
    public static final int $stable;
    private static final PublishSubject<Pair<String, Boolean>> favoriteItemState;
    private static final PublishSubject<PostItem> socialActionsFromPostDetailsState;
    public static final RxBus.Companion Companion;

    static {
        socialActionsFromPostDetailsState = PublishSubject.create();
        favoriteItemState = PublishSubject.create();

        $stable = 0;
        Companion = new RxBus.Companion((DefaultConstructorMarker) null);
    }

    /** Static forms of the Companion's members, for Kotlin callers (which see Companion as the class). */
    public static PublishSubject<Pair<String, Boolean>> getFavoriteItemState() {
        return Companion.getFavoriteItemState();
    }

    public static void updateFavoriteItemState(Pair<String, Boolean> hashMap) {
        Companion.updateFavoriteItemState(hashMap);
    }

    public static PublishSubject<PostItem> getSocialActionsFromPostDetailsState() {
        return Companion.getSocialActionsFromPostDetailsState();
    }

    /**
     * Holds no state of its own: its getters return the enclosing class's static subjects, so
     * every caller shares the same two streams.
     */
    public static final class Companion {
        private Companion() {
        }

        public final PublishSubject<Pair<String, Boolean>> getFavoriteItemState() {
            return favoriteItemState;
        }

        public final PublishSubject<PostItem> getSocialActionsFromPostDetailsState() {
            return socialActionsFromPostDetailsState;
        }

        public final void updateFavoriteItemState(Pair<String, Boolean> hashMap) {
            // Each subscribed observer receives the pair synchronously on the calling thread;
            // RxJava requires that onNext calls on one subject are not made concurrently.
            this.getFavoriteItemState().onNext(hashMap);
        }

        public final void updateSocialActionsFromPostDetailsState(PostItem hashMap) {
            this.getSocialActionsFromPostDetailsState().onNext(hashMap);
        }

        /**
         * Delegates to the private constructor so that the static initializer can create the
         * single Companion instance.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
