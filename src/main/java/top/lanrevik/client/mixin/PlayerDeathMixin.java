/*
 * Chooses a death track when the death screen initializes, based on the translation key of the
 * death message: lightning, fire, a message with at most one argument that is not indirect magic,
 * or the general death track. Applied only when enable_death_music is true.
 */
package top.lanrevik.client.mixin;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.lanrevik.client.ConditionalMixin;
import top.lanrevik.client.CustomSounds;
import top.lanrevik.client.MusicPlayer;

@ConditionalMixin(configKey = "enable_death_music")
@Mixin(DeathScreen.class)
public class PlayerDeathMixin {
    @Shadow
    @Final
    @Nullable
    private Component causeOfDeath;
    @Shadow
    @Final
    private LocalPlayer player;

    @Inject(
            method = "init",  // 死亡界面初始化时触发
            at = @At("HEAD")  // 在方法开头执行
    )
    private void onPlayerDeathScreen(CallbackInfo ci) {

            // Non-translatable messages, such as literal text, play nothing; because init can run
            // again when the screen is resized, MusicPlayer's active-track check prevents a
            // restart.
            if (causeOfDeath != null &&
                    causeOfDeath.getContents() instanceof TranslatableContents translatable) {

                // 死亡消息键示例："death.attack.player.weapon"
                String deathKey = translatable.getKey();
                // Prints the key to standard output, not through LOGGER.
                System.out.println(deathKey);

                // 死亡关联参数（如mob名称、击杀者等）
                Object[] args = translatable.getArgs();

                // Exact match, so variants such as death.attack.lightningBolt.player fall through
                // to the later checks.
                if (deathKey.equals("death.attack.lightningBolt")) {
                    MusicPlayer.play(CustomSounds.lightning_music);
                } else if (deathKey.contains("inFire") || deathKey.contains("onFire")) {
                    // Covers death.attack.inFire and death.attack.onFire as well as their .player
                    // variants.
                    MusicPlayer.play(CustomSounds.fire_music);
                } else if (args.length <= 1 && !deathKey.contains("indirectMagic")) {
                    // args holds the victim's name first, so one argument means no killer or item
                    // is named, e.g. death.attack.fall; indirectMagic keys skip this branch even
                    // with one argument.
                    MusicPlayer.play(CustomSounds.suicide_music);
                } else {
                    MusicPlayer.play(CustomSounds.death_music);
                }
            }

    }
}
