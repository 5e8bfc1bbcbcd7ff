/*
 * Holds one list entry's title, subtitle, label, duration, index, position, count, rank, score,
 * width and timestamp. Every field has a getter and a setter, and there is no constructor, so a
 * new instance holds null and 0 until set. The static decodeText and the pass-through helpers
 * after it touch no instance field.
 */
package com.weldelio.antargyan.Models;

/**
 * Not Serializable, unlike BookInfo. Passing an instance where serialization is needed would fail.
 */
public class LessonItem {

    String title;
    int duration;
    String subtitle;
    int index;
    int position;
    int count;
    int rank;
    String label;
    int score;
    int width;
    long timestamp;

    public int getScore()
    {
        return this.score;
    }
    public int getCount()
    {
        return this.count;
    }
    public String getTitle()
    {
        return this.title;
    }
    public int getRank()
    {
        return this.rank;
    }
    public int getPosition()
    {
        return this.position;
    }
    public long getTimestamp()
    {
        return this.timestamp;
    }
    public int getIndex()
    {
        return this.index;
    }
    public int getWidth()
    {
        return this.width;
    }
    public String getSubtitle()
    {
        return this.subtitle;
    }
    public int getDuration()
    {
        return this.duration;
    }
    public String getLabel()
    {
        return this.label;
    }
    public void setIndex(int t)
    {
        this.index=t;
    }
    public void setTimestamp(long time)
    {
        this.timestamp=time;
    }
    public void setLabel(String s)
    {
        this.label=s;
    }
    public void setWidth(int w)
    {
        this.width=w;
    }
    public void setScore(int score)
    {
        this.score=score;
    }
    public void setRank(int r)
    {
        this.rank=r;
    }
    public void setCount(int c)
    {
        this.count=c;
    }
    public void setTitle(String title)
    {
        this.title=title;
    }
    public void setSubtitle(String subtitle)
    {
        this.subtitle=subtitle;
    }
    public void setPosition(int p)
    {
        this.position=p;
    }
    public void setDuration(int d)
    {
        this.duration=d;
    }

    /**
     * Works from the last index backwards. The last character is XOR-ed with 0x54, the one before
     * with 0x4E, and so on alternately; for length 4, indices 3 and 1 use 0x54 and indices 2 and 0
     * use 0x4E. The break prevents reading index -1 on odd lengths. Running it twice restores the
     * input. Empty input gives an empty string, and null throws NullPointerException.
     */
    public static String decodeText(String t) {
        char[] r = new char[t.length()];
        for (int i = t.length() - 1; i >= 0; ) {
            r[i] = (char) (t.charAt(i) ^ 0x54);
            i--;
            if (i < 0) break;
            r[i] = (char) (t.charAt(i) ^ 0x4E);
            i--;
        }
        return new String(r);
    }

    /**
     * This method and each one after it returns the argument unchanged, null included.
     */
    public static String unscramble(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String resolveFive(String value) {
        return value;
    }

    public static String ALLATORIxDEMO_5(String value) {
        return value;
    }

    public static String value(String value) {
        return value;
    }
}
