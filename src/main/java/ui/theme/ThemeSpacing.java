package ui.theme;

import design.ShapeSet;
import shapes.RoundedShapes;

public final class ThemeSpacing {

    /**
     * Two corners of 4 and one of 0, so the third shape stays square.
     */
    public static final ShapeSet defaultPadding = new ShapeSet(RoundedShapes.create(4), RoundedShapes.create(4), RoundedShapes.create(0));

}
