// Replaces the missing framework: fills a settings class's public static fields from a properties file.
package com.cca.core.config.properties;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class ConfigImpl {

    /**
     * Reads the UTF-8 file of "key=value" lines, the keys being the subclass's public static field
     * names; fields without a key keep their value. String, int, long and boolean fields only.
     * Returns the absolute path read; an unreadable file or a bad value throws.
     */
    public String init(String file) {
        Path path = Paths.get(file).toAbsolutePath();
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (IOException e) {
            throw new UncheckedIOException(path.toString(), e);
        }
        for (Field f : getClass().getFields()) {
            String v = p.getProperty(f.getName());
            int m = f.getModifiers();
            if (v == null || !Modifier.isStatic(m) || Modifier.isFinal(m)) {
                continue;
            }
            v = v.trim();
            Class<?> t = f.getType();
            try {
                f.set(null, t == String.class ? v : t == int.class || t == Integer.class ? Integer.valueOf(v)
                        : t == long.class || t == Long.class ? Long.valueOf(v)
                        : t == boolean.class || t == Boolean.class ? Boolean.valueOf(v) : t.cast(v));
            } catch (Exception e) {
                throw new IllegalArgumentException(path + ": " + f.getName() + "=" + v, e);
            }
        }
        return path.toString();
    }
}
