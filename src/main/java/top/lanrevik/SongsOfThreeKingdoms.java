/*
 * Common entry point for the mod; its initialization hook performs no work.
 */
package top.lanrevik;

import net.fabricmc.api.ModInitializer;

public class SongsOfThreeKingdoms implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
