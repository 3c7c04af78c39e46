package dropdownstate

import norrimex.NorriMexState

/** The legacy dropdown's feedback states; the deprecated JDSDropdown maps them onto NorriMexState. */
enum class DropdownStateType {
    None,
    Error,
    Warning,
    Success;

    companion object {
        fun toNorriMexState(state: DropdownStateType): NorriMexState = when (state) {
            None -> NorriMexState.None
            Error -> NorriMexState.Error
            Warning -> NorriMexState.Warning
            Success -> NorriMexState.Success
        }
    }
}
