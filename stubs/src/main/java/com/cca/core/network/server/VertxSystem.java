// Replaces the missing framework: shared helpers of the server side (md5, event codes).
package com.cca.core.network.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VertxSystem {
    public static final Encrypt encrypt = new Encrypt();

    /** The event code a handler class is registered and addressed under: Math.abs(class name hashCode()). */
    public static int getEventHandlerCode(Class<?> eventHandlerClass) {
        return Math.abs(eventHandlerClass.getName().hashCode());
    }

    public static class Encrypt {
        /** Lower-case hex md5 of the UTF-8 bytes. */
        public String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder(32);
                for (byte b : digest) {
                    sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
