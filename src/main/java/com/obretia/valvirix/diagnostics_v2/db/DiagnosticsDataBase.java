package com.obretia.valvirix.diagnostics_v2.db;

import dao.DiagnosticsSearchHistoryDao;

import androidx.room.RoomDatabase;

public abstract class DiagnosticsDataBase extends RoomDatabase {
    /**
     * DiagnosticsDataBase_Impl returns one shared instance, created on first call.
     */
    public abstract DiagnosticsSearchHistoryDao diagnosticsSearchHistoryDao();

    /** The search history, as the search screen names it. */
    public DiagnosticsSearchHistoryDao searchHistoryDao() {
        return diagnosticsSearchHistoryDao();
    }
}
