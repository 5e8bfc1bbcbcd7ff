/*
 * Builds signed policy strings. A map holding an expiry, optional start and end times and an
 * optional IP address becomes JSON, which is Base64-encoded and character-substituted, then
 * prefixed with the API key; an HMAC of that text under the secret is appended. The key and secret
 * are static, so every instance and the static sign method share whichever pair the most recent
 * constructor set.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.util.Base64;

import com.google.gson.Gson;
import com.weldelio.antargyan.Models.PolicyStrings;
import com.weldelio.antargyan.Network.SignatureStrings;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    public static String key, secret;
    private final static String EMPTY = "";

    public RequestSigner(String apiKey, String secretKey){
        key = apiKey;
        secret = secretKey;
    }

    /**
     * Signs the message with the secret key and returns the MAC Base64-encoded.
     *
     * @param url message to sign
     * @return Base64-encoded signature
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String sign(String url) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), EMPTY);
        Mac mac = Mac.getInstance(EMPTY);
        mac.init(signingKey);
        // Base64.DEFAULT ends its output with a newline, which buildPayload removes with trim
        // before making its substitutions.
        return Base64.encodeToString(mac.doFinal(url.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    public String buildPayload(long expire, long startTimeEpoch, long endTimeEpoch, String ipAddress) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException {
        Map<String, Object> payloadDictionary = new HashMap<String, Object>();

        /*
            start building signing payload
        */
        payloadDictionary.put(PolicyStrings.decode(""), expire);

        // A zero epoch means the field is left out: buildPayload(e, 0, 0, null) yields a policy
        // that holds only the expire entry.
        if (startTimeEpoch != 0) {
            payloadDictionary.put(SignatureStrings.decode(""), startTimeEpoch);
        }

        if (endTimeEpoch != 0) {
            payloadDictionary.put(PolicyStrings.decode(""), endTimeEpoch);
        }

        if (ipAddress != null && !ipAddress.isEmpty()) {
            payloadDictionary.put(SignatureStrings.decode(""), ipAddress);
        }

        /*
            Encode the payload as Base64.
         */
        String myBase64Policy = Base64.encodeToString((new Gson().toJson(payloadDictionary)).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim().replaceAll(PolicyStrings.decode(""), EMPTY)
                .replace(SignatureStrings.decode(""), PolicyStrings.decode("")).replaceAll(SignatureStrings.decode(""), PolicyStrings.decode(""));

        /*
            Get signature
        */
        String messageToSign = key + SignatureStrings.decode("") + myBase64Policy;

        // The MAC is computed over the key-prefixed message rather than the bare policy, and it
        // gets the same trim and substitutions as the policy.
        String signingSignature = sign(messageToSign).trim().replaceAll(PolicyStrings.decode(""), EMPTY)
                .replace(SignatureStrings.decode(""), PolicyStrings.decode("")).replaceAll(SignatureStrings.decode(""), PolicyStrings.decode(""));

        // The result is the message, then a separator, then the signature, so the policy text
        // appears in the clear ahead of its signature.
        return messageToSign + SignatureStrings.decode("") + signingSignature;
    }

    public String sign(long expire, long startTimeEpoch, long endTimeEpoch, String ipAddress) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException {
        return buildPayload(expire, startTimeEpoch, endTimeEpoch, ipAddress);
    }

    /**
     * Walks backwards from the last character, XORing characters alternately with 1 and 22. For a
     * three-character input, index 2 uses 1, index 1 uses 22 and index 0 uses 1 again, so the
     * pattern is anchored at the end of the string. An empty input gives an empty string, and
     * applying the method twice restores the input.
     */
    public static String unscramble(String input) {
        int length = input.length();
        char[] output = new char[length];

        int i = length - 1;

        while (i >= 0) {
            output[i] = (char) (input.charAt(i) ^ 1);
            i--;

            if (i >= 0) {
                output[i] = (char) (input.charAt(i) ^ 22);
                i--;
            }
        }

        return new String(output);
    }

    /**
     * key, decode and decodeText each return their argument unchanged.
     */
    public static String key(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
