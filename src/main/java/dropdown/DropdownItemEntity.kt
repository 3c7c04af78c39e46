package dropdown

/** A dropdown entry under the name the dropdown's attributes use. */
typealias DropdownItemEntity = JDSDropdownItemsEntity
