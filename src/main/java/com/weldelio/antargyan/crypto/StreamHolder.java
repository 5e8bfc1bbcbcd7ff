/*
 * Keeps process-wide static slots for a storage stream, its length, a byte array and a
 * ByteArrayInputStream, so one part of the app can set them and another read them later. Several
 * methods are aliases: setStream, attachStream and setStorageStream all write the same stream
 * slot; getStream, getStorage and getStorageStream all read it; and setStreamLength forwards to
 * setLength. Nothing is synchronized and values stay until overwritten, so a reader sees the last
 * value set, or null and 0 before any set.
 */
package com.weldelio.antargyan.crypto;

import android.net.Uri;

import cbfsstorage.CBFSStorageStream;

import java.io.ByteArrayInputStream;

public class StreamHolder {
    private static ByteArrayInputStream byteStream;
    private static CBFSStorageStream storageStream;
    private static byte[] data;
    private static long length;

    /**
     * The length is stored apart from the stream and never read from it, so callers must set both
     * to keep them in step.
     */
    public static void setLength(long len){
        length = len;
    }

    public static ByteArrayInputStream getByteStream() {
        return byteStream;
    }

    public static void setByteStream(ByteArrayInputStream byteStream) {
        StreamHolder.byteStream = byteStream;
    }

    public static void setData(byte[] data) {
        StreamHolder.data = data;
    }

    public static long getLength() {
        return length;
    }

    public static CBFSStorageStream getStorageStream() {
        return storageStream;
    }

    public static void setStorageStream(CBFSStorageStream storageStream) {
        StreamHolder.storageStream = storageStream;
    }

    public static byte[] getData() {
        return data;
    }

    // The stream the players read through CbfsDataSource (same slot as getStorageStream)
    public static void setStream(CBFSStorageStream stream) {
        StreamHolder.storageStream = stream;
    }

    public static CBFSStorageStream getStream() {
        return storageStream;
    }

    public static void attachStream(CBFSStorageStream stream) {
        setStream(stream);
    }

    public static CBFSStorageStream getStorage() {
        return getStorageStream();
    }

    public static void setStreamLength(long len) {
        setLength(len);
    }

    // The held stream is read through CbfsDataSource, not by an address: the Uri only names it to the player
    public static Uri getUri() {
        return Uri.EMPTY;
    }

    /**
     * Alias of getUri, so it always yields Uri.EMPTY.
     */
    public static Uri getStreamUri() {
        return getUri();
    }

    /**
     * Same scheme as the other decode helpers, XORing alternately from the end with 0x4C and 0x5E.
     */
    public static String decode(String input) {
        char[] output_array = new char[input.length()];

        for (int i = input.length()-1; i >= 0;){
            output_array[i] = (char) (input.charAt(i--) ^ (0x4C));
            if(i<0){
                break;
            }else {
                output_array[i] = (char) (input.charAt(i--) ^ (0x5E));
            }
        }

        return new String(output_array);
    }

    /**
     * This and each helper below return the value passed in unchanged.
     */
    public static String logTag(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
