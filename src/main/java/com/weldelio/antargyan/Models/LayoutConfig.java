/*
 * Mutable layout and timing record. The first block of fields has paired getters and setters, and
 * the later block adds question, row, column and section fields. Values are stored as given with
 * no range checks, so minValue may exceed maxValue and rows or cols may be negative. getReasonText
 * and getReason both read reason, and getDuration narrows the long duration to int. decode is a
 * stateless XOR helper, and the remaining static String methods pass their argument through.
 */
package com.weldelio.antargyan.Models;

public class LayoutConfig {
    String code;
    String title;
    String subtitle;
    String text;
    String caption;
    String hint;
    String tooltip;
    String message;
    String emptyText;
    String footer;
    /**
     * Read by both getReasonText and getReason, so setReason feeds both results.
     */
    String reason;
    String iconUrl;
    int priority;
    int maxValue;
    int minValue;
    int cols;
    int rows;
    int spacing;
    int padding;
    int margin;
    long created;
    long updatedAt;
    int pageIndex;
    int pageSize;
    long startTime;
    int total;
    int offset;
    int limit;
    int flags;
    int alignment;

    public void setReason(String reason) { this.reason = reason; }

    public void setMinValue(int minValue) { this.minValue = minValue; }

    public int getRows() { return rows; }

    public int getTotal() { return total; }

    public void setAlignment(int alignment) { this.alignment = alignment; }

    public String getTitle() { return title; }

    public String getCaption() { return caption; }

    public long getCreated() { return created; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public long getUpdatedAt() { return updatedAt; }

    public void setTitle(String title) { this.title = title; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public void setEmptyText(String emptyText) { this.emptyText = emptyText; }

    public void setCols(int cols) { this.cols = cols; }

    public String getSubtitle() { return subtitle; }

    public int getMaxValue() { return maxValue; }

    public void setSpacing(int spacing) { this.spacing = spacing; }

    public int getPageSize() { return pageSize; }

    public void setHint(String hint) { this.hint = hint; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setLimit(int limit) { this.limit = limit; }

    public String getHint() { return hint; }

    public int getFlags() { return flags; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public void setTotal(int total) { this.total = total; }

    public String getFooter() { return footer; }

    public void setCreated(long created) { this.created = created; }

    public void setText(String text) { this.text = text; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public int getOffset() { return offset; }

    public String getEmptyText() { return emptyText; }

    public void setPadding(int padding) { this.padding = padding; }

    public int getLimit() { return limit; }

    public int getSpacing() { return spacing; }

    public String getIconUrl() { return iconUrl; }

    public void setMargin(int margin) { this.margin = margin; }

    public void setOffset(int offset) { this.offset = offset; }

    public void setRows(int rows) { this.rows = rows; }

    public void setCaption(String caption) { this.caption = caption; }

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public void setMessage(String message) { this.message = message; }

    public String getCode() { return code; }

    public int getAlignment() { return alignment; }

    public int getPageIndex() { return pageIndex; }

    public void setMaxValue(int maxValue) { this.maxValue = maxValue; }

    public int getPadding() { return padding; }

    public int getMargin() { return margin; }

    public long getStartTime() { return startTime; }

    public String getText() { return text; }

    public void setPriority(int priority) { this.priority = priority; }

    public void setTooltip(String tooltip) { this.tooltip = tooltip; }

    public void setCode(String code) { this.code = code; }

    public int getCols() { return cols; }

    public void setFlags(int flags) { this.flags = flags; }

    public String getTooltip() { return tooltip; }

    public String getReasonText() { return reason; }

    public String getMessage() { return message; }

    public int getMinValue() { return minValue; }

    public void setFooter(String footer) { this.footer = footer; }

    public int getPriority() { return priority; }

    /**
     * Same length in and out, and the key at each position depends only on its distance from the
     * last char, so a second call on the result restores the input. An empty string gives an empty
     * string, and null throws NullPointerException at data.length().
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            chars[i] = (char)(data.charAt(i--) ^ 71);
            // Without the guard, an odd-length string such as "abc" would hit charAt(-1) after
            // index 0 was handled, and would throw StringIndexOutOfBoundsException.
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 15);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included, as do decodeString, decrypt and lookup below.
     */
    public static String keyFor(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    /**
     * Kept as a long by setDuration but handed out as an int by getDuration.
     */
    long duration;
    long timestamp;
    int questionId;
    int row;
    String color;
    int typeId;
    long column;
    int version;
    String background;
    int rowOrColumn;
    int rowNumber;
    /**
     * id, sectionId, remainingTime, endEpoch, description, position and icon have getters but no
     * setters in this class. They read 0 or null unless code in the same package assigns the
     * package-private fields directly.
     */
    int id;
    int sectionId;
    int remainingTime;
    long endEpoch;
    String description;
    String position;
    String icon;

    /**
     * The cast keeps the low 32 bits, so values past Integer.MAX_VALUE wrap: 3000000000L comes
     * back as -1294967296, while 90000L comes back unchanged.
     */
    public int getDuration() {
        return (int) duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setColumn(long column) {
        this.column = column;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setRowOrColumn(int rowOrColumn) {
        this.rowOrColumn = rowOrColumn;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public long getEndEpoch() {
        return endEpoch;
    }

    public String getDescription() {
        return description;
    }

    public String getPosition() {
        return position;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the same field as getReasonText.
     */
    public String getReason() {
        return reason;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getRow() {
        return row;
    }

    public String getColor() {
        return color;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getColumn() {
        return column;
    }

    public int getVersion() {
        return version;
    }

    public String getBackground() {
        return background;
    }

    public int getRowOrColumn() {
        return rowOrColumn;
    }

    public int getRowNumber() {
        return rowNumber;
    }
}
