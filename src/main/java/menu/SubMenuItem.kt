package menu

/** An entry of a sub-menu, one kind of menu entry. */
abstract class SubMenuItem : MenuItem()
