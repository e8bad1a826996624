// Stand-in for the Reflection library's Reflection, over java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) { return ba.context; }

    public Object RunMethod(String method) throws Exception {
        return call(Target.getClass().getMethod(method), Target);
    }

    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        Class<?> t = type(argType);
        return call(Target.getClass().getMethod(method, t), Target, parse(arg, t));
    }

    public Object RunStaticMethod(String cls, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] ts = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < ts.length; i++) ts[i] = type(types[i]);
        return call(Class.forName(cls).getMethod(method, ts), null, args);
    }

    public void SetField2(String field, Object value) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                f.set(Target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }

    // Throws what the called method threw.
    private static Object call(Method m, Object target, Object... args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
            throw e;
        }
    }

    // "java.lang.boolean", "java.lang.int" and so on name the primitive types.
    private static Class<?> type(String n) throws ClassNotFoundException {
        switch (n.startsWith("java.lang.") ? n.substring(10) : n) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(n);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(String s, Class<?> t) {
        if (t == boolean.class) return Boolean.parseBoolean(s);
        if (t == byte.class) return Byte.parseByte(s);
        if (t == char.class) return s.charAt(0);
        if (t == short.class) return Short.parseShort(s);
        if (t == int.class) return Integer.parseInt(s);
        if (t == long.class) return Long.parseLong(s);
        if (t == float.class) return Float.parseFloat(s);
        if (t == double.class) return Double.parseDouble(s);
        if (t.isEnum()) return Enum.valueOf((Class) t, s);
        return s;
    }
}
