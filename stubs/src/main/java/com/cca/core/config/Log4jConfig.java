// Replaces the missing framework: log4j2 set-up from the settings folder.
package com.cca.core.config;

import org.apache.logging.log4j.core.config.Configurator;

import java.io.File;

public class Log4jConfig {

    /**
     * Reconfigures log4j2 from rootPath/config/log4j2.xml; the file can refer to rootPath as
     * ${sys:rootPath}. Without the file the current set-up stays.
     */
    public static void init(String rootPath) {
        File file = new File(new File(rootPath, "config"), "log4j2.xml");
        if (!file.isFile()) {
            System.err.println("no " + file + ", log4j2 keeps its defaults");
            return;
        }
        System.setProperty("rootPath", rootPath);
        Configurator.reconfigure(file.toURI());
    }
}
