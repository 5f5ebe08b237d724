// Stand-in for Minecraft's translatable message: key and arguments.
package net.minecraft.network.chat.contents;

public class TranslatableContents {
    private final String key;
    private final Object[] args;

    /**
     * No fallback text here, unlike Minecraft's constructor.
     */
    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }
}
