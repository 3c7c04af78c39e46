/*
 * Turns a map from BankCode to lists of BankAccount into one JSON object string and parses such a
 * string back into a HashMap. Each enum constant's name is a key holding an array of per-account
 * objects. toJson and fromJson handle the map level and hand each account to accountToJson or
 * accountFromJson, which return null on failure so the caller drops that account. accountFromJson
 * reads two layouts, picked by whether the object has a netBankingAccountRef key. JSON and enum
 * parse failures are logged through PaymentUtils.logException rather than thrown.
 */
package app.drabedor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccountJson {
    public static final String TAG = AccountJson.class.getSimpleName() + "-Drabedor";

    /**
     * A null map gives "{}". Keys come from name(), the same text fromJson passes to valueOf, so
     * renaming a BankCode constant orphans data written before the rename.
     */
    public static String toJson(Map<BankCode, List<BankAccount>> map) {
        JSONArray jSONArray;
        JSONObject jSONObject = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<BankCode, List<BankAccount>> entry : map.entrySet()) {
                    BankCode key = entry.getKey();
                    List<BankAccount> value = entry.getValue();
                    // A null key, or a null or empty list, writes no property, so a key mapped to
                    // an empty list is absent after a round trip through fromJson.
                    if (key == null || value == null || value.size() <= 0) {
                        jSONArray = null;
                    } else {
                        jSONArray = new JSONArray();
                        for (BankAccount bankAccount : value) {
                            JSONObject accountToJson = accountToJson(bankAccount);
                            if (accountToJson != null) {
                                jSONArray.put(accountToJson);
                            }
                        }
                    }
                    if (jSONArray != null) {
                        jSONObject.put(key.name(), jSONArray);
                    }
                }
            } catch (JSONException e) {
                PaymentUtils.logException(TAG, e);
                // A JSONException discards the partial object, so the result is "{}".
                jSONObject = new JSONObject();
            }
        }
        return jSONObject.toString();
    }

    /**
     * An empty or unparsable string yields an empty map. A null string throws
     * NullPointerException, because the try catches only JSONException.
     */
    public static HashMap<BankCode, List<BankAccount>> fromJson(String json) {
        JSONObject jSONObject;
        HashMap<BankCode, List<BankAccount>> hashMap = new HashMap<>();
        try {
            jSONObject = json.length() > 0 ? new JSONObject(json) : null;
        } catch (JSONException e) {
            PaymentUtils.logException(TAG, e);
            jSONObject = null;
        }
        if (jSONObject != null) {
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String bankName = (String) keys.next();
                ArrayList arrayList = new ArrayList();
                // A key whose value is not an array still maps to an empty list.
                JSONArray optJSONArray = jSONObject.optJSONArray(bankName);
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        if (optJSONObject != null) {
                            BankAccount accountFromJson = accountFromJson(optJSONObject);
                            if (accountFromJson != null) {
                                arrayList.add(accountFromJson);
                            }
                        }
                    }
                }
                try {
                    // A name matching no BankCode constant makes valueOf throw
                    // IllegalArgumentException; that key is logged and skipped while the remaining
                    // keys are still read.
                    hashMap.put(BankCode.valueOf(bankName), arrayList);
                } catch (IllegalArgumentException e) {
                    PaymentUtils.logException(TAG, e);
                }
            }
        }
        return hashMap;
    }

    /**
     * org.json's put removes the key when given null, so null fields are simply absent. An account
     * with a null reference therefore lacks netBankingAccountRef and will be read by
     * accountFromJson's reflection branch. A null account or any exception yields null, which
     * toJson skips.
     */
    public static JSONObject accountToJson(BankAccount bankAccount) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("bank", bankAccount.getBank() != null ? bankAccount.getBank().name() : null);
            jSONObject.put("accountAlias", bankAccount.getAccountAlias());
            jSONObject.put("netBankingAccountId", bankAccount.getNetBankingAccountId());
            jSONObject.put("accountPrefix", bankAccount.getAccountPrefix());
            jSONObject.put("netBankingAccountRef", bankAccount.getNetBankingAccountRef());
            jSONObject.put("netBankAccIdEncryptState", bankAccount.getNetBankAccIdEncryptState());
            return jSONObject;
        } catch (Exception e) {
            PaymentUtils.logException(TAG, e);
            return null;
        }
    }

    /**
     * Returns null for a null object or on any exception, such as an unknown bank name, and
     * fromJson then drops that account. If the netBankingAccountRef key is present, even with a
     * blank value, the named-key branch runs.
     */
    public static BankAccount accountFromJson(JSONObject jSONObject) {
        boolean hasAccountRef = true;
        if (jSONObject != null) {
            try {
                BankAccount bankAccount = new BankAccount();
                if (!jSONObject.has("netBankingAccountRef")) {
                    // Older format: fields are read by their declared names
                    for (Field field : BankAccount.class.getDeclaredFields()) {
                        String name = field.getName();
                        Class<?> type = field.getType();
                        // Each field's own name is used as the JSON key, so renaming a BankAccount
                        // field changes what this branch reads.
                        String optNonBlankString = PaymentUtils.optNonBlankString(jSONObject, name, "");
                        field.setAccessible(true);
                        if (type.equals(String.class)) {
                            field.set(bankAccount, optNonBlankString);
                        } else if (type.equals(BankCode.class)) {
                            // A missing bank leaves the field at its default.
                            if (!PaymentUtils.isNullOrBlank(optNonBlankString)) {
                                field.set(bankAccount, BankCode.valueOf(optNonBlankString));
                            }
                        } else if (type.equals(Boolean.TYPE)) {
                            // Boolean.valueOf is true only for "true" in any letter case, so a
                            // missing key gives false. Fields of any type other than String,
                            // BankCode and boolean stay unchanged.
                            field.set(bankAccount, Boolean.valueOf(optNonBlankString));
                        }
                    }
                } else {
                    String bankName = PaymentUtils.optNonBlankString(jSONObject, "bank", "");
                    if (!PaymentUtils.isNullOrBlank(bankName)) {
                        bankAccount.setBank(BankCode.valueOf(bankName));
                    }
                    bankAccount.setAccountAlias(PaymentUtils.optNonBlankString(jSONObject, "accountAlias", ""));
                    bankAccount.setNetBankingAccountId(PaymentUtils.optNonBlankString(jSONObject, "netBankingAccountId", ""));
                    bankAccount.setAccountPrefix(PaymentUtils.optNonBlankString(jSONObject, "accountPrefix", ""));
                    String accountRef = PaymentUtils.optNonBlankString(jSONObject, "netBankingAccountRef", "");
                    // An empty or null reference skips the setter, leaving the field as a new
                    // BankAccount starts.
                    if (accountRef == null || accountRef.length() <= 0) {
                        hasAccountRef = false;
                    }
                    if (hasAccountRef) {
                        bankAccount.setNetBankingAccountRef(accountRef);
                    }
                    bankAccount.setNetBankAccIdEncryptState(jSONObject.optBoolean("netBankAccIdEncryptState", false));
                }
                return bankAccount;
            } catch (Exception e) {
                PaymentUtils.logException(TAG, e);
            }
        }
        return null;
    }
}
