package accordion

/** The accordion list's rules: when it is empty, and the panels it shows. */
class AccordionMapper private constructor() {

    /** A list without panels and without slot content draws nothing. */
    fun isEmpty(attributes: AccordionAttributes): Boolean =
        attributes.items.isEmpty() && attributes.contentSlot?.content == null

    fun hasItems(attributes: AccordionAttributes): String = attributes.items.isNotEmpty().toString()

    fun items(attributes: AccordionAttributes): List<AccordionItem> = attributes.items

    companion object {
        fun create(): AccordionMapper = AccordionMapper()
    }
}
