/*
 * Caches the latest role and server fields the game reports in static fields, shared by the whole
 * process. Later code can read them back without holding the GameRoleInfo object.
 */
package com.quicksdk.apiadapter.xiaoyao;

import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the last role info given. A field that comes null, empty or as the text "null" keeps its
 * earlier value, which PayAdapter falls back to for a blank server id.
 */
public class CheckGameRoleInfo {

    /**
     * All seven start null and stay null until some call supplies a usable value. Being static,
     * they outlive any single sign-in or payment.
     */
    private static String serverID;
    private static String serverName;
    private static String gameRoleID;
    private static String gameRoleName;
    private static String gameRoleLevel;
    private static String vipLevel;
    private static String gameBalance;

    /**
     * Each field is merged on its own. For example, a role with server id "" and server name
     * "null" that follows one for "s7" leaves both at the s7 values, while the other five fields
     * take the new ones. A null gameRoleInfo throws NullPointerException.
     */
    public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        serverID = keep(serverID, gameRoleInfo.getServerID());
        serverName = keep(serverName, gameRoleInfo.getServerName());
        gameRoleID = keep(gameRoleID, gameRoleInfo.getGameRoleID());
        gameRoleName = keep(gameRoleName, gameRoleInfo.getGameRoleName());
        gameRoleLevel = keep(gameRoleLevel, gameRoleInfo.getGameRoleLevel());
        vipLevel = keep(vipLevel, gameRoleInfo.getVipLevel());
        gameBalance = keep(gameBalance, gameRoleInfo.getGameBalance());
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and it runs first so that equalsIgnoreCase
     * is never called on null. The case-insensitive match also catches "NULL". A value made only
     * of spaces is kept as given.
     */
    private static String keep(String earlier, String value) {
        return TextUtils.isEmpty(value) || value.equalsIgnoreCase("null") ? earlier : value;
    }

    /**
     * Null until some call has supplied a usable server id.
     */
    public static String getServerID() {
        return serverID;
    }

    public static String getServerName() {
        return serverName;
    }

    public static String getGameRoleID() {
        return gameRoleID;
    }

    public static String getGameRoleName() {
        return gameRoleName;
    }

    public static String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public static String getVipLevel() {
        return vipLevel;
    }

    public static String getGameBalance() {
        return gameBalance;
    }
}
