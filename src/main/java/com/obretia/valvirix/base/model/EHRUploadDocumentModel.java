package com.obretia.valvirix.base.model;

/** A file picked for the health record's upload: its local path, and whether it is a PDF. */
public class EHRUploadDocumentModel {
    private final String uploadDocumentPath;
    private final boolean pdf;

    public EHRUploadDocumentModel(String uploadDocumentPath, boolean pdf) {
        this.uploadDocumentPath = uploadDocumentPath;
        this.pdf = pdf;
    }

    public String getUploadDocumentPath() {
        return uploadDocumentPath;
    }

    public boolean isPdf() {
        return pdf;
    }
}
