package app.engine.layer

/** The common base of the badge components' attributes. */
abstract class BadgeBase : BaseAttributes()
