// Stand-in for Minecraft's sound manager: it prints what it would stream and plays no audio.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;

public class SoundManager {
    private final Set<SoundInstance> active = new HashSet<>();

    /** Looks the event up in assets/<namespace>/sounds.json; the sound stays active until stop(). */
    public void play(SoundInstance sound) {
        Identifier id = sound.getLocation();
        JsonObject event = null;
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/sounds.json")) {
            // sounds.json is read again on every play, whereas Minecraft loads sound definitions
            // when resources reload.
            if (in != null) {
                event = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(id.path());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (event == null) {
            System.out.println("WARN Unable to play unknown soundEvent: " + id);
            return;
        }
        // Always the first listed file; Minecraft picks among the listed sounds by weight.
        Identifier file = Identifier.parse(event.getAsJsonArray("sounds").get(0).getAsJsonObject().get("name").getAsString());
        active.add(sound);
        System.out.println("Playing " + id + " (assets/" + file.namespace() + "/sounds/" + file.path() + ".ogg)");
    }

    public boolean isActive(SoundInstance sound) {
        return active.contains(sound);
    }

    public void stop() {
        active.clear();
        System.out.println("Stopped all sounds");
    }
}
