package ai.welraro.android.wrapper.sdk.model

import ai.welraro.android.sdk.SignUpData

/** The user the program signs in to the chat with, as the program fills it in. */
class SignupData {
    var authCode: String? = null
    var authId: String? = null
    var signupType: String? = null
    var email: String? = null
    var mobileNo: String? = null
    var userName: String? = null

    /** The SDK's sign-up; its builder checks the auth id and the phone number. */
    fun toSignUpData(): SignUpData =
        SignUpData.Builder(signupType ?: SignUpData.AUTH_TYPE_THIRD_PARTY)
            .authId(authId)
            .authToken(authCode)
            .userEmail(email)
            .userPhone(mobileNo)
            .userFullName(userName)
            .build()
}
