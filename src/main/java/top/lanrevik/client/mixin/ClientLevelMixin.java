/*
 * Hooks client-side entity addition so that a wither, ender dragon or warden arriving in the
 * client world starts boss music through MusicPlayer. Applied only when enable_boss_music is true.
 */
package top.lanrevik.client.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.lanrevik.client.ConditionalMixin;
import top.lanrevik.client.CustomSounds;
import top.lanrevik.client.MusicPlayer;

@ConditionalMixin(configKey = "enable_boss_music")
@Mixin(ClientLevel.class)
public class ClientLevelMixin {
    /**
     * 客户端检测实体生成
     */
    @Inject(method = "addEntity", at = @At("HEAD"))
    private void onEntityAddedToClient(Entity entity, CallbackInfo ci) {
        // Runs at HEAD, before the level stores the entity, and fires each time the client adds
        // such an entity, not only when it first spawns; MusicPlayer skips the request if the boss
        // track is still playing.
        if (entity == null) return;

        // 检查实体类型
        if (entity instanceof WitherBoss ||
                entity instanceof EnderDragon ||
                entity instanceof Warden) {

            // 在客户端播放音乐
            MusicPlayer.play(CustomSounds.boss_music);
        }
    }
}
