// Replaces the missing framework: parses one JSON table file.
package com.cca.core.service.json.loader;

import com.cca.core.service.json.JsonHelper;

public class JsonLoaderHelper {

    /** Parse failures are rethrown unchecked with the file name. */
    public static <T> T jsonToObject(String fileName, String content, Class<T> type) {
        try {
            return JsonHelper.MAPPER.readValue(content, type);
        } catch (Exception e) {
            throw new IllegalStateException("json[" + fileName + "] " + e.getMessage(), e);
        }
    }
}
