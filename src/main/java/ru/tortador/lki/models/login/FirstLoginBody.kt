/*
 * Holds the login, phone, code and new-password bodies of a first login, each wrapping one mutable
 * string; each encode returns a new instance with the value passed through cert.encode, leaving
 * the receiver unchanged.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.CertificateResponse
import ru.tortador.lki.util.PhoneFormatter

class FirstLoginBody(
    val loginBody: Login = Login("",true),
    val phoneBody: Phone = Phone(""),
    val codeBody: Code = Code(""),
    val newPasswordBody: NewPassword = NewPassword("")
) {
    class Phone(var phone: String) {
        fun encode(cert: CertificateResponse): Phone =
            Phone(
                cert.encode(phone)
            )

        /**
         * Formats the unencoded phone: hyphens become spaces before PhoneFormatter.mask.
         */
        val phoneFormatted: String
            get() = PhoneFormatter.mask(phone = phone.replace("-", " "))
    }

    class NewPassword(var newPassword: String) {
        fun encode(cert: CertificateResponse): NewPassword =
            NewPassword(
                cert.encode(newPassword)
            )
    }

    class Code(var code: String) {
        fun encode(cert: CertificateResponse): Code =
            Code(
                cert.encode(code)
            )
    }

    class Login(var login: String,var isCheckPasswordExist: Boolean) {
        /**
         * The flag is taken from isFirstEntry, not copied from this instance.
         */
        fun encode(cert: CertificateResponse,isFirstEntry:Boolean): Login =
            Login(
                cert.encode(login),
                isCheckPasswordExist=isFirstEntry
            )
    }
}
