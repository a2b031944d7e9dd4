/*
 * Checks ParameterMap's strict and lenient access, and that its copy is independent of the
 * original down to the elements of a nested ParameterList.
 */
package com.quatelor.parameters;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class ParameterMapTest {

    @Test
    void keepsKeysUniqueAndLooksThemUpByType() {
        ParameterMap map = new ParameterMap(IParameterizable.class);
        ValueParameter<Integer> angle = new ValueParameter<>(30);
        map.put("angle", angle);
        assertThrows(IllegalArgumentException.class, () -> map.put("angle", new ValueParameter<>(45)));
        assertThrows(NoSuchElementException.class, () -> map.get("speed"));
        assertNull(map.tryGet("speed"));
        // The typed get returns the very instance that was put, not a copy.
        assertSame(angle, map.get("angle", ValueParameter.class));
        assertSame(angle, map.tryGet("angle", IValueParameter.class));
        // The stored ValueParameter is not a ParameterList, so the typed tryGet gives null rather
        // than throwing.
        assertNull(map.tryGet("angle", ParameterList.class));
        assertNull(map.tryGet("speed", ValueParameter.class));

        ValueParameter<Integer> turned = new ValueParameter<>(45);
        assertSame(angle, map.replace("angle", turned));
        // replace adds "speed" since it was absent, which is why one entry remains after "angle"
        // is removed.
        assertNull(map.replace("speed", new ValueParameter<>(5)));
        assertSame(turned, map.remove("angle"));
        // Removing a missing key returns null instead of throwing.
        assertNull(map.remove("angle"));
        assertEquals(1, map.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    void copyLeavesOriginalAsItWas() {
        ParameterMap map = new ParameterMap(IParameterizable.class);
        ParameterList<ValueParameter<Integer>> angles = new ParameterList<>();
        angles.add(new ValueParameter<>(10));
        map.put("speed", new ValueParameter<>(5));
        map.put("angles", angles);

        // The copy gets new ValueParameter objects and a new list, so the changes below reach only
        // the copy.
        ParameterMap copy = map.copy();
        copy.get("speed", ValueParameter.class).setValue(7);
        ParameterList<ValueParameter<Integer>> copied = copy.get("angles", ParameterList.class);
        copied.get(0).setValue(20);
        copied.add(new ValueParameter<>(30));

        assertEquals(5, map.get("speed", ValueParameter.class).getValue());
        assertEquals(10, angles.get(0).getValue());
        assertEquals(1, angles.size());
        List<String> keys = new ArrayList<>();
        copy.forEach(entry -> keys.add(entry.getKey()));
        // Insertion order survives the copy.
        assertEquals(List.of("speed", "angles"), keys);
    }
}
