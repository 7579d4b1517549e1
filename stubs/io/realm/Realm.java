/*
 * Stand-in for Realm (its native library can't load on the JVM): an in-memory store for the
 * process, one list of rows per class, with the calls the app makes. Rows are found by
 * reference, so changes made inside a transaction are kept; copyFromRealm detaches a copy.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.subjects.PublishSubject;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    static final PublishSubject<Object> changes = PublishSubject.create();

    /**
     * Does nothing here, and getDefaultInstance works without it, whereas real Realm throws from
     * getDefaultInstance until init has run.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * No lock and no rollback here: writes land at once and stay even if no commit follows, and no
     * write checks for an open transaction, where real Realm throws outside one.
     */
    public void beginTransaction() {
    }

    /** Listeners hear of the change on the main looper, as Realm's own notifications come. */
    public void commitTransaction() {
        new Handler(Looper.getMainLooper()).post(() -> changes.onNext(this));
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Copies by Java serialization, so a row class that isn't Serializable fails with
        // IllegalStateException; real Realm copies through its generated classes and refuses
        // unmanaged objects.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(object);
            return (E) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the fields named by the JSON keys, on the stored row with the same primary key or on
     * a new row; a JSON object under a RealmObject field is stored the same way and linked.
     */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        try {
            E row = null;
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class) && json.has(field.getName())) {
                    Object key = convert(field.getType(), json.get(field.getName()));
                    for (RealmObject r : rows(clazz)) {
                        if (key.equals(field.get(r))) row = clazz.cast(r);
                    }
                }
            }
            boolean added = row == null;
            if (added) row = clazz.newInstance();
            for (Field field : fields(clazz)) {
                if (!json.has(field.getName())) continue;
                Object value = json.get(field.getName());
                if (RealmObject.class.isAssignableFrom(field.getType()) && value instanceof JSONObject) {
                    @SuppressWarnings("unchecked")
                    Class<? extends RealmObject> type = (Class<? extends RealmObject>) field.getType();
                    field.set(row, createOrUpdateObjectFromJson(type, (JSONObject) value));
                } else {
                    field.set(row, convert(field.getType(), value));
                }
            }
            if (added) {
                synchronized (store) {
                    rowsOf(clazz).add(row);
                }
            }
            return row;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object convert(Class<?> type, Object value) {
        if (value == JSONObject.NULL) return null;
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class) return ((Number) value).longValue();
        if (type == boolean.class) return value;
        if (type == String.class) return value.toString();
        return value;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static List<RealmObject> rowsOf(Class<?> clazz) {
        List<RealmObject> rows = store.get(clazz);
        if (rows == null) store.put(clazz, rows = new ArrayList<>());
        return rows;
    }

    static List<RealmObject> rows(Class<?> clazz) {
        synchronized (store) {
            return new ArrayList<>(rowsOf(clazz));
        }
    }

    static Object get(RealmObject row, String name) {
        try {
            Field field = row.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(row);
        } catch (Exception e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    static void remove(RealmObject row) {
        synchronized (store) {
            for (List<RealmObject> rows : store.values()) {
                for (Iterator<RealmObject> i = rows.iterator(); i.hasNext(); ) {
                    if (i.next() == row) i.remove();
                }
            }
        }
    }
}
