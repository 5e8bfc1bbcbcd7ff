/*
 * Wraps AES string encryption: encrypt and decrypt each build a fresh PaddedCipher over a Bouncy
 * Castle AESEngine with PKCS7 padding and delegate to it, so no cipher state survives between
 * calls. decode reverses a two-key XOR over a string's characters, and the other static helpers
 * return their argument unchanged.
 */
package com.weldelio.antargyan.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;

public class AesStringCipher {

    public String decrypt(String cypherText, String passPhrase, boolean noPadding) throws DataLengthException, UnsupportedEncodingException, CryptoException, Exception, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        // A new cipher per call keeps calls independent. The passphrase becomes the raw AES key
        // inside PaddedCipher, so its UTF-8 form must be 16, 24 or 32 bytes long or the engine
        // rejects it.
        PaddedCipher cipher = new PaddedCipher(new AESEngine(), "UTF-8");
        cipher.setPadding(new PKCS7Padding());

        // Input is expected as Base64 text of the form encrypt produces, and the plaintext is read
        // back as UTF-8.
        return cipher.decrypt(cypherText, passPhrase);
    }

    public String encrypt(String clearText, String passPhrase, boolean noPadding) throws DataLengthException, UnsupportedEncodingException, CryptoException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        PaddedCipher cipher = new PaddedCipher(new AESEngine(), "UTF-8");
        cipher.setPadding(new PKCS7Padding());

        // The result is the Base64 text of the ciphertext, ready to be passed back to decrypt with
        // the same passphrase.
        return cipher.encrypt(clearText, passPhrase);

    }

    /**
     * Walks from the last character to the first, XORing characters alternately with 0x6C and
     * 0x3C, so the last character always gets 0x6C whatever the length; each output character
     * keeps its index. Running decode on its own output gives back the input, and an empty string
     * gives an empty string.
     */
    public static String decode(String input) {
        char[] output_array = new char[input.length()];

        for (int i = input.length()-1; i >= 0;){
            output_array[i] = (char) (input.charAt(i--) ^ (0x6C));
            // On odd-length input the first character takes 0x6C and leaves no character for 0x3C,
            // so the loop stops here.
            if(i<0){
                break;
            }else {
                output_array[i] = (char) (input.charAt(i--) ^ (0x3C));
            }
        }

        return new String(output_array);
    }

    /**
     * This and each helper below return the value passed in, null included.
     */
    public static String lookup(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }

    public static String lookupText(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String decryptText(String value) {
        return value;
    }
}
