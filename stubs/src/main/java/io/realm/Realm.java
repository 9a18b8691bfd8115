// Stand-in for Realm's io.realm.Realm (Realm runs only on Android devices): one in-memory store per process that
// keeps the objects themselves, by class, and answers RealmQuery on their fields. Transactions only mark a
// write block; each write is applied at once, and a cancelled block keeps what it wrote.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Realm defaultInstance = new Realm();
    private final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    private boolean inTransaction;

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Keeps every write made since beginTransaction, unlike Realm, which discards them.
     */
    public void cancelTransaction() {
        inTransaction = false;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(snapshot(clazz));
    }

    /**
     * No write checks inTransaction, unlike Realm, which throws IllegalStateException outside a
     * write transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            primaryKey(clazz).set(object, primaryKeyValue);
            for (Field field : clazz.getFields()) {
                if (field.getType() == RealmList.class) {
                    field.set(object, new RealmList<>());
                }
            }
            return copyToRealm(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the object itself and adds it even under a stored primary key, unlike Realm, which
     * returns a managed copy and throws on a duplicate key.
     */
    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        List<RealmObject> list = store.get(object.getClass());
        if (list == null) {
            list = new ArrayList<>();
            store.put(object.getClass(), list);
        }
        list.add(object);
        return object;
    }

    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        List<RealmObject> list = store.get(object.getClass());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Objects.equals(RealmQuery.value(list.get(i), key.getName()), RealmQuery.value(object, key.getName()))) {
                    list.set(i, object);
                    return object;
                }
            }
        }
        return copyToRealm(object);
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> list = store.get(object.getClass());
        if (list != null) {
            list.remove(object);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <E> List<E> snapshot(Class<E> clazz) {
        List<RealmObject> list = store.get(clazz);
        return list == null ? new ArrayList<E>() : new ArrayList<>((List<E>) list);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }
}
