package state;

/**
 * Whether a screen waits for a result that another screen (such as the attach-prescription step)
 * is to hand back; leaving that screen clears it.
 */
public final class ResultState {

    private static final ResultState INSTANCE = new ResultState();

    private boolean resultPending;

    private ResultState() {
    }

    public static ResultState getInstance() {
        return INSTANCE;
    }

    public boolean isResultPending() {
        return resultPending;
    }

    public void setResultPending(boolean resultPending) {
        this.resultPending = resultPending;
    }
}
