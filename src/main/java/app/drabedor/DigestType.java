/*
 * Lists the supported digest algorithms, each with the name used for lookup and a numeric code,
 * and builds two static maps from those constants for lookups in both directions.
 */
package app.drabedor;

import java.util.HashMap;
import java.util.Map;

public enum DigestType {
    SHA_256("SHA-256", 1);
    public final String label;
    public final int code;

    DigestType(final String label, final int code){
        this.label = label;
        this.code = code;
    }

    public static final Map<Integer, String> codeToName;
    public static final Map<DigestType, Integer> nameToCode;

    static {
        // Map each code to its algorithm name
        codeToName = new HashMap<>();
        // Enum constants are created before this static block runs, so values() already returns
        // every constant here.
        for(DigestType digestType: DigestType.values()) {
            codeToName.put(digestType.code, digestType.label);
        }

        // Map each constant to its code
        nameToCode = new HashMap<>();
        for(DigestType digestType: DigestType.values()) {
            nameToCode.put(digestType, digestType.code);
        }
    }

    /**
     * For example, 1 gives "SHA-256"; a code with no entry gives null, because HashMap.get returns
     * null for a missing key.
     */
    public static String nameForCode(int code) {
        return codeToName.get(code);
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting later calls.
     */
    public static DigestType[] allValues(){
        return new DigestType[]{DigestType.SHA_256};
    }

}
