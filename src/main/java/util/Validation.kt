@file:JvmName("Validation")

package util

import app.util.StringUtils

// Input checks under the names the view models import; the rules are StringUtils'.

fun String.isValidEmail(): Boolean = StringUtils.isValidEmail(this)

fun String.isValidPhone(): Boolean = StringUtils.isValidPhone(this)

fun String.isValidPhoneNumber(): Boolean = StringUtils.isValidPhoneNumber(this)

@JvmName("isValidPhoneNumberText")
fun isValidPhoneNumber(phone: String): Boolean = StringUtils.isValidPhoneNumber(phone)

fun String.isValidPassword(): Boolean = StringUtils.isValidPassword(this)
