/*
 * A nested pair of access token hash and refresh token, both nullable.
 */
package ru.tortador.lki.models.login

class TokenHashResponse(
        val accessTokenHash: String?,
        val refreshToken: String?
)
