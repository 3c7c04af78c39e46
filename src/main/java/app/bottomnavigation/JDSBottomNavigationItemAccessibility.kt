package app.bottomnavigation

/**
 * ariaLabel is sent to ComponentModelBuilder under the key ariaLabel.
 */
data class JDSBottomNavigationItemAccessibility(val ariaLabel : String = "")
