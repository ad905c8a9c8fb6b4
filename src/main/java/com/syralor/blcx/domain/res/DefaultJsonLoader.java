/*
 * Fills a field of a holder object, through reflection, with rows from a JSON resource file. The
 * rows go in as a single object, as a List, or as a Map keyed by one or two fields of each item.
 * Each row is written back to a JSON string and converted to loadClass by JsonLoaderHelper, then
 * checked through its own checkData; the first row also goes through checkClass. After all rows
 * are built, checkSum can add up one field and compare the total with an expected value. Most
 * failures are logged rather than thrown, so a load can finish with the field unchanged or only
 * partly filled.
 */
package com.syralor.blcx.domain.res;

import com.cca.core.service.json.loader.GeneralJsonLoader;
import com.cca.core.service.json.loader.JsonLoaderHelper;
import com.cca.core.service.json.loader.JsonResSerializer;

import io.vertx.core.json.Json;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Json表加载器，支持对象、List以及最多两层的Map
 */
public class DefaultJsonLoader extends GeneralJsonLoader {
    
    public DefaultJsonLoader() {}
    
    /**
     * print makes checkData log the JSON of every item, but only when it receives a List.
     */
    public DefaultJsonLoader(boolean print) {
        this.print = print;
    }

    /**
     * Setting sumField turns on the total check in checkSum and also stops valueToObject from
     * combining check results into result.
     */
    public DefaultJsonLoader(String sumField, double sumValue) {
        this.sumField = sumField;
        this.sumValue = sumValue;
    }

    public DefaultJsonLoader(String sumField, double sumValue, boolean print) {
        this.sumField = sumField;
        this.sumValue = sumValue;
        this.print = print;
    }

    /**
     * 将第一条数据转换为对象并设置到字段上
     * @param file 加载的json文件路径
     */
    public void valueToClass(String file, Field field, List<Object> list
        , Class<?> loadClass, Object instance, Set<String> uncheck) {         
        // Only the first row is used; any others are ignored, and an empty list throws
        // IndexOutOfBoundsException, which is not caught here.
        Object object = list.get(0);        
        String content = Json.CODEC.toString(object);                
        Object obj = valueToObject(file, content, loadClass, uncheck, true);
        checkSum(file, Collections.singletonList(obj));
        try {
            // If the field cannot be set, the error is logged and the field keeps its earlier
            // value.
            field.set(instance, obj);
        } catch (IllegalArgumentException e) {
            logger.error("", e);
        } catch (IllegalAccessException e) {
            logger.error("", e);
        }
    }

    public void valueToList(String file, Field field, List<Object> list
        , Class<?> loadClass, Object instance, Set<String> uncheck) {         
        List<Object> objList = null;
        //接口或静态类型使用ArrayList，否则实例化字段的类型
        Class<?> type = field.getType();        
        // A field typed as an interface or a static nested class gets an ArrayList; any other type
        // is created through its no-argument constructor, and if that fails the exception is
        // printed and objList stays null.
        if(type.isInterface() || Modifier.isStatic(type.getModifiers())){            
            objList = new ArrayList<Object>();
        }else{           
            try {                
                objList = (List<Object>)type.getDeclaredConstructor().newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        int size = list.size();        
        for(int i = 0; i < size; i++){
            Object obj = list.get(i);
            // Passing i == 0 means checkClass runs only for the first row.
            objList.add(valueToObject(file, Json.CODEC.toString(obj), loadClass, uncheck, i == 0));
        }       
        checkSum(file, objList);
        try {
            field.set(instance, objList);
        } catch (IllegalArgumentException e) {
            logger.error("", e);
        } catch (IllegalAccessException e) {
            logger.error("", e);
        }
    }

    /**
     * 支持最多两层Map的解析，fields为每层的键字段名
     */
    @SuppressWarnings("unchecked")
    public <K, T, L> void valueToMap(String file, Field field, List<Object> list
        , Class<?> loadClass, Object instance, String[] fields, String[] bigNumber, Set<String> uncheck) {
        // More than two key fields is rejected before anything is built or assigned.
        if(fields.length > 2){
            throw new RuntimeException("fields长度不能超过2,只能Map<K,T>,Map<K,<Map<T,L>>>");
        }
        Map<K, T> map = null;
        List<Object> rows = new ArrayList<Object>();
        //接口或抽象类型使用HashMap，否则实例化字段的类型
        Class<?> type = field.getType();        
        // An interface or abstract field type gets a HashMap; a concrete type such as a TreeMap
        // field is created through its no-argument constructor.
        if(type.isInterface() || Modifier.isAbstract(type.getModifiers())){            
            map = new HashMap<K, T>();
        }else{           
            try {                
                map = (Map<K, T>)type.getDeclaredConstructor().newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        int size = list.size();        
        for(int i = 0; i < size; i++){
            Object j = list.get(i);
            // Each row must be a JSON object decoded as a Map, otherwise the cast throws.
            Map<String, Object> map2 = (Map<String, Object>)j;
            Object obj = valueToObject(file, Json.CODEC.toString(map2), loadClass, uncheck, i == 0);
            rows.add(obj);
            // With one key field the map is key1 to item, and a later row with the same key
            // replaces the earlier one.
            if(fields.length == 1){
                Object key1 = getValue(fields[0], obj);
                map.put((K)key1, (T)obj);
            }else{
                // With two key fields, e.g. {"id","level"}, the rows (id=1, level=1) and (id=1,
                // level=2) give {1: {1: row1, 2: row2}}.
                Object key1 = getValue(fields[0], obj);
                Object key2 = getValue(fields[1], obj);
                Map<T, L> object2 = (Map<T, L>)map.get(key1);
                if(object2 == null){
                    Class<?> itemMapClass = null;
                    Type genericType = field.getGenericType();
                    // The inner map class is the raw type of the field's second type argument,
                    // e.g. Map<Integer, TreeMap<Integer, X>> gives TreeMap; otherwise it falls
                    // back to HashMap.
                    if(genericType instanceof ParameterizedType){
                        ParameterizedType parameterizedType = (ParameterizedType) genericType;  
                        Type[] types = parameterizedType.getActualTypeArguments();
                        if(types != null && types.length > 1 &&  types[1] instanceof ParameterizedType){
                            itemMapClass = (Class<?>) ((ParameterizedType)types[1]).getRawType();
                        }
                    }
                    if(itemMapClass == null || itemMapClass.isInterface() || Modifier.isAbstract(itemMapClass.getModifiers())){            
                        object2 = new HashMap<T, L>();
                    }else{           
                        try {                
                            object2 = (Map<T, L>)itemMapClass.getDeclaredConstructor().newInstance();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    // The inner map is created only for the first row with a given key1; later
                    // rows find it through map.get.
                    map.put((K)key1, (T)object2);
                }
                object2.put((T)key2, (L)obj);
            }
        }       
        // rows keeps every item, including those replaced in the map, so the total covers every
        // row in the file.
        checkSum(file, rows);
        try {
            field.set(instance, map);
        } catch (IllegalArgumentException e) {
            logger.error("", e);
        } catch (IllegalAccessException e) {
            logger.error("", e);
        }
    }

    /**
     * Records the file name, converts the JSON, then checks each item; the sum over the file is
     * checked by the caller. Check errors are logged and the object is still returned.
     */
    private Object valueToObject(String file, String content
        , Class<?> loadClass, Set<String> uncheck, boolean checkClass) {                       
        // This runs once per row, so the file name is added once for each row loaded.
        loadFileList.add(new File(file).getName());        
        Object object = JsonLoaderHelper.jsonToObject(file, content, loadClass);
        try {
            // With sumField set, the result of checkData is discarded here, though checkData still
            // logs its own failures; otherwise a failing row is logged and ANDed into result, so
            // one bad row keeps result false.
            if(sumField != null){                
                checkData(object);
            }else{
                boolean r = checkData(object);  
                if(!r){    
                    logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", loadClass.getSimpleName()
                        , "checkData", r, content));
                }
                result = isResult() & r;                
            }
            // Only callers that pass true, which is the first row of each load, get the class
            // check.
            if(checkClass){
                checkClass(loadClass, file, content, uncheck);                        
            }
        } catch (Exception e) {        
            logger.error(String.format("json[%s]数据检测", file), e);
        }   
        return object;
    }   
    
    /**
     * Searches declared fields, ignoring case, from the object's own class up through its
     * superclasses; the first match wins, so "ID" finds a field named id.
     */
    private Object getValue(String fieldName, Object obj){
        try {         
            Field field = null;
            Class<?> cls = obj.getClass();           
            while(cls != null){
                for(Field f : cls.getDeclaredFields()){
                    if(f.getName().equalsIgnoreCase(fieldName)){
                        field = f;
                        break;
                    }
                }
                if(field != null){
                    break;
                }
                cls = cls.getSuperclass();
            }
            // setAccessible allows private fields to be read.
            field.setAccessible(true);            
            Object val = field.get(obj);                
            return val;
        } catch (Exception e) {
            // When no field matches, the lookup throws; the error is logged and 0 is returned, so
            // that row is keyed under Integer 0.
            logger.error("类：" + obj.getClass().getName(), e);
        }
        return 0;
    }
    
    /**
     * Uses &= so every list item is checked and reported even after an earlier one fails; valid is
     * true only if all checks pass.
     */
    private <T> boolean checkData(T t) throws Exception{
        boolean valid = true;        
        if(t instanceof List<?>){
            List<?> list = (List<?>)t;
            int len = list.size();
            for(int i = 0; i < len; i++){
                JsonResSerializer obj = (JsonResSerializer)list.get(i);
                boolean checkData = obj.checkData();
                // For list items reset runs after checkData, whereas a single object is reset
                // before it is checked.
                obj.reset();
                valid &= checkData;
                
                if(print){
                    logger.info(Json.CODEC.toString(obj));
                }
                if(!checkData){
                    logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", obj.getClass().getSimpleName()
                        , "checkData", checkData, Json.CODEC.toString(obj)));
                }
            }
        }else{     
            ((JsonResSerializer)t).reset();
            boolean checkData = ((JsonResSerializer)t).checkData();
            valid &= checkData;
            if(!checkData){
                logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", t.getClass().getSimpleName()
                    , "checkData", checkData, Json.CODEC.toString(t)));
            }
        }
        
        return valid;        
    }

    /**
     * Adds up sumField over the items of one file; a total that differs from sumValue is logged
     * as a load error.
     */
    private void checkSum(String file, List<?> items) {
        // Without a sumField there is nothing to add up, so the check is skipped.
        if(sumField == null){
            return;
        }
        double number = 0;
        for(Object item : items){
            number += getDoubleValue(item);
        }
        // The comparison is exact: items of 0.1 and 0.2 add up to 0.30000000000000004, which does
        // not match 0.3 and is logged.
        if(Double.compare(number, sumValue) != 0){
            logger.error(String.format("文件[%s] 字段[%s] 的和[%s] 不等于[%s]", file, sumField, number, sumValue));
        }
    }

    private double getDoubleValue(Object obj) {
        try {
            // The getter name comes from the inherited getMethodName; its return value is cast to
            // Double, so a getter returning an Integer throws ClassCastException here.
            Method method = obj.getClass().getMethod(getMethodName(sumField));
            Double val = (Double) method.invoke(obj);
            return val;
        } catch (Exception e) {
            logger.error(toString(), e);
        } 
        // A failed read counts as 0, so that item adds nothing to the total.
        return 0;
    }
    

    
}
