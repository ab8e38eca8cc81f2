// Stand-in for the JSON element type that the code reads as K2.f_2: a thin wrapper over Gson's JsonElement.
package K2;

import com.google.gson.JsonElement;

public class f_2 {
    public final JsonElement element;

    public f_2(JsonElement element) {
        this.element = element;
    }

    // Wraps a Gson element (a response body or a member) in the matching type; a missing element
    // stays null.
    public static f_2 of(Object body) {
        JsonElement element = (JsonElement) body;
        if (element == null) {
            return null;
        } else if (element.isJsonNull()) {
            return new h_2(element);
        } else if (element.isJsonObject()) {
            return new i_2(element);
        } else if (element.isJsonArray()) {
            return new e_2(element);
        }
        return new f_2(element);
    }

    public String f() {
        return element.getAsString();
    }

    public int c() {
        return element.getAsInt();
    }

    public boolean a() {
        return element.getAsBoolean();
    }

    public i_2 e() {
        return (i_2) this;
    }

    public e_2 d() {
        return (e_2) this;
    }
}
