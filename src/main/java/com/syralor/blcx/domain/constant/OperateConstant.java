/*
 * Assigns and exports the item-source codes. init walks the declared fields by reflection. The six
 * final type fields must keep their fixed values 1 to 6. Every non-final static field is set to
 * the absolute hash code of its own name, and a hash clash stops the process. json and sql run
 * init first and then list the remaining fields, with their DA label, as JSON or as SQL
 * statements.
 */
package com.syralor.blcx.domain.constant;

import com.syralor.blcx.service.annotation.DA;

import io.vertx.core.json.Json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 道具来源  所有来源枚举定义
 */
public class OperateConstant {
    @DA("类型：获得")
    public static final int FROM_TYPE_GAIN = 1;

    @DA("类型：消耗")
    public static final int FROM_TYPE_CONSUME = 2;

    @DA("类型：修改")
    public static final int FROM_TYPE_UPDATE = 3;

    @DA("类型：角色改名")
    public static final int FROM_TYPE_CHANGE_NAME = 4;

    @DA("类型：装备")
    public static final int FROM_TYPE_PUT_ON = 5;

    @DA("类型：卸下")
    public static final int FROM_TYPE_TAKE_OFF = 6;

    /**
     * This has no initializer and stays 0 until init sets it from its name. Renaming the field
     * changes its code.
     */
    @DA("物品使用")
    public static int ITEM_USE ;

    /**
     * After init this holds Math.abs("GM".hashCode()), which is 71 * 31 + 77 = 2278.
     */
    @DA("GM命令")
    public static int GM ;


    /**
     * 验证
     */
    public static boolean init(){
        Logger logger = LoggerFactory.getLogger(OperateConstant.class);
        Field[] fs = OperateConstant.class.getDeclaredFields();
        // hashCode验证
        Map<Integer, String> map = new HashMap<Integer, String>();
        for (int i = 0, len = fs.length; i < len; i++) {
            try {
                Field field = fs[i];
                field.setAccessible(true);
                // A final field is accepted only if its value equals one of the six type
                // constants. Any other final field logs an error and exits the JVM.
                if(Modifier.isFinal(field.getModifiers())){
                    if(!field.get(null).equals(FROM_TYPE_GAIN)
                            && !field.get(null).equals(FROM_TYPE_CONSUME)
                            && !field.get(null).equals(FROM_TYPE_UPDATE)
                            && !field.get(null).equals(FROM_TYPE_CHANGE_NAME)
                            && !field.get(null).equals(FROM_TYPE_PUT_ON)
                            && !field.get(null).equals(FROM_TYPE_TAKE_OFF)){
                        logger.error("[" + field.getName() + "] 不能为final字段");
                        System.exit(0);
                        return false;
                    }
                    continue;
                }
                // Instance fields are skipped, so only static non-final fields receive hash-based
                // codes.
                if (!Modifier.isStatic(field.getModifiers())) continue;
                int value = Math.abs(field.getName().hashCode());
                // Two names whose absolute hashes are equal would share one code, so the second
                // such field logs both names and ends the process.
                if (!map.containsKey(value)) {
                    map.put(value, field.getName());
                    field.set(null, value);
                } else {
                    logger.error("有重复hashCode的字段, [" + field.getName() + "," + map.get(value) + "]请修改其中一个字段名称");
                    System.exit(0);
                    return false;
                }
            } catch (Exception e) {
                // A reflection failure returns false without exiting, unlike the two checks above.
                logger.error("", e);
                return false;
            }
        }
        return true;
    }

    public static void main(String[] args) {
        System.out.println(OperateConstant.json());
    }

    /**
     * json
     * @return
     */
    public static String json() {
        // init must run first, or every non-final code would still read 0 in the output.
        init();
        Field[] fs = OperateConstant.class.getDeclaredFields();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0, len = fs.length; i < len; i ++) {
            try {
                Field field = fs[i];
                // Fields are filtered by value, so any field whose value equals 1 to 6 is left out
                // of the export.
                if(field.get(null).equals(FROM_TYPE_GAIN)
                        || field.get(null).equals(FROM_TYPE_CONSUME)
                        || field.get(null).equals(FROM_TYPE_UPDATE)
                        || field.get(null).equals(FROM_TYPE_CHANGE_NAME)
                        || field.get(null).equals(FROM_TYPE_PUT_ON)
                        || field.get(null).equals(FROM_TYPE_TAKE_OFF))
                {
                    continue;
                }
                DA methodAnnotation = field.getAnnotation(DA.class);
                Map<String, Object> map = new HashMap<>();
                // Each entry has the numeric code as type, the field name as code, and the DA
                // label as name. Vert.x Json.CODEC then serializes the list.
                map.put("type", (int)field.get(null));
                map.put("code", field.getName());
                map.put("name", methodAnnotation.value());
                list.add(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String json = Json.CODEC.toString(list);
        return json;
    }

    /**
     * sql
     * @return
     */
    public static String sql() {
        // The placeholders are filled in the order type, label, and field name. REPLACE INTO
        // overwrites any existing row with the same key, so the output can be re-run.
        String insertSql = "REPLACE INTO `TemplateOperateType`(`type`, `name`, `code`) VALUES(%s, '%s', '%s');";
        init();
        StringBuilder sb = new StringBuilder();
        Field[] fs = OperateConstant.class.getDeclaredFields();
        for (int i = 0, len = fs.length; i < len; i ++) {
            try {
                Field field = fs[i];
                if(field.get(null).equals(FROM_TYPE_GAIN)
                || field.get(null).equals(FROM_TYPE_CONSUME)
                || field.get(null).equals(FROM_TYPE_UPDATE)
                || field.get(null).equals(FROM_TYPE_CHANGE_NAME)
                || field.get(null).equals(FROM_TYPE_PUT_ON)
                || field.get(null).equals(FROM_TYPE_TAKE_OFF))
                {
                    continue;
                }
                DA methodAnnotation = field.getAnnotation(DA.class);
                // A newline goes only between statements, so the result has no leading or trailing
                // blank line.
                if (sb.length() > 0) sb.append("\n");
                sb.append(String.format(insertSql, field.get(null), methodAnnotation.value(), field.getName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
