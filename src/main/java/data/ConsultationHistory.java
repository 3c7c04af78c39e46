package data;

/**
 * The past consultation that a "consult again" goes on from, kept while its screens pass it on;
 * null when the consultation is a new one.
 */
public final class ConsultationHistory {

    public static final ConsultationHistory INSTANCE = new ConsultationHistory();

    private models.ConsultationHistory history;

    private ConsultationHistory() {
    }

    public models.ConsultationHistory getHistory() {
        return history;
    }

    public void setHistory(models.ConsultationHistory history) {
        this.history = history;
    }
}
