// Replaces the missing framework: marks a field filled from the JSON table of the same name.
package com.cca.core.service.json.loader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonAnnotation {
    /** Row properties keying a map field: one for Map<K,V>, two for Map<K,Map<K2,V>>. */
    String[] keys() default {"resId"};

    /** Row fields left out of the field check. */
    String[] uncheckFields() default {};

    String[] bigNumber() default {};

    /** Empty: the field name less its Map/List suffix, plus ".json". */
    String jsonFileName() default "";

    /** Anything but GeneralJsonLoader must be a JsonLoader that builds the value from the file. */
    Class<?> loader() default GeneralJsonLoader.class;

    boolean unload() default false;
}
