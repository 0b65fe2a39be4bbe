/*
 * Defines the Brisavan timeline's actions as two stateless singletons, GetTimeline and
 * GetUserImage. Each gives type-based equality, a fixed hash code and its own name as text.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan;

/**
 * Sealed-style set of actions for the Brisavan timeline; each subtype is a stateless singleton used
 * through INSTANCE.
 */
public abstract class BrisavanAction {

    public static final class GetTimeline extends BrisavanAction {
        public static final GetTimeline INSTANCE = new GetTimeline();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any GetTimeline counts as equal, so a separately constructed instance still matches
            // INSTANCE.
            if (!(obj instanceof GetTimeline)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash fits equals, which treats every GetTimeline as the same value.
            return 1482627085;
        }

        @Override
        public final String toString() {
            return "GetTimeline";
        }
    }

    public static final class GetUserImage extends BrisavanAction {
        public static final GetUserImage INSTANCE = new GetUserImage();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule as GetTimeline: equality depends only on the type, never on identity.
            if (!(obj instanceof GetUserImage)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1012553212;
        }

        @Override
        public final String toString() {
            return "GetUserImage";
        }
    }
}
