// Stand-in for Minecraft 1.8.8's chat component: the text of a JSON text component, read with gson.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
        /** Reads a JSON text component; bad JSON throws. */
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(text(JsonParser.parseString(json)));
        }

        private static String text(JsonElement element) {
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            StringBuilder text = new StringBuilder();
            if (element.isJsonArray()) {
                for (JsonElement part : element.getAsJsonArray()) {
                    text.append(text(part));
                }
                return text.toString();
            }
            JsonObject component = element.getAsJsonObject();
            if (component.has("text")) {
                text.append(component.get("text").getAsString());
            }
            if (component.has("extra")) {
                text.append(text(component.get("extra")));
            }
            return text.toString();
        }
    }
}
