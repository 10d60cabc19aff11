/*
 * Holds the login form fields, each in its own small wrapper class whose mutable value starts as
 * an empty string. Each wrapper's encode passes its value through CertificateResponse.encode and
 * returns a new wrapper of the same type. The receiver and its stored value are left unchanged, so
 * the body keeps the raw input after encoding. setPhone is the only method here that changes two
 * wrappers at once.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.CertificateResponse

class LoginBody(
        val phoneBody: Phone = Phone(""),
        val phoneNumberBody: PhoneNumber = PhoneNumber(""),
        val codeBody: Code = Code(""),
        val passportBody: Passport = Passport(""),
        val passwordBody: Password = Password(""),
        val newPasswordBody: NewPassword = NewPassword("")
) {
        /**
         * Writes the same number into both phone wrappers, so the two hold equal values after this
         * call.
         */
        fun setPhone(phone: String) {
                phoneBody.phone = phone
                phoneNumberBody.phoneNumber = phone
        }

        class Phone(var phone: String) {
                fun encode(cert: CertificateResponse): Phone = Phone(cert.encode(phone))
        }

        class PhoneNumber(var phoneNumber: String) {
                fun encode(cert: CertificateResponse): PhoneNumber = PhoneNumber(cert.encode(phoneNumber))
        }

        class Code(var code: String) {
                fun encode(cert: CertificateResponse): Code = Code(cert.encode(code))
        }

        class Passport(var passportNumber: String) {
                fun encode(cert: CertificateResponse): Passport = Passport(cert.encode(passportNumber))
        }

        class Password(var password: String) {
                fun encode(cert: CertificateResponse): Password = Password(cert.encode(password))
        }

        /**
         * As with the other wrappers, encoding twice feeds the already-encoded text back into
         * CertificateResponse.encode.
         */
        class NewPassword(var newPassword: String) {
                fun encode(cert: CertificateResponse): NewPassword = NewPassword(cert.encode(newPassword))
        }
}
