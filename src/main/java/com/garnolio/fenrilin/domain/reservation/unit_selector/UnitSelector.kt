/*
 * Holds Compose state for a unit choice: text, selected index and expanded flag, plus option
 * strings.
 */
package com.garnolio.fenrilin.domain.reservation.unit_selector

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UnitSelector (
    val unitState : MutableState<String> = mutableStateOf(""),
    val unitSelectedIndex : MutableState<Int> = mutableStateOf(0),
    val expandUnits : MutableState<Boolean> = mutableStateOf(false),
    val unitsStringsList : MutableList<String> = ArrayList()
)
