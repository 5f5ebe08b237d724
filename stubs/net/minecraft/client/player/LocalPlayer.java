// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

public class LocalPlayer {
}
