// Stand-in for the galdarix uSDK JSON key annotation (obfuscated name kept): b is the JSON key of a field.
package com.galdarix.library.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
    String b();
}
