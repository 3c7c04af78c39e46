package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obretia.valvirix.diagnostics_v2.db.DiagnosticsSearchHistory;

import java.util.List;

/** The diagnostics search history: a text searched again replaces its older row. */
@Dao
public interface DiagnosticsSearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DiagnosticsSearchHistory searchHistory);

    @Query("SELECT * FROM diagnostics_search_history ORDER BY `current_timestamp` DESC")
    List<DiagnosticsSearchHistory> getRecentSearches();
}
