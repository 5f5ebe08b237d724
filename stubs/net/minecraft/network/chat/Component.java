// Stand-in for Minecraft's chat component: only translatable ones.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    Object getContents();

    static Component translatable(String key, Object... args) {
        TranslatableContents contents = new TranslatableContents(key, args);
        return () -> contents;
    }
}
