package com.obretia.valvirix.diagnostics_v2.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recent diagnostics search: the text of the test or package the user picked (one row per text),
 * the picked item as JSON, and when it was picked.
 */
@Entity(tableName = "diagnostics_search_history")
public class DiagnosticsSearchHistory {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String searchText = "";

    @ColumnInfo(name = "algoliaResult")
    private String response;

    @ColumnInfo(name = "current_timestamp")
    private long timestamp;

    @NonNull
    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(@NonNull String searchText) {
        this.searchText = searchText;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
