/*
 * Mixin config plugin that gates mixins on boolean flags from
 * config/songs_of_three_kingdoms_mixins.json. Mixin calls onLoad first: it reads the file, adds
 * any missing flag as true, writes the result back, and caches each boolean entry in CONFIG_CACHE.
 * shouldApplyMixin then looks up each mixin's ConditionalMixin key in that cache, so the flags
 * decide at class-transform time which mixins are applied. Changes to the file take effect only on
 * the next launch.
 */
package top.lanrevik.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin 配置插件，根据配置文件动态决定 Mixin 是否生效。
 */
public class MixinPlugin implements IMixinConfigPlugin {
    /**
     * Maps key to flag and is filled only by onLoad; a key whose value is not a JSON boolean never
     * enters it, so shouldApplyMixin falls back to true for it.
     */
    private static final Map<String, Boolean> CONFIG_CACHE = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public void onLoad(String mixinPackage) {
        // Relative path, so it resolves against the process working directory.
        Path configPath = Paths.get("config", "songs_of_three_kingdoms_mixins.json");
        JsonObject jsonConfig = new JsonObject();

        // 尝试读取配置文件
        if (Files.exists(configPath)) {
            try (BufferedReader reader = Files.newBufferedReader(configPath)) {
                JsonObject loaded = GSON.fromJson(reader, JsonObject.class);
                // 空文件时保留空配置
                if (loaded != null) {
                    jsonConfig = loaded;
                }
            } catch (IOException | JsonParseException e) {
                // A malformed or unreadable file is logged and treated as empty, so the write
                // below replaces it with just the four defaults.
                MusicModClient.LOGGER.error("Failed to load config file", e);
            }
        }

        // 初始化默认配置（仅当键不存在时写入）
        initDefault(jsonConfig, "enable_boss_music");
        initDefault(jsonConfig, "enable_death_music");
        initDefault(jsonConfig, "enable_potion_music");
        initDefault(jsonConfig, "enable_advancements_music");

        // 尝试写回配置文件以保存默认值
        try {
            // Creates the config directory if absent; the whole file is then rewritten
            // pretty-printed, keeping existing keys and adding only missing defaults.
            Files.createDirectories(configPath.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(jsonConfig, writer);
            }
        } catch (IOException e) {
            MusicModClient.LOGGER.error("Failed to write config file", e);
        }

        // 将布尔值配置缓存到 CONFIG_CACHE 供 shouldApplyMixin 使用
        jsonConfig.entrySet().forEach(entry -> {
            // For example "enable_boss_music": false caches false, while the string "false" or the
            // number 0 is skipped and the mixin stays enabled.
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isBoolean()) {
                CONFIG_CACHE.put(entry.getKey(), entry.getValue().getAsBoolean());
            }
        });
    }

    private void initDefault(JsonObject json, String key) {
        // Defaults are true, so a fresh install enables every conditional mixin.
        if (!json.has(key)) {
            json.addProperty(key, true);
        }
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        try {
            // The false argument loads the class without running its static initializers; it is
            // only needed here to read the annotation.
            Class<?> mixinClass = Class.forName(mixinClassName, false, getClass().getClassLoader());
            if (!mixinClass.isAnnotationPresent(ConditionalMixin.class)) {
                return true; // 没有自定义注解的 Mixin 始终应用
            }
            String key = mixinClass.getAnnotation(ConditionalMixin.class).configKey();
            // An unknown key defaults to true, e.g. a configKey with a typo leaves its mixin
            // applied.
            return CONFIG_CACHE.getOrDefault(key, true);
        } catch (ClassNotFoundException e) {
            return true; // 无法获取时不阻断
        }
    }

    // --- 其它接口方法，不做额外处理 ---
    @Override
    public String getRefMapperConfig() {
        return "";
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // An empty list adds no mixins beyond those declared in the mixin config.
        return List.of();
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
