// Stand-in for the outside library class com.sap.jdsr.util.ConvertHelper: byte conversions.
package com.sap.jdsr.util;

public final class ConvertHelper {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ConvertHelper() {
    }

    public static String byteArrayToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return builder.toString();
    }
}
