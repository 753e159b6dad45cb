// Stand-in for Minecraft 1.8.8's chat component: the text of a JSON text component, read with gson.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
    private final String text;

    private IChatBaseComponent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static class ChatSerializer {
        /** Reads a JSON text component such as {"text": "hi"}; bad JSON throws. */
        public static IChatBaseComponent a(String json) {
            // Keeps only the text field, so colours, styles and extra parts are dropped;
            // Minecraft's serializer builds the whole component.
            return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
        }
    }
}
