/*
 * For successful HTTP responses, splits the body text into a 16-character key, a 16-character IV
 * and the ciphertext, decrypts it with AESUtil, and swaps in the trimmed plaintext under the
 * original media type. On any exception the response is returned undecrypted. The static helpers
 * run javax.crypto AES decryption directly, taking the key and IV from Base64 or charset-encoded
 * strings.
 */
package com.alvabex.treasy.network.net;

import android.util.Base64;
import android.util.Log;

import com.alvabex.treasy.util.AESUtil;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 对服务器返回数据，解密
 */

public class ResponseDecryptInterceptor implements Interceptor {

    private static final String TAG = ResponseDecryptInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // isSuccessful means an HTTP 2xx status; other responses keep their body unchanged.
        if (originalResponse.isSuccessful()) {
            // peekBody copies up to 1 MiB, leaving the original body open until it is closed after
            // decryption succeeds.
            ResponseBody responseBody=originalResponse.peekBody(1024*1024);
            MediaType mediaType = responseBody.contentType();

            if (responseBody != null) {

                // 前16位为密钥，16~32位为向量，其余为密文
                String responseText = responseBody.string();

                // A body shorter than 32 characters makes substring throw, so the catch returns
                // the response unchanged.
                try {
                    String Secret=responseText.substring(0,16);
                    String iv=responseText.substring(16,32);
                    String responseJson=responseText.substring(32,responseText.length());
                    String string = AESUtil.decrypt(responseJson,Secret,iv);
                    // Keeps the original content type; trim drops whitespace around the plaintext.
                    responseBody = ResponseBody.create(mediaType, string.trim());
                    originalResponse.body().close();
                    originalResponse = originalResponse.newBuilder().body(responseBody).build();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "响应体为空Exception");
                }
            } else {
                Log.i(TAG, "响应体为空");
            }
        }
        return originalResponse;
    }



    /**
     * Base64-decodes the data, key and IV, then decrypts with AES/CBC/PKCS5Padding; the decoded
     * key must be 16, 24 or 32 bytes and the IV 16 bytes, and any failure yields null.
     */
    private static byte[] testCipher(String base64Data, String base64Key, String iv)
    {
        try
        {
            byte[] data = Base64.decode(base64Data,Base64.NO_WRAP);
            byte[] ivx =  Base64.decode(base64Key,Base64.NO_WRAP);
            byte[] ivy =  Base64.decode(iv.getBytes(),Base64.NO_WRAP);

            AlgorithmParameterSpec ivSpec = new IvParameterSpec(ivy);
            SecretKeySpec skeySpec = new SecretKeySpec(ivx, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            return cipher.doFinal(data);
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

/**
 * The second argument's UTF-8 bytes form the AES key, so it must be 16, 24 or 32 bytes long; the
 * plaintext is read as UTF-8, and any exception yields null.
 */
public static String decrypt(String seed, String cleartext) {
    try{
        // 前16字节为向量，其余为密文
        byte[] rawKey = Base64.decode(seed,Base64.NO_WRAP);
        byte[] iv_1 = Arrays.copyOfRange(rawKey,0,16);
        byte[] result_new = Arrays.copyOfRange(rawKey,16,rawKey.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cleartext.getBytes("utf-8"), "AES"), new IvParameterSpec(iv_1));
        byte[] result = cipher.doFinal(result_new);
        String decryptData = new String(result,"utf-8");
        return decryptData;
    }catch(Exception e){
        e.printStackTrace();
        return null;
    }

}

/**
 * Concatenates x then y: a 2-byte x and a 3-byte y give 5 bytes, with y starting at index 2.
 */
private static byte[] getCombinedArray(byte[] x,byte[] y)
{
    byte[] data =  new byte[x.length + y.length];

    for(int i = 0;i != data.length;i++)
    {
        data[i] = (i < x.length) ? x[i] : y[i - x.length];
    }
    return data;
}

     /**
      * The key and b are encoded with charsetName to form the key and IV; the IV is used only when
      * the mode contains "CBC". The content is Base64 and the result is decoded with the same
      * charset, and exceptions propagate to the caller.
      */
     public static String aesDecrypt(String content,String charsetName,String mode,String key,String  b) throws Exception{
        byte[] raw = key.getBytes(charsetName);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(mode);
        IvParameterSpec iv = new IvParameterSpec(b.getBytes(charsetName));

        if(mode.contains("CBC")){
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        }else {
            cipher.init(Cipher.DECRYPT_MODE,skeySpec);
        }

        byte[] encrypted1 = Base64.decode(content,Base64.NO_WRAP);
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original,charsetName);

        return originalString;
    }
}
