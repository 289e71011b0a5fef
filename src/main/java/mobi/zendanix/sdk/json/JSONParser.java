/*
 * Builds objects from JSON by reflection. parse wraps bind, which creates the class through its
 * no-argument constructor and fills every annotated field up the superclass chain. value converts
 * each raw JSON value to the field's type, recursing into nested objects and lists.
 */
package mobi.zendanix.sdk.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.sdk.android.log.Logger;

/**
 * 按@JSONField把JSON绑定到对象，包括父类的字段和List&lt;T&gt;
 */
public class JSONParser {

	/**
	 * 解析失败时返回null
	 */
	public static <T> T parse(Class<T> cls, String json) {
		try {
			return bind(cls, new JSONObject(json));
		} catch (Exception e) {
			Logger.e(e);
			return null;
		}
	}

	private static <T> T bind(Class<T> cls, JSONObject json) throws Exception {
		T object = cls.getDeclaredConstructor().newInstance();
		for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JSONField key = field.getAnnotation(JSONField.class);
				// Missing keys and JSON null are skipped, so the field keeps its default value.
				if (key != null && !json.isNull(key.value())) {
					field.setAccessible(true);
					field.set(object, value(field.getGenericType(), json.get(key.value())));
				}
			}
		}
		return object;
	}

	private static Object value(Type type, Object raw) throws Exception {
		if (type instanceof ParameterizedType) {
			// Only the first type argument is used, so a List of pay codes binds each array
			// element as that element class.
			Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
			JSONArray array = (JSONArray) raw;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(itemType, array.get(i)));
			}
			return list;
		}
		if (raw instanceof JSONObject) {
			return bind((Class<?>) type, (JSONObject) raw);
		}
		if (type == String.class) {
			// A number under a String field becomes its text, e.g. 1 becomes "1".
			return String.valueOf(raw);
		}
		if (type == double.class || type == Double.class) {
			return ((Number) raw).doubleValue();
		}
		return raw;
	}

}
