/*
 * Sets SLOT_COUNT to zero and creates four ThreadLocal instances when the class is initialized.
 */
package app.util.constant;

public final class ThreadLocalSlots {

    public final static int SLOT_COUNT;

    static {
        SLOT_COUNT = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
