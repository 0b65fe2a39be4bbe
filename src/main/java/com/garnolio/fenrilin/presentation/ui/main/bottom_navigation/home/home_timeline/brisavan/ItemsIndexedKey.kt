package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import com.garnolio.fenrilin.domain.social.PostItem

// Maps an item index to the key built from that index and its item
class ItemsIndexedKey(
    val key: (Int, PostItem) -> Any,
    val items: List<PostItem>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index falls outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
