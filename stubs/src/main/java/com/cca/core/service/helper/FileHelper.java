// Replaces the missing framework: file reading.
package com.cca.core.service.helper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileHelper {

    /** The whole UTF-8 file; a missing or unreadable file throws UncheckedIOException. */
    public static String readFileByBufferedReader(String path) {
        try {
            return Files.readString(Paths.get(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(path, e);
        }
    }
}
