// Stands in for LitePal (org.litepal): one table per model class in an SQLite database, its columns the
// model's non-static fields (integers and booleans INTEGER, float/double REAL, the rest TEXT), plus "id".
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        // Uses a fixed database name and version 1, with empty onCreate and onUpgrade. Real
        // LitePal takes the name, version and mapped classes from litepal.xml and alters tables
        // when the version rises. Here tables are only created when missing, by table().
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static FluentQuery order(String order) {
        return new FluentQuery(order);
    }

    /** The database, with the table of the class created if missing; returns the table's name. */
    public static String table(Class<?> cls) {
        StringBuilder sql = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(cls)) {
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName()).append(t == float.class || t == double.class ? " REAL"
                    : t.isPrimitive() ? " INTEGER" : " TEXT");
        }
        String name = cls.getSimpleName().toLowerCase();
        database().execSQL("CREATE TABLE IF NOT EXISTS " + name + " (" + sql + ")");
        return name;
    }

    public static SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    public static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public static class FluentQuery {
        private final String order;

        FluentQuery(String order) {
            this.order = order;
        }

        public <T> List<T> find(Class<T> cls) {
            List<T> rows = new ArrayList<>();
            try (Cursor c = database().query(table(cls), null, null, null, null, null, order)) {
                while (c.moveToNext()) {
                    T row = cls.getDeclaredConstructor().newInstance();
                    for (Field f : fields(cls)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) f.set(row, read(c, i, f.getType()));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return rows;
        }

        private static Object read(Cursor c, int i, Class<?> t) {
            if (t == int.class) return c.getInt(i);
            if (t == long.class) return c.getLong(i);
            if (t == short.class) return c.getShort(i);
            if (t == boolean.class) return c.getInt(i) != 0;
            if (t == float.class) return c.getFloat(i);
            if (t == double.class) return c.getDouble(i);
            return c.getString(i);
        }
    }
}
