package shortcuts;

import com.garnolio.fenrilin.utils.ShortcutType;

import destinations.Destination;
import destinations.ScreenDestination;

/**
 * Immutable holder for one shortcut; the constructor only accepts a screen destination though the
 * field type is broader.
 */
public final class ShortcutEntry {
    public final ShortcutType type;
    public final Destination target;
    public final String label;

    public ShortcutEntry(ShortcutType type, ScreenDestination target, String label) {
        this.type = type;
        this.target = target;
        this.label = label;
    }
}
