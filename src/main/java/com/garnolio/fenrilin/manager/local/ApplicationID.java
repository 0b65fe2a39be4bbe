/*
 * Maps each named constant to a fixed string application code, read through getAppID, with
 * getEntries exposing all constants in declaration order.
 */
package com.garnolio.fenrilin.manager.local;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApplicationID {
    Brisavan("1000"),
    fenriLin("0"),
    NewGiza("101"),
    LaVista("102"),
    SomaBay("104"),
    GrandHeights("106"),
    Seashell("108"),
    PalmHills("110"),
    HassanAllaam("112"),
    ORA("114"),
    EPM("116"),
    Alburouj("118"),
    Dorra("120"),
    Stella("122"),
    SidiHeneish("124"),
    Tameer("126"),
    PRE("128"),
    Marakez("130"),
    AlmazaBay("132"),
    ArabDevelopers("134"),
    SED("136"),
    IGI("138"),
    Porto("140"),
    /**
     * Declaration order sets ordinal and the order of values(), so this constant sits between 140
     * and 142 rather than by code.
     */
    Bn("654"),
    AZZAR("142"),
    LifeLouvers("144"),
    MabanyEdris("146"),
    MarsaBaghush("148"),
    Selena("150"),
    Almarasem("152"),
    Azzura("154"),
    Orouba("156"),
    HydePark("158"),
    TBK("160"),
    Marseilia("162"),
    Melee("166"),
    SahlHasheesh("168"),
    Madaar("170");

    private final String appID;
    /**
     * Built once, when the class is first loaded, from values(), so it follows declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private ApplicationID(String appID) {
        this.appID = appID;
    }

    public static EnumEntries<ApplicationID> getEntries() {
        return $ENTRIES;
    }

    /**
     * The code is returned as the stored string. No two constants share one.
     */
    public final String getAppID() {
        return this.appID;
    }
}
