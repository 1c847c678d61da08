// Stand-in for the Firebase Firestore SDK: copy of one document of the in-memory store, as it
// was when it was read.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    // Null when the document does not exist.
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }

    /** Any stored number comes back as a Double. */
    public Double getDouble(String field) {
        Number value = data == null ? null : (Number) data.get(field);
        return value == null ? null : value.doubleValue();
    }

    /**
     * Creates the object with its public no-arg constructor and gives each field of the document
     * to the public setter of the same name (field "nombre" -> setNombre). Fields without a
     * setter are skipped. Null when the document does not exist.
     */
    public <T> T toObject(Class<T> valueType) {
        // Only setters are filled here; Firestore's mapper also fills public fields and turns
        // nested maps into objects.
        if (data == null) {
            return null;
        }
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() < 4 || method.getParameterCount() != 1) {
                    continue;
                }
                String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (data.containsKey(field)) {
                    method.invoke(object, convert(data.get(field), method.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map document " + id + " to " + valueType.getName(), e);
        }
    }

    // Números al tipo numérico del setter; el resto se pasa tal cual.
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
        }
        return value;
    }
}
