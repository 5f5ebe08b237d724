// Stand-in for Minecraft's simple sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final Identifier location;

    private SimpleSoundInstance(Identifier location) {
        this.location = location;
    }

    /**
     * Keeps only the event's id; Minecraft also sets the music source, volume and pitch.
     */
    public static SimpleSoundInstance forMusic(SoundEvent sound) {
        return new SimpleSoundInstance(sound.location());
    }

    @Override
    public Identifier getLocation() {
        return location;
    }
}
