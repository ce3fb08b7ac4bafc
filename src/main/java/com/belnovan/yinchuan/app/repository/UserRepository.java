/*
 * Holds one process-wide copy of the user's login flags, profile strings and tokens. getInstance
 * creates it on first use, and init(context) must run before update() can save anything. init
 * reloads every field from a private preferences file, under a key equal to the field's name.
 * Setters change only memory, so a change survives a restart only after update() writes all ten
 * values in one edit.
 */
package com.belnovan.yinchuan.app.repository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's state, kept in memory and persisted to SharedPreferences by update().
 */
public class UserRepository {

    private static final String PREFERENCES_NAME = "user_repository";

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance that
     * another thread published.
     */
    private static volatile UserRepository userRepository = null;

    private SharedPreferences sharedPreferences;

    private boolean loginStatus;
    private boolean authenticationStatus;
    /**
     * The empty-string defaults keep the getters from returning null before init runs.
     */
    private String name = "";
    private String sex = "";
    private String IDCard = "";
    private String citizenCard = "";
    private String phone = "";
    private String isApply = "";
    private String accessToken = "";
    private String refreshToken = "";

    private UserRepository() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static UserRepository getInstance() {
        if (userRepository == null) {
            synchronized (UserRepository.class) {
                if (userRepository == null) {
                    userRepository = new UserRepository();
                }
            }
        }
        return userRepository;
    }

    public synchronized void init(Context context) {
        // Keys that are missing fall back to false or "". Calling init again rereads the file and
        // discards any in-memory change that update() has not saved yet.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        loginStatus = sharedPreferences.getBoolean("loginStatus", false);
        authenticationStatus = sharedPreferences.getBoolean("authenticationStatus", false);
        name = sharedPreferences.getString("name", "");
        sex = sharedPreferences.getString("sex", "");
        IDCard = sharedPreferences.getString("IDCard", "");
        citizenCard = sharedPreferences.getString("citizenCard", "");
        phone = sharedPreferences.getString("phone", "");
        isApply = sharedPreferences.getString("isApply", "");
        accessToken = sharedPreferences.getString("accessToken", "");
        refreshToken = sharedPreferences.getString("refreshToken", "");
    }

    public synchronized void update() {
        // Before init there is no file to write to, so update() returns silently and the values
        // stay only in memory.
        if (sharedPreferences == null) {
            return;
        }
        // apply() saves without blocking the caller. A field set to null is written as a removed
        // key, which init later reads back as "".
        sharedPreferences.edit()
                .putBoolean("loginStatus", loginStatus)
                .putBoolean("authenticationStatus", authenticationStatus)
                .putString("name", name)
                .putString("sex", sex)
                .putString("IDCard", IDCard)
                .putString("citizenCard", citizenCard)
                .putString("phone", phone)
                .putString("isApply", isApply)
                .putString("accessToken", accessToken)
                .putString("refreshToken", refreshToken)
                .apply();
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    /**
     * The new value is saved only by a later update().
     */
    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(boolean authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getCitizenCard() {
        return citizenCard;
    }

    public void setCitizenCard(String citizenCard) {
        this.citizenCard = citizenCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsApply() {
        return isApply;
    }

    public void setIsApply(String isApply) {
        this.isApply = isApply;
    }

    /** Never null: it goes into a request header. */
    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Never null: it goes into a request header. */
    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
