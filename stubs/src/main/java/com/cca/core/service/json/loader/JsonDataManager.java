// Replaces the missing framework: loads the @JsonAnnotation static fields of a holder class.
package com.cca.core.service.json.loader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JsonDataManager {

    /** Every @JsonAnnotation field of holder, each from jsonDirPath + its file. */
    public static boolean loadAll(Class<?> holder, String jsonDirPath, GeneralJsonLoader loader) throws Exception {
        List<Field> fields = new ArrayList<>();
        for (Field f : holder.getDeclaredFields()) {
            if (f.isAnnotationPresent(JsonAnnotation.class)) {
                fields.add(f);
            }
        }
        return load(fields, jsonDirPath, loader);
    }

    /** The field read from the named file ("item.json" or "item"), or null. */
    public static Field getFiled(Class<?> holder, String jsonFileName) {
        String name = jsonFileName.endsWith(".json") ? jsonFileName : jsonFileName + ".json";
        for (Field f : holder.getDeclaredFields()) {
            if (f.isAnnotationPresent(JsonAnnotation.class) && GeneralJsonLoader.fileName(f).equals(name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Loads each field; a file that fails is logged and the rest still load. True when every field
     * got rows and every check passed.
     */
    public static boolean load(List<Field> fields, String jsonDirPath, GeneralJsonLoader loader) throws Exception {
        boolean ok = true;
        for (Field f : fields) {
            try {
                ok &= loader.load(f, null, jsonDirPath);
            } catch (Exception e) {
                ok = false;
                loader.logger.error("json[" + GeneralJsonLoader.fileName(f) + "]", e);
            }
        }
        return ok && loader.isResult();
    }
}
