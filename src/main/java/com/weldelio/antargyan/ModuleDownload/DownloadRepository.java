/*
 * A single shared store, reached through getInstance, for item details, downloaded files and a
 * queue of jobs, plus static string helpers. Each setter replaces its list and clears the previous
 * one.
 */
package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;

import java.util.ArrayList;
import java.util.List;

public class DownloadRepository {
    private static DownloadRepository instance;
    private List<ItemDetails> items = new ArrayList<>();
    private List<DownloadJob> files = new ArrayList<>();
    private List<DownloadJob> queue = new ArrayList<>();

    private DownloadRepository() {}

    public void setItems(List<ItemDetails> items){
        // Clearing empties the old list object itself, so any holder of that reference sees it
        // empty; passing the same list keeps its contents.
        if (this.items != items) this.items.clear();
        this.items = items;
    }

    public static DownloadRepository getInstance() {
        // Created lazily; the second check inside the lock stops two threads that both saw null
        // from making two instances.
        if (instance == null) {
            synchronized (DownloadRepository.class) {
                if (instance == null) {
                    instance = new DownloadRepository();
                }
            }
        }
        return instance;
    }

    public void setStartTimeByMethod(int time,String method){
        // Updates every file whose method matches, not only the first one.
        for(DownloadJob f : files){
            if(f.getMethod().equals(method)){
                f.setStartTime(time);
            }
        }
    }

    public List<ItemDetails> getItems() {
        // An empty store returns a new list, so adding to that result does not change the
        // repository.
        if(items.isEmpty())
            return new ArrayList<>();
        else
            return items;
    }

    public List<DownloadJob> getFiles() {
        return files;
    }

    public void setQueue(List<DownloadJob> queue) {
        if (this.queue != queue) this.queue.clear();
        this.queue = queue;
    }

    public List<DownloadJob> getQueue(){
        return queue;
    }

    public void setFiles(List<DownloadJob> files) {
        if (this.files != files) this.files.clear();
        this.files = files;
    }

    // XORs the characters from the end, alternating between two keys
    public static String decodeString(String enc) {
        char[] chars = new char[enc.length()];
        // Works from the last index down in pairs: the last character takes 'b' and the one before
        // it 'Y'; for a length-3 string, indices 2 and 0 use 'b' and index 1 uses 'Y'.
        for (int i = chars.length - 1; i >= 0; i -= 2) {
            chars[i] = (char) (enc.charAt(i) ^ 'b');
            if (i - 1 < 0) {
                break;
            }
            chars[i - 1] = (char) (enc.charAt(i - 1) ^ 'Y');
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged, as do the helpers below.
     */
    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String value(String value) {
        return value;
    }

    public static String getDefaultString(String value) {
        return value;
    }

    public static String ALLATORIxDEMO(String value) {
        return value;
    }
}
