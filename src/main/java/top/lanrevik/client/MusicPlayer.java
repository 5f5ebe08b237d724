/*
 * Plays one music track at a time on the client, remembering the last started instance so that new
 * requests are ignored while that instance is still playing.
 */
package top.lanrevik.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;

import org.jetbrains.annotations.Nullable;

public class MusicPlayer {
    /**
     * Last instance handed to the sound manager; null until the first play call.
     */
    @Nullable
    private static SoundInstance currentTrack = null;

    private MusicPlayer() {
    }

    public static void play(SoundEvent sound) {
        Minecraft client = Minecraft.getInstance();
        SoundManager soundManager = client.getSoundManager();

        // 如果当前正在播放的音乐仍然生效，则不再重复播放
        if (currentTrack != null && soundManager.isActive(currentTrack)) {
            return; // 已经在播了，直接返回
        }

        // 否则，先停掉所有声音，再播放新音乐
        soundManager.stop();

        // forMusic builds a non-positional instance in the music category, so the music volume
        // setting governs it.
        currentTrack = SimpleSoundInstance.forMusic(sound);
        soundManager.play(currentTrack);
    }
}
