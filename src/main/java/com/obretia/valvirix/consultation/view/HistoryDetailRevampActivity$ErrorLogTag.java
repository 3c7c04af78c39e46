package com.obretia.valvirix.consultation.view;

/**
 * Marker whose class name tags errors logged while parsing the consultation history.
 */
public final class HistoryDetailRevampActivity$ErrorLogTag {
    /**
     * Package-private; only the class name of this type is used, as a log tag.
     */
    HistoryDetailRevampActivity$ErrorLogTag() {}
}
