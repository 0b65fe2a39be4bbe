package com.garnolio.fenrilin.presentation.ui.services;

/**
 * Each subclass is a stateless singleton reached through INSTANCE, so callers can compare actions
 * by reference; the subclasses carry no data.
 */
public abstract class ServicesAction {
    public static final class ServicesActionFour extends ServicesAction {
        public static final ServicesActionFour INSTANCE = new ServicesActionFour();
    }

    public static final class ServicesActionOne extends ServicesAction {
        public static final ServicesActionOne INSTANCE = new ServicesActionOne();
    }

    public static final class ServicesActionThree extends ServicesAction {
        public static final ServicesActionThree INSTANCE = new ServicesActionThree();
    }

    public static final class ServicesActionTwo extends ServicesAction {
        public static final ServicesActionTwo INSTANCE = new ServicesActionTwo();
    }
}
