/*
 * Mutable question record whose fields are filled through setters and read back through getters.
 * Several getters expose a field under a second name: code comes back through getId and
 * getQuestion, path through getContent, and index through getPosition. getOptionValues packs five
 * long fields into one array for the option list. Nothing is computed or validated on set, so a
 * field not yet set reads as null, 0 or false, and the order of setter calls does not matter. The
 * static decode is a stateless XOR transform that works on its argument alone, and the other
 * static String methods hand their argument back unchanged.
 */
package com.weldelio.antargyan.Models;

public class Booking {
    String title;
    String subtitle;
    String description;
    String heading;
    String body;
    String footer;
    /**
     * getCode, getId and getQuestion all return this one field, so setCode changes all three
     * results at once; there is no separate id or question field behind them.
     */
    String code;
    String label;
    String hint;
    String provider;
    String notes;
    String region;
    String banner;
    String slug;
    String extra;
    String alias;
    String prefix;
    String suffix;
    String header;
    String summary;
    /**
     * Read both by getPath and by getContent, so setPath is how the content is set.
     */
    String path;
    long startDate;
    /**
     * The explicit 0 matches the default a long field gets anyway, so a Booking whose setTimeout
     * is never called reports 0 from getTimeout.
     */
    long timeout = 0;
    long expiry;
    long created;
    long modified;
    long firstSeen;
    long lastSeen;
    /**
     * limit, lastSeen, firstSeen and expiry, together with choice, are the five values
     * getOptionValues returns, so whatever these hold also changes the option list, not just their
     * own getters.
     */
    long limit;
    int rating;
    /**
     * Stays an int even when set through the long overload of setMode, which narrows its argument
     * before storing it.
     */
    int mode;
    int depth;
    int weight;
    int width;
    int height;
    int level;
    int page;
    /**
     * Returned by getIndex and by getPosition alike, so setIndex also sets the question number.
     */
    int index;
    int offset;
    int maxBudget;
    int minBudget;
    int discount;
    int tax;
    int quantity;
    int capacity;
    int priority;
    int step;
    int retry;
    int flag;
    int batch;
    int kind;
    int sequence;
    int version;
    /**
     * The explicit 0 is the same as the int default, so getState reads 0 until setState is called.
     */
    int state = 0;
    int ready;
    int count;
    int status;

    public String getHeading() { return heading; }

    public long getStartDate() { return startDate; }

    public void setBanner(String banner) { this.banner = banner; }

    public int getReady() { return ready; }

    public void setLastSeen(long lastSeen) { this.lastSeen = lastSeen; }

    public void setPage(int page) { this.page = page; }

    public void setTimeout(long timeout) { this.timeout = timeout; }

    public String getSummary() { return summary; }

    public int getStatus() { return status; }

    public int getCount() { return count; }

    public void setFlag(int flag) { this.flag = flag; }

    public long getTimeout() { return timeout; }

    public void setFirstSeen(long firstSeen) { this.firstSeen = firstSeen; }

    public int getBatch() { return batch; }

    public String getSuffix() { return suffix; }

    public void setStep(int step) { this.step = step; }

    public void setRetry(int retry) { this.retry = retry; }

    public int getMinBudget() { return minBudget; }

    public void setDiscount(int discount) { this.discount = discount; }

    public long getLastSeen() { return lastSeen; }

    public void setAlias(String alias) { this.alias = alias; }

    public String getTitle() { return title; }

    public void setRegion(String region) { this.region = region; }

    public String getBody() { return body; }

    public String getProvider() { return provider; }

    public long getModified() { return modified; }

    public void setProvider(String provider) { this.provider = provider; }

    public void setRating(int rating) { this.rating = rating; }

    public int getVersion() { return version; }

    public void setBatch(int batch) { this.batch = batch; }

    public long getLimit() { return limit; }

    public int getSequence() { return sequence; }

    public void setSummary(String summary) { this.summary = summary; }

    public int getMode() { return mode; }

    public int getStep() { return step; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public void setTax(int tax) { this.tax = tax; }

    public void setCount(int count) { this.count = count; }

    public void setExtra(String extra) { this.extra = extra; }

    public int getTax() { return tax; }

    public void setVersion(int version) { this.version = version; }

    public void setLimit(long limit) { this.limit = limit; }

    public void setHeading(String heading) { this.heading = heading; }

    public int getPage() { return page; }

    public int getRating() { return rating; }

    public int getDiscount() { return discount; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public String getCode() { return code; }

    public String getAlias() { return alias; }

    public int getRetry() { return retry; }

    public String getRegion() { return region; }

    public String getBanner() { return banner; }

    public void setMinBudget(int minBudget) { this.minBudget = minBudget; }

    public void setCode(String code) { this.code = code; }

    public void setTitle(String title) { this.title = title; }

    public int getFlag() { return flag; }

    public void setWeight(int weight) { this.weight = weight; }

    public void setSuffix(String suffix) { this.suffix = suffix; }

    public void setStatus(int status) { this.status = status; }

    public void setStartDate(long startDate) { this.startDate = startDate; }

    public long getExpiry() { return expiry; }

    public String getDescription() { return description; }

    public int getWeight() { return weight; }

    public void setDescription(String description) { this.description = description; }

    public int getKind() { return kind; }

    public long getFirstSeen() { return firstSeen; }

    public void setMode(int mode) { this.mode = mode; }

    public void setKind(int kind) { this.kind = kind; }

    public void setModified(long modified) { this.modified = modified; }

    public void setBody(String body) { this.body = body; }

    public int getMaxBudget() { return maxBudget; }

    public void setMaxBudget(int maxBudget) { this.maxBudget = maxBudget; }

    public String getExtra() { return extra; }

    public int getState() { return state; }

    public String getNotes() { return notes; }

    public void setIndex(int index) { this.index = index; }

    public long getCreated() { return created; }

    public void setCreated(long created) { this.created = created; }

    public int getPriority() { return priority; }

    public void setHeader(String header) { this.header = header; }

    public void setFooter(String footer) { this.footer = footer; }

    public void setDepth(int depth) { this.depth = depth; }

    public void setNotes(String notes) { this.notes = notes; }

    public String getFooter() { return footer; }

    public void setPath(String path) { this.path = path; }

    public void setSlug(String slug) { this.slug = slug; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public int getHeight() { return height; }

    public void setLabel(String label) { this.label = label; }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    public void setLevel(int level) { this.level = level; }

    public String getLabel() { return label; }

    public void setHeight(int height) { this.height = height; }

    public void setWidth(int width) { this.width = width; }

    public void setPriority(int priority) { this.priority = priority; }

    public String getPrefix() { return prefix; }

    public void setHint(String hint) { this.hint = hint; }

    public void setReady(int ready) { this.ready = ready; }

    public int getCapacity() { return capacity; }

    public int getIndex() { return index; }

    public int getWidth() { return width; }

    public String getSubtitle() { return subtitle; }

    public String getSlug() { return slug; }

    public String getPath() { return path; }

    public int getDepth() { return depth; }

    public int getLevel() { return level; }

    public int getOffset() { return offset; }

    public void setState(int state) { this.state = state; }

    public void setCapacity(int capacity) { this.capacity = capacity; }

    public String getHint() { return hint; }

    public void setOffset(int offset) { this.offset = offset; }

    public int getQuantity() { return quantity; }

    public String getHeader() { return header; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    /**
     * The output has the same length as data, and the key used at each position depends only on
     * that position's distance from the last char. Calling decode on its own output therefore
     * gives back the input. An empty string returns an empty string, and null throws
     * NullPointerException at data.length().
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            // Chars at an even distance from the end take this key: the last one, the third from
            // last, and so on; for "abc", indexes 2 and 0 both use it.
            chars[i] = (char)(data.charAt(i--) ^ 83);
            // Chars at an odd distance take this key. The guard matters for odd lengths: for "abc"
            // the third pass of this line would reach index -1, and charAt would throw
            // StringIndexOutOfBoundsException.
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 92);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included, as do lookupString, decodeString, lookupText, textOf
     * and lookup below; none of them calls decode.
     */
    public static String unscramble(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookupText(String value) {
        return value;
    }

    public static String textOf(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    int slot;
    String author;
    int contentId;
    int frame;
    String startStamp;
    String name;
    /**
     * Third entry of getOptionValues, between lastSeen and firstSeen.
     */
    long choice;
    String remark;
    String note;

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    // The question's picture/HTML header (path) and its text (code): the next-question view and the report
    // read them under these names.
    public String getContent() {
        return path;
    }

    /**
     * Returns the same String as getQuestion and getCode, not a numeric id.
     */
    public String getId() {
        return code;
    }

    public int getFrame() {
        return frame;
    }

    public String getStartStamp() {
        return startStamp;
    }

    public String getName() {
        return name;
    }

    public long getChoice() {
        return choice;
    }

    public void setChoice(long choice) {
        this.choice = choice;
    }

    public String getRemark() {
        return remark;
    }

    public String getNote() {
        return note;
    }

    // The question's number, which the paper stores as its index.
    public int getPosition() {
        return index;
    }

    /**
     * Starts false, and select only ever sets it to true, so none of this class's methods can
     * unselect a Booking.
     */
    boolean selected;

    // Marks this question as the one the user picked.
    public void select() {
        this.selected = true;
    }

    /**
     * Narrows by keeping the low 32 bits, so values outside the int range wrap: 4294967297L stores
     * 1, and 2147483648L stores -2147483648.
     */
    public void setMode(long mode) {
        this.mode = (int) mode;
    }

    public int getSlot() {
        return slot;
    }

    public String getAuthor() {
        return author;
    }

    public int getContentId() {
        return contentId;
    }

    String explanation;
    int rowCount;
    String zone;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    // The values of options 1-5 in the order the test screen shows them; 1 marks the right option.
    public long[] getOptionValues() {
        // Builds a new array on each call, so writing into it does not change the Booking. With
        // choice set to 1 and the other four at 0, the result is {0, 0, 1, 0, 0}, which marks the
        // third option.
        return new long[]{getLimit(), getLastSeen(), getChoice(), getFirstSeen(), getExpiry()};
    }

    // The question's text, stored as its code.
    public String getQuestion() {
        return code;
    }

    public int getRowCount() {
        return rowCount;
    }

    public String getZone() {
        return zone;
    }
}
