package models;

/** The member's consultations (first source of the history screen): a page of HistoryResponse. */
public class PrimaryHistoryData extends HistoryResponse {
}
