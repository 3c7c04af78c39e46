package app.bottomnavigation

/**
 * ariaLabel is sent to AnalyticsBuilder under the key ariaLabel.
 */
data class JDSBottomNavigationItemAccessibility(val ariaLabel : String = "")
