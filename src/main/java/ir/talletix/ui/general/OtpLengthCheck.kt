/*
 * Resets the search state, then throws IllegalArgumentException when the value exceeds otpCount
 * characters; the reset happens even then.
 */
package ir.talletix.ui.general

import unnamed.SearchState

class OtpLengthCheck(
    private val state: SearchState,
    private val value: String,
    private val otpCount: Int
) {

    suspend operator fun invoke() {
        state.reset()

        require(value.length <= otpCount) { "Otp text value must not have more than otpCount: $otpCount characters" }

    }
}
