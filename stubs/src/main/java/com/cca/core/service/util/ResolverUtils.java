// Replaces the missing framework: finds the classes of a package and its sub-packages, in folders and jars.
package com.cca.core.service.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResolverUtils {
    private static final Logger logger = LoggerFactory.getLogger(ResolverUtils.class);

    /** Classes (loaded without initialising) under packageName that pass the filter. */
    public static Set<Class<?>> find(String packageName, Predicate<Class<?>> filter) {
        Set<Class<?>> result = new LinkedHashSet<>();
        String path = packageName.replace('.', '/');
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ResolverUtils.class.getClassLoader();
        }
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                Set<String> names = new LinkedHashSet<>();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith(path + "/") && name.endsWith(".class")) {
                            names.add(name);
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    Path root = new File(URLDecoder.decode(url.getFile(), StandardCharsets.UTF_8)).toPath();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(f -> f.toString().endsWith(".class"))
                                .forEach(f -> names.add(path + "/" + root.relativize(f).toString().replace(File.separatorChar, '/')));
                    }
                }
                for (String name : names) {
                    String className = name.substring(0, name.length() - 6).replace('/', '.');
                    if (className.endsWith("package-info") || className.endsWith("module-info")) {
                        continue;
                    }
                    try {
                        Class<?> c = Class.forName(className, false, loader);
                        if (filter.test(c)) {
                            result.add(c);
                        }
                    } catch (Throwable t) {
                        logger.warn("skip class " + className + ": " + t);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("scan of package " + packageName + " failed", e);
        }
        return result;
    }
}
