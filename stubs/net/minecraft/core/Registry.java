// Stand-in for Minecraft's registry: values kept by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Silently overwrites a repeated id; Minecraft rejects duplicate keys.
        registry.values.put(id, value);
        return value;
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }
}
