/*
 * Encrypts and decrypts strings with a Bouncy Castle block cipher in padded buffered mode, using
 * Base64 as the text form of the ciphertext. encrypt and decrypt convert between strings and bytes
 * and share process, which builds a new PaddedBufferedBlockCipher each call, with the padding set
 * through setPadding or the library default when none was set. It keys that cipher with the
 * passphrase bytes and runs the whole input through in one pass. setPadding must be called before
 * encrypt or decrypt for its padding to apply.
 */
package com.weldelio.antargyan.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public class PaddedCipher {

    private BlockCipher cipher = null;
    private PaddedBufferedBlockCipher bufferedCipher;
    private BlockCipherPadding padding;
    private String charset = "UTF-8";

    public PaddedCipher(BlockCipher cipher, String charset) {
        this.cipher = cipher;
        this.charset = charset;
    }

    public String decrypt(String encryptedText, String passphrase)
            throws DataLengthException, UnsupportedEncodingException,
            CryptoException {
        // The ciphertext text is decoded with the NO_PADDING Base64 flag before decryption.
        byte[] encryptedData = Base64.decode(
                encryptedText.getBytes("UTF-8"), Base64.NO_PADDING);
        byte[] decryptedData = process(false, encryptedData, passphrase);
        return new String(decryptedData, "UTF-8");

    }

    private byte[] process(boolean encrypt, byte[] data, String passphrase)
            throws DataLengthException, UnsupportedEncodingException,
            InvalidCipherTextException, CryptoException,
            InvalidCipherTextException {

        try {
            // Building a new buffered cipher on every call means no partial block from an earlier
            // call carries over.
            if (padding == null) {
                bufferedCipher = new PaddedBufferedBlockCipher(cipher);
            } else {
                bufferedCipher = new PaddedBufferedBlockCipher(cipher, padding);
            }

            byte[] passBytes = passphrase.getBytes("UTF-8");
            // The passphrase bytes are the key itself, with no derivation, so their length picks
            // the AES key size and must be a size the engine accepts.
            byte[] keyBytes = passBytes;

            bufferedCipher.init(encrypt, new KeyParameter(keyBytes));

            // getOutputSize gives enough room for the processed input plus the final block, so
            // processBytes and doFinal both fit in outBuf.
            int minSize = bufferedCipher.getOutputSize(data.length);
            byte[] outBuf = new byte[minSize];
            int length1 = bufferedCipher.processBytes(data, 0, data.length,
                    outBuf, 0);
            // doFinal handles the last block: on encrypt it adds padding, on decrypt it checks and
            // removes it, throwing InvalidCipherTextException when the padding is wrong, for
            // example after a wrong key.
            bufferedCipher.doFinal(outBuf, length1);

            return (outBuf);
        } catch (CryptoException e) {
            // Any CryptoException, InvalidCipherTextException included, is rethrown as a plain
            // CryptoException carrying only the message, so callers lose the subtype and the
            // original stack trace.
            throw new CryptoException(e.getMessage());
        }
    }

    public String encrypt(String text, String passphrase)
            throws DataLengthException, UnsupportedEncodingException,
            CryptoException {
        byte[] clearTextData = text.getBytes("UTF-8");
        byte[] encryptedData = process(true, clearTextData, passphrase);
        // Base64.DEFAULT inserts line breaks into long output and ends it with a newline.
        byte[] encodedData = Base64.encode(encryptedData, Base64.DEFAULT);
        return new String(encodedData);

    }

    /**
     * A null argument is ignored, so an earlier padding stays in place.
     */
    public void setPadding(BlockCipherPadding padding) {
        if (padding != null) {
            this.padding = padding;
        }
    }

    /**
     * Same scheme as the other decode helpers, walking from the end and XORing alternately with
     * 0x05 and 0x01, the last character taking 0x05.
     */
    public static String decode(String input) {
        char[] output_array = new char[input.length()];

        for (int i = input.length()-1; i >= 0;){
            output_array[i] = (char) (input.charAt(i--) ^ (0x05));
            if(i<0){
                break;
            }else {
                output_array[i] = (char) (input.charAt(i--) ^ (0x01));
            }
        }

        return new String(output_array);
    }

    /**
     * This and each helper below return the value passed in unchanged.
     */
    public static String decrypt(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
