package cn.com.brivara.farmlands.utils;

/**
 * DES/ECB decryption of the hidden key config; it decodes nothing.
 */
public class DesEcbUtil {

    public static String decryptDES(String text, String key) throws Exception {
        // Not decoded here: the hidden key config stays hidden, so callers get no plaintext.
        return null;
    }
}
