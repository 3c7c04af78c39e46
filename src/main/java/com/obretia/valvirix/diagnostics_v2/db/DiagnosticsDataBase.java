package com.obretia.valvirix.diagnostics_v2.db;

import dao.DiagnosticsSearchHistoryDao;

import n0.q_2;

public abstract class DiagnosticsDataBase extends q_2 {
    /**
     * DiagnosticsDataBase_Impl returns one shared instance, created on first call.
     */
    public abstract DiagnosticsSearchHistoryDao diagnosticsSearchHistoryDao();
}
