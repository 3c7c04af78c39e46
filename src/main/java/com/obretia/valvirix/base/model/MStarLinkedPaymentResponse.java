package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The payment methods the customer has linked or saved: wallets and cards (by their tokens). */
public class MStarLinkedPaymentResponse {
    @SerializedName("wallets")
    private List<LinkedWallet> wallets;
    @SerializedName("savedCards")
    private List<SavedCard> savedCards;

    public List<LinkedWallet> getWallets() {
        return wallets;
    }

    public List<SavedCard> getSavedCards() {
        return savedCards;
    }

    /** A saved card: its token and the masked number shown. */
    public static class SavedCard implements Serializable {
        @SerializedName("cardToken")
        private String cardToken;
        @SerializedName("cardNumber")
        private String cardNumber;

        public String getCardToken() {
            return cardToken;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
