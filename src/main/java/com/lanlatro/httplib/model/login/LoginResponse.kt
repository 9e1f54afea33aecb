/*
 * Mutable data holder for a user's profile fields and token; it has no logic beyond the equality,
 * copy and toString members that data classes generate.
 */
package com.lanlatro.httplib.model.login

/**
 * Every property has a default, -1 or empty, so the class also has a no-argument constructor.
 */
data class LoginResponse(
    var id: Int = -1,
    var nickname: String = "",
    var account: String = "",
    var phone: String = "",
    var avatar: String = "",
    var age: String = "",
    var is_company: String = "",
    var status: Int = -1,
    var block_id: String = "",
    var block_name: String = "",
    var token: String = "",
    var first_login: String = "",
    var district_code: String = "",
    var authentication_status: String = ""
)
