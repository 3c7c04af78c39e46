package networkmodules

import com.google.gson.Gson
import config.AppConfig
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client and the Retrofit instance for the store's API, whose address comes from the
 * settings (Mstar_base_url).
 */
object NetworkModules {
    private val network = module {
        single { OkHttpClient.Builder().build() }
        single {
            Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getString("Mstar_base_url"))
                .client(get<OkHttpClient>())
                .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
                .build()
        }
    }

    fun all(): List<Module> = listOf(network)
}
