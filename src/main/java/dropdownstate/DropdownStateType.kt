package dropdownstate

import norrimex.FeedbackBlockState

/** The legacy dropdown's feedback states; the deprecated JDSDropdown maps them onto FeedbackBlockState. */
enum class DropdownStateType {
    None,
    Error,
    Warning,
    Success;

    companion object {
        fun toFeedbackBlockState(state: DropdownStateType): FeedbackBlockState = when (state) {
            None -> FeedbackBlockState.None
            Error -> FeedbackBlockState.Error
            Warning -> FeedbackBlockState.Warning
            Success -> FeedbackBlockState.Success
        }
    }
}
