// Replaces the missing framework: marks a TCP request handler and names its message id and validator.
package com.cca.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HandlerAnnotation {
    /** Math.abs(request message simple name hashCode()). */
    int messageId();

    /** HandlerValidate subclass run before the handler. */
    Class<?> validate();
}
