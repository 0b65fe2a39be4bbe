package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services;

/**
 * Closed set of singleton states; compare by identity with each INSTANCE, since no equals is
 * overridden.
 */
public abstract class ServiceState {

    /**
     * Each subclass has one shared instance; creating others would break identity checks against
     * INSTANCE.
     */
    public static final class First extends ServiceState {
        public static final First INSTANCE = new First();
    }

    public static final class Second extends ServiceState {
        public static final Second INSTANCE = new Second();
    }

    public static final class Third extends ServiceState {
        public static final Third INSTANCE = new Third();
    }

    public static final class Fourth extends ServiceState {
        public static final Fourth INSTANCE = new Fourth();
    }

    public static final class Fifth extends ServiceState {
        public static final Fifth INSTANCE = new Fifth();
    }

    public static final class Sixth extends ServiceState {
        public static final Sixth INSTANCE = new Sixth();
    }

    public static final class Seventh extends ServiceState {
        public static final Seventh INSTANCE = new Seventh();
    }

    public static final class Eighth extends ServiceState {
        public static final Eighth INSTANCE = new Eighth();
    }

    public static final class Ninth extends ServiceState {
        public static final Ninth INSTANCE = new Ninth();
    }

    public static final class Tenth extends ServiceState {
        public static final Tenth INSTANCE = new Tenth();
    }

    public static final class Eleventh extends ServiceState {
        public static final Eleventh INSTANCE = new Eleventh();
    }

    public static final class Twelfth extends ServiceState {
        public static final Twelfth INSTANCE = new Twelfth();
    }
}
