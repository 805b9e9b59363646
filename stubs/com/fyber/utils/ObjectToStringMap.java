// Small replacement (written from its callers) for the Fyber SDK ObjectToStringMap: a live, read-only
// Map<String, String> view over a Map<String, Object>, each value shown by its toString.
package com.fyber.utils;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ObjectToStringMap extends AbstractMap<String, String> {
    private final Map<String, Object> map;

    public ObjectToStringMap(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        return new AbstractSet<Entry<String, String>>() {
            @Override
            public int size() {
                return map.size();
            }

            @Override
            public Iterator<Entry<String, String>> iterator() {
                final Iterator<Entry<String, Object>> it = map.entrySet().iterator();
                return new Iterator<Entry<String, String>>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public Entry<String, String> next() {
                        Entry<String, Object> e = it.next();
                        Object value = e.getValue();
                        return new SimpleImmutableEntry<String, String>(e.getKey(), value == null ? null : value.toString());
                    }
                };
            }
        };
    }
}
