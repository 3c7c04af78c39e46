package fragments

/** The diagnostics filter fragment under the name the search and health concern screens import. */
class DiagnosticsFilterFragment : filter.DiagnosticsFilterFragment()
