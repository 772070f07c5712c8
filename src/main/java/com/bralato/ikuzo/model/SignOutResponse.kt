/*
 * Mutable sign-out result holding a success flag and a message.
 */
package com.bralato.ikuzo.model

data class SignOutResponse(var success: Boolean, var message: String)
