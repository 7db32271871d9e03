/*
 * Loads platform_config.properties from the classpath once into a process-wide singleton that
 * answers key lookups.
 */
package com.torvato.sdk.m.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道配置，读取随包发布的 platform_config.properties。
 */
public class PlatformConfig {

    public static final String KEY_LOGIN_URL = "login_url";

    private static PlatformConfig instance;
    private final Properties properties = new Properties();

    private PlatformConfig() {
        // A missing resource gives a null stream. Loading from it throws NullPointerException,
        // which is not an IOException and so is not wrapped here.
        try (InputStream in = PlatformConfig.class.getClassLoader().getResourceAsStream("platform_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * synchronized so concurrent first calls still build only one instance.
     */
    public static synchronized PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    public String getPropValue(String key) {
        // Returns null for a key the file does not define.
        return properties.getProperty(key);
    }
}
