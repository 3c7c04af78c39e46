package history

import android.content.Context
import androidx.room.Room
import com.obretia.valvirix.diagnostics_v2.db.DiagnosticsDataBase

/** A recent diagnostics search, as the diagnostics database keeps it. */
typealias SearchHistory = com.obretia.valvirix.diagnostics_v2.db.DiagnosticsSearchHistory

/** Opens the diagnostics database on the device (one per app). */
class SearchHistoryDatabase(private val context: Context) {

    fun getDatabase(): DiagnosticsDataBase = instance ?: synchronized(SearchHistoryDatabase::class.java) {
        instance ?: Room.databaseBuilder(context.applicationContext, DiagnosticsDataBase::class.java, DATABASE_NAME)
            .build().also { instance = it }
    }

    companion object {
        const val DATABASE_NAME = "diagnostics_database"

        @Volatile
        private var instance: DiagnosticsDataBase? = null
    }
}
