/*
 * Holds three lists in a process-wide singleton: ItemDetails modules and two lists of Settings2.
 * Setters swap in the caller's list and clear the previous one when it is a different object.
 * Getters return the live lists. decodeString rewrites a string by XORing characters with
 * alternating constants, and the other static helpers return their argument unchanged.
 */
package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.Settings2;

import java.util.ArrayList;
import java.util.List;

public class ModuleDataStore {

    private static ModuleDataStore instance = null;
    private List<ItemDetails> modules;
    private List<Settings2> items;
    private List<Settings2> secondaryItems;

    private ModuleDataStore(){
        modules = new ArrayList<>();
        items = new ArrayList<>();
        secondaryItems = new ArrayList<>();
    }

    public void setModules(List<ItemDetails> modules) {
        // Clearing empties the old list for anyone still holding it. Passing the same list again
        // keeps its contents.
        if (this.modules != modules) this.modules.clear();
        this.modules = modules;
    }

    /**
     * The second check inside the class lock stops two threads from both creating an instance.
     */
    public static ModuleDataStore getInstance() {
        if (instance == null) {
            synchronized (ModuleDataStore.class) {
                if (instance == null) instance = new ModuleDataStore();
            }
        }
        return instance;
    }

    /**
     * Sets the start time to id on every item whose method equals the given one. Each item's
     * method must be non-null.
     */
    public void updateStartTime(int id,String method){

        for (Settings2 item:items){
            if (item.getMethod().equals(method))
            {
                item.setStartTime(id);
            }
        }
    }

    public List<ItemDetails> getModules() {
        // An empty modules list is answered with a fresh list, so additions to that result are not
        // stored here.
        if (modules.isEmpty())
        {
            return new ArrayList<>();
        }

        return modules;
    }

    public List<Settings2> getItems() {
        return items;
    }

    public void setSecondaryItems(List<Settings2> secondaryItems) {
        if (this.secondaryItems != secondaryItems) this.secondaryItems.clear();
        this.secondaryItems = secondaryItems;
    }

    public List<Settings2> getSecondaryItems() {
        return secondaryItems;
    }

    public void setItems(List<Settings2> items) {
        if (this.items != items) this.items.clear();
        this.items = items;
    }

    public static String decodeString(String string) {
        int length = string.length();
        char[] chars = new char[length];
        // Walks from the last index down in pairs: index i is XORed with 0x11 and the one before
        // it with 0x1B. For length 3, indices 2 and 0 use 0x11 and index 1 uses 0x1B.
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (string.charAt(i) ^ 0x11);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            chars[next] = (char) (string.charAt(next) ^ 0x1B);
            i = next - 1;
        }
        return new String(chars);
    }

    public static String resolve(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String ALLATORIxDEMO(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }
}
