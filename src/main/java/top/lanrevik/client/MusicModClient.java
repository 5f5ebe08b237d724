/*
 * Client entry point: it touches CustomSounds so its sound events register during client init, and
 * holds the shared LOGGER that MixinPlugin uses for config errors.
 */
package top.lanrevik.client;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MusicModClient implements ClientModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("songs_of_threekingdoms");

	@Override
	public void onInitializeClient() {
		CustomSounds.initialize();
	}


}
