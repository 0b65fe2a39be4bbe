package com.garnolio.fenrilin.presentation.ui.complaints;

/**
 * A closed set of singleton markers, one per category. Compare them by identity or by type.
 */
public abstract class ComplaintCategory {

    public static final class First extends ComplaintCategory {

        public static final First INSTANCE = new First();
    }

    public static final class Second extends ComplaintCategory {

        public static final Second INSTANCE = new Second();
    }

    public static final class Third extends ComplaintCategory {

        public static final Third INSTANCE = new Third();
    }

    public static final class Fourth extends ComplaintCategory {

        public static final Fourth INSTANCE = new Fourth();
    }

    public static final class Fifth extends ComplaintCategory {

        public static final Fifth INSTANCE = new Fifth();
    }

    public static final class Sixth extends ComplaintCategory {

        public static final Sixth INSTANCE = new Sixth();
    }

    public static final class Seventh extends ComplaintCategory {

        public static final Seventh INSTANCE = new Seventh();
    }

    public static final class Eighth extends ComplaintCategory {

        public static final Eighth INSTANCE = new Eighth();
    }

    public static final class Ninth extends ComplaintCategory {

        public static final Ninth INSTANCE = new Ninth();
    }

    public static final class Tenth extends ComplaintCategory {

        public static final Tenth INSTANCE = new Tenth();
    }
}
