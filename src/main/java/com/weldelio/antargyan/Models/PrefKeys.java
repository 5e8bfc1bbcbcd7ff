package com.weldelio.antargyan.Models;

/**
 * The signed-in user: ids, names, contact data and account state.
 */
public class PrefKeys {
    int courseId;
    long updatedAt;
    String firstName;
    String lastName;
    String email;
    long createdAt;
    int flag;
    int active;
    String planCode;
    String phone;
    String address;
    String city;
    int role;
    int id;
    long userId;
    int status;
    String fcmToken;
    String timestamp;
    String date;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getActionKey(String value) {
        return value;
    }

    public static String lookupText(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String textOf(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }
}
