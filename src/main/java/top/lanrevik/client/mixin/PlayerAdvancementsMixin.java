/*
 * Plays advancement music when a player is awarded an advancement, skipping recipe unlocks, root
 * advancements and the summon-wither advancement. It injects at the end of
 * PlayerAdvancements.award, which runs on the server side, and hands playback to the client thread
 * via Minecraft.execute.
 */
package top.lanrevik.client.mixin;

import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.lanrevik.client.ConditionalMixin;
import top.lanrevik.client.CustomSounds;
import top.lanrevik.client.MusicPlayer;

@ConditionalMixin(configKey = "enable_advancements_music")
@Mixin(PlayerAdvancements.class)
public class PlayerAdvancementsMixin {
    @Shadow
    private ServerPlayer player;

    /**
     * Substring matches against the full id, e.g. minecraft:recipes/misc/stick is excluded by
     * recipes and minecraft:story/root by root.
     */
    @Unique
    private static final Set<String> EXCLUDED_KEYWORDS = Set.of(
            "recipes",
            "root"
    );

    /**
     * Whole-id matches, checked before the keywords.
     */
    @Unique
    private static final Set<String> EXACT_EXCLUDED_IDS = Set.of(
            "minecraft:nether/summon_wither"
    );

    @Inject(
            method = "award",
            at = @At("TAIL")
    )
    private void onAdvancementAwarded(
            AdvancementHolder holder,
            String criterion,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // 只处理成功获取的进度
        if (!cir.getReturnValue()) return;

        if (player == null) return;
        String idString = holder.id().toString();
        if (shouldPlayMusic(idString)) {
            // Scheduled on the client executor because award runs on the server thread, while
            // MusicPlayer uses the client's sound manager.
            Minecraft.getInstance().execute(() -> MusicPlayer.play(CustomSounds.advancement_music));
        }
    }

    @Unique
    private boolean shouldPlayMusic(String idString) {
        // 精确匹配排除列表
        if (EXACT_EXCLUDED_IDS.contains(idString)) {
            return false;
        }
        // 关键词匹配排除规则
        for (String keyword : EXCLUDED_KEYWORDS) {
            // contains is case-sensitive and matches anywhere, so an id such as foo:rootcellar
            // would also be skipped.
            if (idString.contains(keyword)) {
                return false;
            }
        }

        // 其他所有成就都播放音乐
        return true;
    }
}
