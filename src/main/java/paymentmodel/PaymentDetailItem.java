package paymentmodel;

/** One line of the payment page's amount breakdown (label and amount text). */
public class PaymentDetailItem {
    private final String label;
    private final String amount;

    public PaymentDetailItem(String label, String amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public String getAmount() {
        return amount;
    }
}
