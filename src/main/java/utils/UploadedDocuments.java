package utils;

import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import java.util.ArrayList;
import java.util.List;

/** The files picked for the health record's document upload, until the upload screen closes. */
public final class UploadedDocuments {

    private static final List<EHRUploadDocumentModel> DOCUMENTS = new ArrayList<>();

    private UploadedDocuments() {
    }

    public static List<EHRUploadDocumentModel> getDocuments() {
        return DOCUMENTS;
    }
}
