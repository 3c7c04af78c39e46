package app.engine.layer

/** The common base of every design-system component's attributes. */
abstract class BaseAttributes
