package com.weldelio.antargyan.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Moves the plain data holders of the Models package in and out of table rows.
 *
 * A property is a public getter (getX or isX) with a setter setX taking the same type; only text,
 * whole-number, decimal and boolean properties are stored. Its column is the property name in
 * snake_case (lastSeen -> last_seen); names that SQLite reserves get "_value" appended
 * (limit -> limit_value). Reading a row sets every property whose column the row holds, so a query
 * may return a subset of columns, or rename them with "AS", to fill another holder class.
 */
final class ModelMapper {

    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList(
            "abort", "action", "add", "after", "all", "alter", "analyze", "and", "as", "asc",
            "attach", "autoincrement", "before", "begin", "between", "by", "cascade", "case", "cast",
            "check", "collate", "column", "commit", "conflict", "constraint", "create", "cross",
            "current", "current_date", "current_time", "current_timestamp", "database", "default", "deferrable", "deferred", "delete", "desc", "detach",
            "distinct", "do", "drop", "each", "else", "end", "escape", "except", "exclusive",
            "exists", "explain", "fail", "filter", "first", "following", "for", "foreign", "from",
            "full", "glob", "group", "groups", "having", "if", "ignore", "immediate", "in", "index",
            "indexed", "initially", "inner", "insert", "instead", "intersect", "into", "is",
            "isnull", "join", "key", "last", "left", "like", "limit", "match", "natural", "no",
            "not", "nothing", "notnull", "null", "nulls", "of", "offset", "on", "or", "order",
            "others", "outer", "over", "partition", "plan", "pragma", "preceding", "primary",
            "query", "raise", "range", "recursive", "references", "regexp", "reindex", "release",
            "rename", "replace", "restrict", "right", "rollback", "row", "rows", "savepoint",
            "select", "set", "table", "temp", "temporary", "then", "ties", "to", "transaction",
            "trigger", "unbounded", "union", "unique", "update", "using", "vacuum", "values",
            "view", "virtual", "when", "where", "window", "with", "without"));

    private static final Map<Class<?>, List<Property>> CACHE = new HashMap<>();

    private ModelMapper() {
    }

    /** One stored property of a holder class. */
    static final class Property {
        final String column;
        final Class<?> type;
        final Method getter;
        final Method setter;

        Property(String column, Class<?> type, Method getter, Method setter) {
            this.column = column;
            this.type = type;
            this.getter = getter;
            this.setter = setter;
        }

        String sqlType() {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == double.class || type == float.class) {
                return "REAL";
            }
            return "INTEGER";
        }
    }

    /** The column a property is stored in: snake_case, reserved words suffixed. */
    static String columnName(String property) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < property.length(); i++) {
            char ch = property.charAt(i);
            if (Character.isUpperCase(ch)) {
                if (i > 0) {
                    out.append('_');
                }
                out.append(Character.toLowerCase(ch));
            } else {
                out.append(ch);
            }
        }
        String name = out.toString();
        return RESERVED.contains(name) ? name + "_value" : name;
    }

    /** The stored properties of a holder class, in a stable (alphabetical) order. */
    static synchronized List<Property> properties(Class<?> type) {
        List<Property> cached = CACHE.get(type);
        if (cached != null) {
            return cached;
        }
        Map<String, Method> getters = new HashMap<>();
        Map<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = m.getName();
            if (m.getParameterTypes().length == 0 && isStorable(m.getReturnType())) {
                if (name.startsWith("get") && name.length() > 3) {
                    getters.put(name.substring(3), m);
                } else if (name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class) {
                    getters.put(name.substring(2), m);
                }
            } else if (m.getParameterTypes().length == 1 && name.startsWith("set") && name.length() > 3
                    && isStorable(m.getParameterTypes()[0])) {
                setters.put(name.substring(3) + ":" + m.getParameterTypes()[0].getName(), m);
            }
        }
        List<String> names = new ArrayList<>(getters.keySet());
        java.util.Collections.sort(names);
        List<Property> props = new ArrayList<>();
        Set<String> columns = new HashSet<>();
        for (String name : names) {
            Method getter = getters.get(name);
            Method setter = setters.get(name + ":" + getter.getReturnType().getName());
            if (setter == null && isNumber(getter.getReturnType())) {
                // a number read with one type and written with another (for example an int getter
                // over a long setter) is still stored
                for (Class<?> other : new Class<?>[]{long.class, double.class, int.class, float.class, short.class}) {
                    setter = setter != null ? setter : setters.get(name + ":" + other.getName());
                }
            }
            if (setter == null) {
                continue;
            }
            String property = name.length() > 1 && Character.isUpperCase(name.charAt(1))
                    ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
            String column = columnName(property);
            if (columns.add(column)) {
                props.add(new Property(column, getter.getReturnType(), getter, setter));
            }
        }
        CACHE.put(type, props);
        return props;
    }

    private static boolean isNumber(Class<?> type) {
        return type == int.class || type == long.class || type == double.class || type == float.class
                || type == short.class;
    }

    private static boolean isStorable(Class<?> type) {
        return type == String.class || type == int.class || type == long.class || type == double.class
                || type == float.class || type == boolean.class || type == short.class;
    }

    /** CREATE TABLE statement for a table that stores one holder class per row. */
    static String createTable(String table, Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Property p : properties(type)) {
            sql.append(", ").append(p.column).append(' ').append(p.sqlType());
        }
        return sql.append(')').toString();
    }

    /** The values of every stored property of a holder. */
    static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        for (Property p : properties(model.getClass())) {
            Object value;
            try {
                value = p.getter.invoke(model);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(p.column);
            } else if (value instanceof String) {
                values.put(p.column, (String) value);
            } else if (value instanceof Boolean) {
                values.put(p.column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(p.column, ((Number) value).doubleValue());
            } else {
                values.put(p.column, ((Number) value).longValue());
            }
        }
        return values;
    }

    /** A holder filled from the current row: every property whose column the row holds. */
    static <T> T fromCursor(Cursor cursor, Class<T> type) {
        T model;
        try {
            model = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Property p : properties(type)) {
            int index = cursor.getColumnIndex(p.column);
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> target = p.setter.getParameterTypes()[0];
            Object value;
            if (target == String.class) {
                value = cursor.getString(index);
            } else if (target == int.class) {
                value = cursor.getInt(index);
            } else if (target == long.class) {
                value = cursor.getLong(index);
            } else if (target == double.class) {
                value = cursor.getDouble(index);
            } else if (target == float.class) {
                value = cursor.getFloat(index);
            } else if (target == short.class) {
                value = cursor.getShort(index);
            } else {
                value = cursor.getInt(index) != 0;
            }
            try {
                p.setter.invoke(model, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return model;
    }

    /** The column names of a holder class, for statements that list them. */
    static List<String> columns(Class<?> type) {
        List<String> out = new ArrayList<>();
        for (Property p : properties(type)) {
            out.add(p.column);
        }
        return out;
    }
}
