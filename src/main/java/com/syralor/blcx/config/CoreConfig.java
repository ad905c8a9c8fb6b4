/*
 * Holds process-wide settings in static fields and works out the directory the server treats as
 * its root. init only passes the file to the superclass and returns its result. initPath must run
 * before anything reads rootPath: it derives the root from where the compiled classes sit on disk,
 * and falls back to the working directory if there is no resource URL or any step throws.
 */
package com.syralor.blcx.config;

import com.cca.core.config.properties.ConfigImpl;

import java.io.File;
import java.net.URL;
import java.util.Properties;

public class CoreConfig extends ConfigImpl {
    /**
     * Every field is static, so each holds one value for the whole process; within this class only
     * initPath assigns one, namely rootPath.
     */
    public static String platform;
    public static int node;
    public static int port;
    public static boolean notNormalShutdown;
    public static String appKey;
    public static String rootPath;
    public static boolean develop;
    public static long startDate;
    public static String game;

    @Override
    public String init(String file) {
        String result = super.init(file);
        return result;
    }

    public static void initPath() {
        try {
            URL resourceUrl = CoreConfig.class.getResource("/");
            if (resourceUrl != null) {
                rootPath = new File(resourceUrl.getFile()).getPath();
                rootPath += File.separator;
                String indexStr = "classes";
                // Example: classes at /srv/app/classes give /srv/app/classes/, and indexOf returns
                // 9. Off Windows, the substring then keeps /srv/app/. An index of 0 or -1 leaves
                // the path as found.
                int indexOf = rootPath.indexOf(indexStr);
                if (indexOf > 0) {
                    Properties properties = System.getProperties();
                    String osName = properties.getProperty("os.name");
                    // On Windows the classes path is kept whole when it contains target; otherwise
                    // the working directory replaces it.
                    if (osName.startsWith("Windows")) {
                        int index = rootPath.indexOf("target");
                        if (index == -1) {
                            rootPath = System.getProperty("user.dir");
                            rootPath += File.separator;
                        }
                    } else {
                        rootPath = rootPath.substring(0, indexOf);
                    }
                }
            } else {
                rootPath = System.getProperty("user.dir");
                rootPath += File.separator;
            }
        } catch (Exception e) {
            rootPath = System.getProperty("user.dir");
            rootPath += File.separator;
        }
    }

}
