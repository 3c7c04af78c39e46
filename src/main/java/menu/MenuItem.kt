package menu

/** The common base of menu entries. */
abstract class MenuItem
