package com.alvabex.treasy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC with PKCS5 padding as the API uses it: the key and the IV are the UTF-8 bytes of two
 * 16-character strings, the ciphertext travels as Base64. A reply body is key + IV + ciphertext
 * (ResponseDecryptInterceptor splits it); getEncryptStr builds the same framing for the one
 * encrypted request value, the video statistics "sc" parameter.
 */
public class AESUtil {

    private static final String MODE = "AES/CBC/PKCS5Padding";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Returns the plaintext, or null when content is not Base64 ciphertext made with this key and
     * IV (a plain JSON body then passes through the interceptor unchanged).
     */
    public static String decrypt(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A fresh random 16-character key and IV, followed by the Base64 ciphertext of text under
     * them; the server splits it 16/16/rest and decrypts it like a reply.
     */
    public static String getEncryptStr(String text) {
        String key = randomString();
        String iv = randomString();
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return key + iv + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }

    private static String randomString() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
