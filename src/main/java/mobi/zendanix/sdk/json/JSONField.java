/*
 * Names the JSON key for a field; runtime retention lets JSONParser find it by reflection.
 */
package mobi.zendanix.sdk.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的JSON键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONField {

	String value();

}
