// Stand-in for Minecraft's client entry: it takes typed commands from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;

public class Main {
    /**
     * Unlike Minecraft's client main, which parses launch options, this ignores args and runs
     * until standard input is closed.
     */
    public static void main(String[] args) throws IOException {
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer();
        PlayerAdvancements advancements = new PlayerAdvancements(new ServerPlayer());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "spawn" -> level.addEntity(switch (words[1]) {
                        case "wither" -> new WitherBoss();
                        case "ender_dragon" -> new EnderDragon();
                        case "warden" -> new Warden();
                        default -> new Entity();
                    });
                    case "die" -> new DeathScreen(words.length < 2 ? null
                            : Component.translatable(words[1], (Object[]) Arrays.copyOfRange(words, 2, words.length)), player).init();
                    case "award" -> advancements.award(new AdvancementHolder(Identifier.parse(words[1])), words[2]);
                    case "playsound" -> {
                        SoundEvent event = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(words[1]));
                        if (event == null) {
                            System.out.println("Unknown sound event: " + words[1]);
                        } else {
                            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forMusic(event));
                        }
                    }
                    case "stopsound" -> Minecraft.getInstance().getSoundManager().stop();
                    default -> System.out.println("Unknown command: " + line);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("Missing argument: " + line);
            }
        }
    }
}
