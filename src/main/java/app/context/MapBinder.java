/*
 * Builds an object of a given class from a name-to-value map by reflection: fromMap creates the
 * instance, pairs each key with a declared field and setter, and passes each value through
 * convertValue to fit the field's type. lowerFirstChar derives the field name from the key, while
 * the setter name uses the key unchanged.
 */
package app.context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jupnp.model.types.BooleanDatatype;

public abstract class MapBinder {


    public static String TAG = "oOoOo0O0Oo0o0OoO";

    /**
     * 创建对象并通过对应的 setter 写入 Map 中的值；遇到没有对应字段的键时跳过该键。
     *
     * @param attr 属性名与值
     * @param beanType 要创建的类型
     *
     * @param <T> T
     *
     * @return Object
     */
    public static <T> Object fromMap(Map<String, Object> attr, Class<T> beanType) {

        T result = null;
        try {

            // This needs a declared no-argument constructor; without one the exception is logged
            // below and null is returned.
            result = beanType.getDeclaredConstructor().newInstance();

            if (attr == null || attr.isEmpty()) {
                return result;
            }

            Set<Map.Entry<String, Object>> entrySet = attr.entrySet();

            for (Map.Entry<String, Object> entry : entrySet) {
                String name = entry.getKey();
                try {
                    // getDeclaredField and getDeclaredMethod see only members declared on beanType
                    // itself, not inherited ones. Key "Name" looks up field "name" and setter
                    // "setName".
                    Field field = beanType.getDeclaredField(lowerFirstChar(name));
                    Class<?> fieldClass = field.getType();

                    // A key already in lower case, such as "name", finds field "name" but asks for
                    // "setname". The NoSuchMethodException misses the inner catch, ends the loop
                    // at the outer catch, and the object comes back with only the earlier entries
                    // set.
                    Method method = beanType.getDeclaredMethod("set" + name, fieldClass);

                    Object value = convertValue(fieldClass, entry.getValue());

                    method.invoke(result, value);
                } catch (NoSuchFieldException e) {
                    // A key without a field is skipped, and the remaining entries are still
                    // applied.
                    continue;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return result;
    }

    /**
     * 将值转换为指定的类型
     *
     * @param type 目标类型
     * @param value 原始值
     *
     * @return Object
     *
     * @throws IllegalAccessException IllegalAccessException
     * @throws InstantiationException InstantiationException
     * @throws NoSuchMethodException NoSuchMethodException
     * @throws InvocationTargetException InvocationTargetException
     */
    public static Object convertValue(Class<?> type, Object value) throws IllegalAccessException
        , InstantiationException, NoSuchMethodException, InvocationTargetException {

        // Primitive classes print as their bare name ("int"), but other classes print as "class
        // java.lang.Integer", so boxed and other types reach the String-constructor path at the
        // end. A null value throws at toString.
        String typeName = type.toString();

        if ("byte".equals(typeName)) {
            return Byte.parseByte(value.toString());
        }

        if ("short".equals(typeName)) {
            return Short.parseShort(value.toString());
        }

        if ("int".equals(typeName)) {
            return Integer.parseInt(value.toString());
        }

        if ("long".equals(typeName)) {
            return Long.parseLong(value.toString());
        }

        if ("float".equals(typeName)) {
            return Float.parseFloat(value.toString());
        }

        if ("double".equals(typeName)) {
            return Double.parseDouble(value.toString());
        }

        if ("boolean".equals(typeName)) {
            return new BooleanDatatype().valueOf(value.toString());
        }

        if ("char".equals(typeName)) {
            // No parsing happens here: the value must already be a Character, or the cast throws.
            return (Character) value;
        }

        // For example, an Integer field with value 5 becomes new Integer("5"). A type with no
        // declared String constructor throws NoSuchMethodException.
        return type.getDeclaredConstructor(String.class).newInstance(value.toString());

    }

    /**
     * 字符串首字母小写
     *
     * @param str str
     *
     * @return String
     */
    public static String lowerFirstChar(String str) {

        if (str == null || str.length() == 0) return str;
        if (str.length() == 1) {
            return str.toLowerCase(Locale.CHINA);
        }

        return str.substring(0, 1).toLowerCase(Locale.CHINA) + str.substring(1, str.length());
    }


}
