// Stand-in for Minecraft's death screen: nothing is drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class DeathScreen {
    private final Component causeOfDeath;
    private final LocalPlayer player;

    public DeathScreen(Component causeOfDeath, LocalPlayer player) {
        this.causeOfDeath = causeOfDeath;
        this.player = player;
    }

    /**
     * Empty here; Minecraft's death screen adds its respawn and title buttons.
     */
    public void init() {
    }
}
