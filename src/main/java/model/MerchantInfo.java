package model;

import java.io.Serializable;

/**
 * A partner merchant of a payment: its id, name and its own transaction id.
 */
public class MerchantInfo implements Serializable {
    private final String id;
    private final String name;
    private final String transactionId;

    public MerchantInfo(String id, String name, String transactionId) {
        this.id = id;
        this.name = name;
        this.transactionId = transactionId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
