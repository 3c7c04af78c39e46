package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** One document of a health-record order: its file-safe id, its name and its image address. */
public class FNFTimeLineRecordsDetails {
    @SerializedName("filesafe_file_id")
    private String fileSafeFileId;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getFileSafeFileId() {
        return fileSafeFileId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
