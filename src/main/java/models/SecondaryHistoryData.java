package models;

/** The member's in-clinic consultations (second source of the history screen): a page of HistoryResponse. */
public class SecondaryHistoryData extends HistoryResponse {
}
