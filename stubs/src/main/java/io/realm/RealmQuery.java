// Stand-in for Realm's io.realm.RealmQuery (Realm runs only on Android devices): filters, sorts and measures the
// in-memory records by their public fields.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> items;

    RealmQuery(List<E> items) {
        this.items = items;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return filter(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return filter(fieldName, value, false);
    }

    /**
     * A fixed list taken when where was called, unlike Realm's results, which update live.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(items);
    }

    public E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                int result = ((Comparable<Object>) value(a, fieldName)).compareTo(value(b, fieldName));
                return sortOrder == Sort.ASCENDING ? result : -result;
            }
        });
        return new RealmResults<>(sorted);
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E item : items) {
            Number value = (Number) value(item, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> filter(String fieldName, Object value, boolean equal) {
        List<E> matched = new ArrayList<>();
        for (E item : items) {
            if (Objects.equals(value(item, fieldName), value) == equal) {
                matched.add(item);
            }
        }
        return new RealmQuery<>(matched);
    }

    /**
     * Reads public fields only, unlike Realm, which queries model fields of any visibility.
     */
    static Object value(Object item, String fieldName) {
        try {
            return item.getClass().getField(fieldName).get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
