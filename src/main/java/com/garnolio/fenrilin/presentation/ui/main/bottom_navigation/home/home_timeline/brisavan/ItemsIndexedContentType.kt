package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

// Default content type: the item is looked up, but no content type is given
class ItemsIndexedContentType(
    val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Looks up the item, so an out-of-range index still throws, but always returns null as the
     * content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
