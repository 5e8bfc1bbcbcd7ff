/*
 * Holds a record of id, title, author, cover link, description, rating, page count, year, genre,
 * language and publisher as a Serializable value object. Callers fill it through one of the two
 * constructors and read it through getters. After construction only year, publisher, genre and
 * language can change, through their setters. The static helpers at the end take a String and
 * return a String without touching any instance state.
 */
package com.weldelio.antargyan.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field can make earlier serialized copies fail to load.
 */
public class BookInfo implements Serializable {

    private int id;
    private String title;
    private String author;
    private String coverUrl;
    private String description;
    private float rating;
    private int pageCount;
    private int year;
    private String genre;
    private String language;
    private String publisher;

    /**
     * Stores every argument exactly as given, with no checks. Null strings, a negative page count
     * or any rating value are all kept as they are.
     */
    public BookInfo(int id,String title, String author, String coverUrl,String description,float rating,int pageCount,int year,String genre,String language,String publisher) {
        this.id=id;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.description = description;
        this.rating = rating;
        this.pageCount=pageCount;
        this.year=year;
        this.genre=genre;
        this.language=language;
        this.publisher=publisher;
    }

    /**
     * Only id, title, author, coverUrl and rating get values here. The other assignments copy each
     * field onto itself, so description stays null and pageCount and year stay 0. Genre, language
     * and publisher stay null until their setters run, and description has no setter at all.
     */
    public BookInfo(int id,String title,String author,String coverUrl,float rating)
    {
        this.id=id;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.description = description;
        this.rating = rating;
        this.pageCount=pageCount;
        this.year=year;
        this.genre=genre;
        this.language=language;
        this.publisher=publisher;
    }
    public void setYear(int year)
    {
        this.year=year;

    }
    public String getAuthor()
    {
        return author;
    }
    public int getPageCount()
    {
        return pageCount;

    }
    public int getYear()
    {
        return year;

    }
    public void setPublisher(String publisher)
    {
        this.publisher=publisher;

    }
    public String getPublisher()
    {
        return publisher;

    }

    public String getGenre()
    {
        return genre;
    }
    public int getId()
    {
        return id;
    }
    public String getTitle()
    {

        return title;
    }
    public void setGenre(String genre)
    {
        this.genre=genre;
    }

    public String getDescription()
    {

        return description;
    }
    public void setLanguage(String language)
    {
        this.language=language;

    }
    public String getCoverUrl()
    {

        return coverUrl;
    }
    public float getRating()
    {

        return rating;
    }
    public String getLanguage()
    {
        return language;
    }

    /**
     * Builds the result from the last character backwards, XOR-ing indices alternately with two
     * constants. The last index uses 0x35, the one before it 0x2E, and so on. For a length-3
     * input, indices 2 and 0 use 0x35 and index 1 uses 0x2E; a character 0x41 at index 2 becomes
     * 0x74. The break stops odd lengths from reading index -1. Because XOR undoes itself, applying
     * the method twice returns the input. An empty string gives an empty string, and null throws
     * NullPointerException at length().
     */
    public static String decodeText(String t) {
        char[] r = new char[t.length()];
        for (int i = t.length() - 1; i >= 0; ) {
            r[i] = (char) (t.charAt(i) ^ 0x35);
            i--;
            if (i < 0) break;
            r[i] = (char) (t.charAt(i) ^ 0x2E);
            i--;
        }
        return new String(r);
    }

    /**
     * This helper and each one after it in the class returns its argument unchanged, null
     * included. None of them reads or writes any field.
     */
    public static String decode(String value) {
        return value;
    }

    public static String getActionKey(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String settingKey(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String ALLATORIxDEMO_5(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
