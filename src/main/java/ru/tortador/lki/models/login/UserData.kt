/*
 * A user profile: full name, phone number and a nullable list of agreements.
 */
package ru.tortador.lki.models.login

data class UserData(
        val agreements: ArrayList<Agreement>?,
        val fullName: String?,
        val phoneNumber: String?
)
