package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import a2.v0_2

/**
 * This field only stores its text and does no validation.
 */
internal class CyraVexViewLambda6Input(
    private val text: v0_2<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        text.value = input
    }
}
