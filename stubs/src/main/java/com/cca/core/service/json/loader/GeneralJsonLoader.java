// Replaces the missing framework: fills one @JsonAnnotation field from its JSON file and checks the rows.
package com.cca.core.service.json.loader;

import com.cca.core.service.helper.FileHelper;
import com.cca.core.service.json.JsonHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.*;

/**
 * A file is a JSON array of rows. A List field gets every row, a Map field the rows keyed by the
 * annotation's keys (one or two levels), any other field the first row. Every row runs
 * reset/checkData; the first row of each file also runs checkClass.
 */
public class GeneralJsonLoader {

    protected Logger logger = LoggerFactory.getLogger(getClass());
    /** Logs every loaded row. */
    protected boolean print;
    /** Only moves from true to false. */
    protected boolean result = true;
    /** When set, the getter of this field summed over a file must equal sumValue. */
    protected String sumField;
    protected double sumValue;
    protected Collection<String> loadFileList = new ArrayList<>();

    public GeneralJsonLoader() {
    }

    public GeneralJsonLoader(boolean print) {
        this.print = print;
    }

    public boolean isResult() {
        return result;
    }

    /** The JSON file of a field: jsonFileName, else the field name less its Map/List suffix. */
    public static String fileName(Field field) {
        String name = field.getAnnotation(JsonAnnotation.class).jsonFileName();
        if (name.isEmpty()) {
            name = field.getName().replaceFirst("(Map|List)$", "");
        }
        return name + ".json";
    }

    /**
     * Sets the field of instance (null for a static field) from dir + its file. Returns false when
     * the field ends up null or empty; an unloaded field is skipped and counts as loaded.
     */
    public boolean load(Field field, Object instance, String dir) throws Exception {
        JsonAnnotation a = field.getAnnotation(JsonAnnotation.class);
        if (a == null || a.unload()) {
            return true;
        }
        String file = fileName(field);
        String content = FileHelper.readFileByBufferedReader(dir + file);
        Object value = GeneralJsonLoader.class.equals(a.loader()) ? value(field, file, content, a)
                : ((JsonLoader) a.loader().getDeclaredConstructor().newInstance()).load(content);
        field.setAccessible(true);
        field.set(instance, value);
        loadFileList.add(file);
        int size = value instanceof Map ? ((Map<?, ?>) value).size()
                : value instanceof Collection ? ((Collection<?>) value).size() : value == null ? 0 : 1;
        if (size == 0) {
            logger.error(String.format("%s: json[%s] has no rows", field.getName(), file));
        }
        return size > 0;
    }

    @SuppressWarnings("unchecked")
    private Object value(Field field, String file, String content, JsonAnnotation a) throws Exception {
        List<Object> list = JsonLoaderHelper.jsonToObject(file, content, List.class);
        Type gt = field.getGenericType();
        Class<?> rowClass = rowClass(gt);
        Set<String> uncheck = new HashSet<>(Arrays.asList(a.uncheckFields()));
        List<Object> rows = new ArrayList<>(list.size());
        double sum = 0;
        for (Object raw : list) {
            Object row = JsonHelper.MAPPER.convertValue(raw, rowClass);
            rows.add(row);
            try {
                JsonResSerializer r = (JsonResSerializer) row;
                r.reset();
                if (!r.checkData()) {
                    result = false;
                    logger.error(String.format("json[%s] %s.checkData failed: %s", file, rowClass.getSimpleName(), JsonHelper.toJson(raw)));
                }
                if (print) {
                    logger.info(JsonHelper.toJson(row));
                }
                if (sumField != null) {
                    sum += (Double) rowClass.getMethod(getMethodName(sumField)).invoke(row);
                }
                if (rows.size() == 1) {
                    checkClass(rowClass, file, JsonHelper.toJson(raw), uncheck);
                }
            } catch (Exception e) {
                result = false;
                logger.error(String.format("json[%s] check", file), e);
            }
        }
        if (sumField != null && Double.compare(sum, sumValue) != 0) {
            result = false;
            logger.error(String.format("json[%s] sum of %s is %s, not %s", file, sumField, sum, sumValue));
        }
        Class<?> type = field.getType();
        if (List.class.isAssignableFrom(type)) {
            return rows;
        }
        if (!Map.class.isAssignableFrom(type)) {
            return rows.isEmpty() ? null : rows.get(0);
        }
        String[] keys = a.keys();
        if (keys.length < 1 || keys.length > 2) {
            throw new IllegalArgumentException(field.getName() + ": one or two keys");
        }
        Type[] args = ((ParameterizedType) gt).getActualTypeArguments();
        Type inner = args[1];
        Map<Object, Object> map = newMap(type);
        for (Object row : rows) {
            Object k = key(row, keys[0]);
            if (keys.length == 1) {
                map.put(k, row);
            } else {
                Class<?> innerType = (Class<?>) (inner instanceof ParameterizedType ? ((ParameterizedType) inner).getRawType() : inner);
                Map<Object, Object> m = (Map<Object, Object>) map.computeIfAbsent(k, x -> newMap(innerType));
                m.put(key(row, keys[1]), row);
            }
        }
        return map;
    }

    /** The row class: the field type itself, or its last type argument, looked into. */
    private static Class<?> rowClass(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            return rowClass(args[args.length - 1]);
        }
        return (Class<?>) t;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> newMap(Class<?> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return SortedMap.class.isAssignableFrom(type) ? new TreeMap<>() : new HashMap<>();
        }
        try {
            return (Map<Object, Object>) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row's key property (case-insensitive, superclasses too), kept in the field's own type as DefaultJsonLoader does. */
    private static Object key(Object row, String name) throws IllegalAccessException {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(name)) {
                    f.setAccessible(true);
                    return f.get(row);
                }
            }
        }
        throw new IllegalArgumentException(row.getClass().getSimpleName() + " has no key " + name);
    }

    /**
     * Reports row fields missing from the JSON row in content; static, transient, @JsonUncheck and
     * uncheck fields are exempt. A missing field fails the load.
     */
    public boolean checkClass(Class<?> loadClass, String file, String content, Set<String> uncheck) throws Exception {
        Map<?, ?> row = JsonHelper.readValue(content, Map.class);
        boolean ok = true;
        for (Class<?> c = loadClass; c != null && c != JsonResSerializer.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isAnnotationPresent(JsonUncheck.class)
                        && !uncheck.contains(f.getName()) && !row.containsKey(f.getName())) {
                    ok = false;
                    logger.error(String.format("json[%s] lacks field %s.%s", file, c.getSimpleName(), f.getName()));
                }
            }
        }
        result &= ok;
        return ok;
    }

    /** Getter name of a field: "sumWeight" gives "getSumWeight". */
    public String getMethodName(String fieldName) {
        return "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
    }
}
