// Stand-in for the host framework's settings: each value is read from the Java system property of
// the same key.
package com.quicksdk.utility;

public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return System.getProperty(key);
    }

    public String getChannelType() {
        return getConfigValue("quicksdk_channel_type");
    }

    public String getProductCode() {
        return getConfigValue("quicksdk_product_code");
    }
}
