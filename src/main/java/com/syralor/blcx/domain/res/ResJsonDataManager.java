/*
 * Fills the annotated fields of a resource class from JSON files by reflection. loadAll walks the
 * declared fields and calls loadItem for each one. loadItem builds a file name, reads the text,
 * and either hands it to a custom JsonLoader named in the annotation, or parses it as a list and
 * passes it to DefaultJsonLoader as one record, a list or a map, chosen by the field's declared
 * type. getLoadClass finds the record class in the field's generic signature, and a final check
 * logs fields left null or empty.
 */
package com.syralor.blcx.domain.res;

import com.cca.core.service.helper.FileHelper;
import com.cca.core.service.json.loader.GeneralJsonLoader;
import com.cca.core.service.json.loader.JsonAnnotation;
import com.cca.core.service.json.loader.JsonLoader;
import com.cca.core.service.json.loader.JsonLoaderHelper;
import com.cca.core.service.json.loader.JsonResSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResJsonDataManager {
	
	private static Logger logger = LogManager.getLogger(ResJsonDataManager.class);

	/**
	 * 加载所有数据
	 */
	public static boolean loadAll(Class<?> refCollectionClazz,
			Object instance, String jsonFilePath,DefaultJsonLoader defaultJsonLoader) {
		// getDeclaredFields returns only this class's own fields; fields without @JsonAnnotation
		// drop out at the top of loadItem.
		Field[] fields = refCollectionClazz.getDeclaredFields();
		int len = fields.length;
		for (int i = 0; i < len; i++) {
			Field field = fields[i];
			// Access is opened so that private fields can be set, then closed again after the
			// field is loaded.
			field.setAccessible(true);
			loadItem(jsonFilePath,defaultJsonLoader, field, instance);
			field.setAccessible(false);
		}
		// loadItem's per-field results are not collected, so failures show up only in the log.
		return true;
	}

	/**
	 * 加载一组资料
	 */
	@SuppressWarnings({ "unchecked" })
	public static boolean loadItem(String jsonFilePath,DefaultJsonLoader defaultJsonLoader, Field field,
			Object instance) {
		// Fields with no annotation, or with unload set, are skipped before any file is read.
		JsonAnnotation annotation = field.getAnnotation(JsonAnnotation.class);
		if (annotation == null) {
			return false;
		} else if (annotation.unload()) {
			return false;
		}

		Class<?> resClass = null;
		String[] fieldKeys = { "resId" }, bigNumber = {};
		Set<String> uncheck = new HashSet<String>();

		String fileJsonName = getJsonFileName(field, annotation);
		// The path is joined by plain concatenation, so jsonFilePath must end with a separator,
		// e.g. "res/" + "level.json".
		String content = FileHelper.readFileByBufferedReader(jsonFilePath + fileJsonName);
		if (annotation != null) {
			// A loader other than GeneralJsonLoader handles the whole field. It is built with its
			// no-argument constructor and its result is stored directly. If that fails, the error
			// is logged and the general path below runs instead.
			if (!GeneralJsonLoader.class.equals(annotation.loader())) {
				try {
					JsonLoader jsonLoader = (JsonLoader) annotation.loader()
							.getDeclaredConstructor().newInstance();
					field.set(instance, jsonLoader.load(content));
					return true;
				} catch (IllegalArgumentException e) {
					logger.error("", e);
				} catch (IllegalAccessException e) {
					logger.error("", e);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			for (String fieldStr:annotation.uncheckFields()) {
				uncheck.add(fieldStr);
			}

			fieldKeys = annotation.keys() == null ? fieldKeys : annotation
					.keys();
			bigNumber = annotation.bigNumber() == null ? fieldKeys
					: annotation.bigNumber();
		}
		// For Map<Long, ItemRes> this yields ItemRes. The raw declared type then picks the branch:
		// equal to that class means one record, and List or Map types mean a collection.
		resClass = resClass == null ? getLoadClass(field.getGenericType())
				: resClass;
		Type fileType = field.getType();
		List<Object> list = (List<Object>) JsonLoaderHelper.jsonToObject(
				fileJsonName, content, List.class);
		if (fileType.equals(resClass)) {
			defaultJsonLoader.valueToClass(fileJsonName, field, list, resClass, instance, uncheck);
		} else if (List.class.isAssignableFrom((Class)fileType)) {
			defaultJsonLoader.valueToList(fileJsonName, field, list, resClass, instance, uncheck);
		} else if (Map.class.isAssignableFrom((Class)fileType)) {
			defaultJsonLoader.valueToMap(fileJsonName, field, list, resClass, instance, 
					fieldKeys, bigNumber, uncheck);
		}

		try {
			// Field.get ignores the instance for static fields. A field declared exactly as List
			// or Map is measured by its size; any other type counts as 1 once it is non-null.
			Object object = field.get(instance);
			int size = 0;
			if (object == null) {
				logger.error(String.format("%s=null  没有数值",
						field.getName()));
				return false;
			} else if (fileType.equals(List.class)) {
				List<?> itemList = (List<?>) object;
				size = itemList.size();
			} else if (fileType.equals(Map.class)) {
				Map<?, ?> map = (Map<?, ?>) object;
				size = map.size();
			} else {
				size = object == null ? 0 : 1;
			}
			if (size == 0) {
				logger.error(String.format(
						"%s.size=0  没有数值", field.getName()));
				return false;
			}else {
				return true;
			}
		} catch (IllegalArgumentException e) {
			logger.error("", e);
		} catch (IllegalAccessException e) {
			logger.error("", e);
		}
		return true;
	}

	/**
	 * 获取对应的json文件名
	 */
	private static String getJsonFileName(Field field, JsonAnnotation annotation) {
		// A non-empty jsonFileName wins. Otherwise the field name minus a trailing Map or List is
		// used, e.g. itemMap becomes item.json while taskConfig stays taskConfig.json.
		String name = (annotation == null) ? null : annotation.jsonFileName();
		if (isEmpty(name)) {
			name = field.getName();
			if(name.endsWith("Map")){
				name = name.substring(0, name.length()-3);
			}else if(name.endsWith("List")){
				name = name.substring(0, name.length()-4);
			}
		}
		return name + ".json";
	}

	private static boolean isEmpty(String msg) {
		return msg == null || msg.length() == 0;
	}

	/**
	 * 获取加载的类
	 */
	private static Class<?> getLoadClass(Type type) {
		Class<?> loadClass;
		if (type instanceof Class) {
			loadClass = (Class<?>) type;
			if (checkClass(loadClass)) {
				return loadClass;
			}
		} else {
			ParameterizedType parameterizedType = (ParameterizedType) type;
			Type type2 = null;
			Type[] types = parameterizedType.getActualTypeArguments();
			int argsLen = types.length;
			// Plain classes that don't implement JsonResSerializer are skipped. The first
			// non-class argument is resolved recursively and its result is returned whether found
			// or not, e.g. Map<Integer, List<X>> yields X.
			for (int i = 0; i < argsLen; i++) {
				type2 = types[i];
				if (type2 instanceof Class<?>) {
					loadClass = (Class<?>) type2;
					if (checkClass(loadClass)) {
						return loadClass;
					}
				} else {
					return getLoadClass(type2);
				}
			}
		}
		// A null here leaves resClass null for the branch checks in loadItem.
		return null;
	}

	private static boolean checkClass(Class<?> loadClass) {
		if (JsonResSerializer.class.isAssignableFrom(loadClass)) {
			return true;
		}
		return false;
	}

}
