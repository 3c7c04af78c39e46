package featuremodules

import cart.cartModule
import com.obretia.valvirix.base.healthBaseModule
import com.obretia.valvirix.consultation.consultationModule
import com.caldebex.valvirix.kPages.dynamicPages.dynamicPagesModule
import com.obretia.valvirix.diagnostics_v2.diagnosticsModule
import org.koin.core.module.Module
import orders.ordersModule

/**
 * The features' own modules (view models and helpers of each screen family), added by each
 * feature as it comes into the build.
 */
object FeatureModules {
    fun all(): List<Module> = listOf(healthBaseModule, diagnosticsModule, cartModule, ordersModule, consultationModule, dynamicPagesModule)
}
