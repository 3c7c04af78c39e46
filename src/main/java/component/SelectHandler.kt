package component

/** A component's selection handler: called with the index of the picked entry. */
class SelectHandler(private val onSelect: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) = onSelect(index)
}
