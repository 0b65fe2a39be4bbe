package shortcuts;

import com.garnolio.fenrilin.utils.ShortcutType;

import androidx.compose.ui.graphics.ImageBitmap;

/**
 * Immutable holder for one shortcut: its type, icon and label.
 */
public final class ShortcutEntry {
    public final ShortcutType type;
    public final ImageBitmap icon;
    public final String label;

    public ShortcutEntry(ShortcutType type, ImageBitmap icon, String label) {
        this.type = type;
        this.icon = icon;
        this.label = label;
    }
}
