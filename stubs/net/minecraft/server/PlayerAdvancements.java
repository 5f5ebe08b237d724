// Stand-in for Minecraft's per-player advancement progress.
package net.minecraft.server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final Set<List<Object>> granted = new HashSet<>();
    private ServerPlayer player;

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    /** True only when the criterion was not granted before. */
    public boolean award(AdvancementHolder holder, String criterion) {
        return granted.add(List.of(holder.id(), criterion));
    }
}
