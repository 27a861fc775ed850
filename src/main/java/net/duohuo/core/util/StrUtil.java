/*
 * Two text helpers: an MD5 hex digest of a string, and a join of items with a separator between
 * them.
 */
package net.duohuo.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StrUtil {

    /**
     * The 32 lower-case hex digits of the MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            // A null text throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte's leading zero, so sixteen bytes always give 32 digits. For
                // example, 0x0a gives "0a", and the byte -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The items in order, with the separator between them.
     */
    public static String join(String[] items, String separator) {
        // A null item shows as "null". A null array or separator throws.
        return String.join(separator, items);
    }
}
