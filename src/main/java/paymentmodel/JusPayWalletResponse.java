package paymentmodel;

import com.google.gson.annotations.SerializedName;

/** The payment server's answer to linking a wallet through the gateway SDK. */
public class JusPayWalletResponse {
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("linked")
    private boolean linked;

    public String getWalletId() {
        return walletId;
    }

    public boolean isLinked() {
        return linked;
    }
}
