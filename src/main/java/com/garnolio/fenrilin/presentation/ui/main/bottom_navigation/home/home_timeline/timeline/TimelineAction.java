/*
 * Lists the timeline's actions as ten data-free singletons: Refresh, Load, Like, Share, Comment,
 * Delete, Report, Save, Hide and Open.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline;

/**
 * No subtype overrides equals, so actions compare by identity with INSTANCE. No subtype has a
 * field, so an action such as Like or Delete holds no post of its own.
 */
public abstract class TimelineAction {

    public static final class Refresh extends TimelineAction {
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class Load extends TimelineAction {
        public static final Load INSTANCE = new Load();
    }

    public static final class Like extends TimelineAction {
        public static final Like INSTANCE = new Like();
    }

    public static final class Share extends TimelineAction {
        public static final Share INSTANCE = new Share();
    }

    public static final class Comment extends TimelineAction {
        public static final Comment INSTANCE = new Comment();
    }

    public static final class Delete extends TimelineAction {
        public static final Delete INSTANCE = new Delete();
    }

    public static final class Report extends TimelineAction {
        public static final Report INSTANCE = new Report();
    }

    public static final class Save extends TimelineAction {
        public static final Save INSTANCE = new Save();
    }

    public static final class Hide extends TimelineAction {
        public static final Hide INSTANCE = new Hide();
    }

    public static final class Open extends TimelineAction {
        public static final Open INSTANCE = new Open();
    }
}
