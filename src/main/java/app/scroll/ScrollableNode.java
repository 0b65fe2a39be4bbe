/*
 * Modifier node carrying a mutable enabled flag. Its traverse key is the single shared Companion,
 * so every ScrollableNode reports the same key.
 */
package app.scroll;

import androidx.compose.ui.Modifier;

import nodes.PointerInputModifier;

public final class ScrollableNode extends Modifier.Node implements PointerInputModifier {
    public static final Companion COMPANION = new Companion();
    public final Companion companion = ScrollableNode.COMPANION;
    public boolean enabled;

    public ScrollableNode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object getTraverseKey() {
        return this.companion;
    }

    public static final class Companion {
    }
}
