package components.stepicons

import l0.e_2

object StepIcons {
    /**
     * Both icons are built once, on first access to StepIcons.
     */
    val arrowIcon = e_2(ArrowIconBuilder)
    val flagIcon = e_2(FlagIconBuilder)
}
