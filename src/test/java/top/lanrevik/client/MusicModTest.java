package top.lanrevik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in loader in a JVM of its own, in a fresh working directory. */
class MusicModTest {
    /**
     * JUnit gives every test method a new empty directory, and play makes it the child's working
     * directory, so the config folder the settings test writes here is the one the mod sees.
     */
    @TempDir
    Path dir;

    /** Types the commands into the game and returns the songs-of-threekingdoms events it played, in order. */
    private List<String> play(String... commands) throws IOException, InterruptedException {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream())) {
            in.write(String.join("\n", commands) + "\n");
        }
        // Standard error is merged in, so Mixin or mod failures show up in the assertion message
        // below.
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        // For example, "Playing songs-of-threekingdoms:boss_music (assets/...ogg)" splits on
        // colons and spaces into Playing, songs-of-threekingdoms, boss_music and the path, so
        // index 2 is the event name; warning lines are filtered out.
        return out.lines().filter(line -> line.startsWith("Playing songs-of-threekingdoms:"))
                .map(line -> line.split("[: ]")[2]).toList();
    }

    @Test
    void loaderRegistersTheSevenSoundEvents() throws Exception {
        List<String> sounds = List.of("advancement_music", "suicide_music", "lightning_music", "fire_music",
                "death_music", "potion_music", "boss_music");
        // A sound missing from the registry prints an unknown-event line instead of a Playing
        // line, so equality means all seven are registered and listed in the mod's sounds.json.
        assertEquals(sounds, play(sounds.stream().map(s -> "playsound songs-of-threekingdoms:" + s).toArray(String[]::new)));
    }

    @Test
    void settingsAreCompletedAndOnlyFalseTurnsATriggerOff() throws Exception {
        Path settings = Files.createDirectories(dir.resolve("config")).resolve("songs_of_three_kingdoms_mixins.json");
        // Boss music is disabled with a JSON false, while death music gets the string "false",
        // which must not count as off.
        Files.writeString(settings, "{\"enable_boss_music\": false, \"enable_death_music\": \"false\"}");
        assertEquals(List.of("death_music"), play("spawn wither", "die death.attack.player Steve Alex"));
        // The mod rewrites the file: missing keys are added as true, and existing values, the
        // string included, are kept as written.
        assertEquals(JsonParser.parseString("{\"enable_boss_music\": false, \"enable_death_music\": \"false\","
                + " \"enable_potion_music\": true, \"enable_advancements_music\": true}"), JsonParser.parseString(Files.readString(settings)));
        // With an array instead of an object, boss music plays again and the run still exits with
        // 0.
        Files.writeString(settings, "[]");
        assertEquals(List.of("boss_music"), play("spawn wither"));
    }

    @Test
    void bossesPlayBossMusicAndOtherEntitiesNothing() throws Exception {
        // Each stopsound clears the active track, since a request made while one plays is dropped;
        // the zombie plays nothing.
        assertEquals(List.of("boss_music", "boss_music", "boss_music"), play("spawn wither", "stopsound",
                "spawn ender_dragon", "stopsound", "spawn warden", "stopsound", "spawn zombie"));
    }

    @Test
    void deathScreenPlaysByMessageKeyAndArgumentCount() throws Exception {
        // Traced: lightningBolt gives lightning, inFire gives fire, fall with one argument gives
        // suicide, indirectMagic and player give death, and a bare die passes a null cause and
        // plays nothing.
        assertEquals(List.of("lightning_music", "fire_music", "suicide_music", "death_music", "death_music"),
                play("die death.attack.lightningBolt Steve", "stopsound",
                        "die death.attack.inFire Steve", "stopsound",
                        "die death.attack.fall Steve", "stopsound",
                        "die death.attack.indirectMagic Steve", "stopsound",
                        "die death.attack.player Steve Alex", "stopsound",
                        "die"));
    }

    @Test
    void newCriterionPlaysAdvancementMusicOnce() throws Exception {
        // The second award of the same criterion gets false from PlayerAdvancements, so no second
        // track follows.
        assertEquals(List.of("advancement_music"), play("award minecraft:story/mine_stone get", "stopsound",
                "award minecraft:story/mine_stone get"));
    }

    @Test
    void excludedAdvancementsPlayNothing() throws Exception {
        assertEquals(List.of(), play("award minecraft:nether/summon_wither summoned",
                "award minecraft:recipes/misc/bread has_wheat", "award minecraft:story/root crafting_table"));
    }

    @Test
    void requestWhileATrackPlaysIsDropped() throws Exception {
        // The first death comes while boss music is still active and is dropped; after stopsound,
        // the same death plays.
        assertEquals(List.of("boss_music", "death_music"), play("spawn wither", "die death.attack.player Steve Alex",
                "stopsound", "die death.attack.player Steve Alex"));
    }
}
