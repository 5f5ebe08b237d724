/*
 * Registers the mod's music sound events in the game's sound-event registry as static constants
 * that the mixins pass to MusicPlayer. Registration runs when the class is first initialized, in
 * field order.
 */
package top.lanrevik.client;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class CustomSounds {
    private CustomSounds() {
    }

    public static final SoundEvent advancement_music = registerSound("advancement_music");
    public static final SoundEvent suicide_music = registerSound("suicide_music");
    public static final SoundEvent lightning_music = registerSound("lightning_music");
    public static final SoundEvent fire_music = registerSound("fire_music");
    public static final SoundEvent death_music = registerSound("death_music");
    public static final SoundEvent potion_music = registerSound("potion_music");
    public static final SoundEvent boss_music = registerSound("boss_music");

    /**
     * Builds the id under the songs-of-threekingdoms namespace, e.g. boss_music becomes
     * songs-of-threekingdoms:boss_music, and registers a variable-range event under that same id.
     */
    private static SoundEvent registerSound(String id) {
        Identifier identifier = Identifier.fromNamespaceAndPath("songs-of-threekingdoms", id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, identifier, SoundEvent.createVariableRangeEvent(identifier));
    }

    /**
     * Empty; calling it from MusicModClient forces class initialization, which runs registerSound
     * for every field above.
     */
    public static void initialize() {

    }
}
