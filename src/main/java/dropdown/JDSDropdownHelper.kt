package dropdown

/**
 * Helper para Dropdown.
 * Contiene métodos de soporte, cálculos de estado y acciones del componente
 */
class JDSDropdownHelper {
    
    companion object {
        fun create(): JDSDropdownHelper = JDSDropdownHelper()
    }
    
    /**
     * Determina si hay prefix para mostrar
     */
    fun hasPrefix(item: JDSDropdownAttributes): Boolean {
        // A null prefix and an empty prefix both count as absent.
        return !item.prefix.isNullOrEmpty()
    }
    
    /**
     * Devuelve el estado open del dropdown como texto
     */
    fun formatCurrent(item: JDSDropdownAttributes): String {
        return item.open.toString()
    }
    
    /**
     * Verifica si label está vacío
     */
    fun isLabelEmpty(item: JDSDropdownAttributes): Boolean {
        return item.label.isEmpty()
    }
    
    /**
     * Verifica si placeholder está vacío
     */
    fun isStateTextEmpty(item: JDSDropdownAttributes): Boolean {
        return item.placeholder.isEmpty()
    }
    
    /**
     * Verifica si current está vacío
     */
    fun isCurrentEmpty(item: JDSDropdownAttributes): Boolean {
        return item.current.isEmpty()
    }
    
    /**
     * Verifica si current o placeholder tienen contenido
     */
    fun hasCurrentOrStateText(item: JDSDropdownAttributes): Boolean {
        // Returns false only when both current and placeholder are empty.
        return item.current.isNotEmpty() || item.placeholder.isNotEmpty()
    }
    
    /**
     * Crea la acción de cerrar el dropdown
     */
    fun createCloseAction(item: JDSDropdownAttributes, callback: (() -> Unit)?): (() -> Unit)? {
        // The returned lambda is never null, despite the nullable type. item.onClose runs before
        // callback, and either is skipped if null.
        return {
            item.onClose?.invoke()
            callback?.invoke()
        }
    }
    
    /**
     * Crea la acción de abrir el dropdown
     */
    fun createOpenAction(item: JDSDropdownAttributes, callback: (() -> Unit)?): (() -> Unit)? {
        return {
            item.onOpen?.invoke()
            callback?.invoke()
        }
    }
    
    /**
     * Crea la acción de selección de un item
     */
    fun createSelectAction(item: JDSDropdownAttributes, callback: (() -> Unit)?): ((Int) -> Unit)? {
        // Only onSelect receives the index. callback takes no argument and runs afterwards.
        return { index ->
            item.onSelect?.invoke(index)
            callback?.invoke()
        }
    }
    
    /**
     * Determina el readonly state del dropdown; siempre false
     */
    fun isReadOnly(@Suppress("UNUSED_PARAMETER") item: JDSDropdownAttributes): Boolean {
        // This method and the menu size getters ignore item and return constants.
        return false
    }
    
    /**
     * Ancho fijo del menu
     */
    fun getMenuWidth(@Suppress("UNUSED_PARAMETER") item: JDSDropdownAttributes): Float {
        return 100f
    }
    
    /**
     * Altura fija del menu
     */
    fun getMenuHeight(@Suppress("UNUSED_PARAMETER") item: JDSDropdownAttributes): Int {
        return 200
    }
}
