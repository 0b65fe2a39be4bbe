/*
 * Keeps, for each key in the table, either a single scope object or a MutableScatterSet of scopes.
 * add stores a first scope directly, leaves an identical repeat as it is, and on a second distinct
 * scope replaces the value with a set holding both. remove works on one key, and removeScope walks
 * every used slot of the table's metadata; both handle the value in either form.
 */
package app.scope

import a2.ScopeToken

import androidx.collection.MutableScatterSet
import androidx.collection.k0_2

class ScopeMap<Key : Any, Scope : Any>() {

    @JvmField
    val table: k0_2<Any, Any> = k0_2(6)

    fun containsKey(key: Key): Boolean = table.a(key)

    fun add(key: Key, newScope: Scope) {
        val index = table.e(key)
        // A negative index means the key has no entry yet, so nothing is read from c in that case.
        val isNewElement = index < 0

        val existingValue = if (isNewElement) null else table.c[index]

        val valueToStore: Any = if (existingValue == null) {
            newScope
        } else if (existingValue is MutableScatterSet<*>) {
            (existingValue as MutableScatterSet<Any?>).d(newScope)
            existingValue
        } else {
            // Adding the same scope instance again keeps the single value instead of building a
            // set.
            if (existingValue === newScope) {
                existingValue
            } else {
                // A second, distinct scope turns the single value into a set holding both.
                val newSet = MutableScatterSet<Any?>(6)
                newSet.d(existingValue)
                newSet.d(newScope)
                newSet
            }
        }

        if (isNewElement) {
            // The negative index encodes the slot to fill: index -4 gives slot 3.
            val newIndex = -index - 1
            table.b[newIndex] = key
            table.c[newIndex] = valueToStore
        } else {
            table.c[index] = valueToStore
        }
    }

    fun remove(key: Key, scope: Scope): Boolean {
        val value = table.b(key) ?: return false

        return if (value is MutableScatterSet<*>) {
            val set = value as MutableScatterSet<Any?>
            val wasRemoved = set.j(scope)
            if (wasRemoved && set.b()) {
                table.g(key)
            }
            wasRemoved
        } else {
            // A lone value is matched with equals here, whereas removeScope compares by identity.
            if (value == scope) {
                table.g(key)
                true
            } else {
                false
            }
        }
    }

    fun removeScope(scope: Scope) {
        val metadata = table.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Each metadata word covers 8 slots; skip the word when none of them is full.
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // slotCount is 8 for every group before the last and 7 for the last: for group
                    // 2 and lastIndex 3, (2 - 3).inv() is 0 and the shift gives 0; for group 3,
                    // (0).inv() is -1 and ushr 31 gives 1.
                    val slotCount = 8 - (group - lastIndex).inv().ushr(31)
                    for (slot in 0 until slotCount) {
                        // The low byte describes the current slot, and a value below 128 marks a
                        // full one; the shift at the end of each pass moves the next slot's byte
                        // into place.
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val item = table.c[index]
                            val shouldRemove = if (item is MutableScatterSet<*>) {
                                val set = item as MutableScatterSet<Any?>
                                set.j(scope)
                                set.b()
                            } else {
                                item === scope
                            }
                            if (shouldRemove) {
                                table.h(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the last group has fewer than 8 slots, so the scan ends there.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    public fun removeKey(key: Any) {
        table.i(key, ScopeToken.instance)
    }
}
