package datepicker6

/** The date input's attributes under the name its callers use. */
typealias InputDateAttributes = JDSInputDateAttributes
