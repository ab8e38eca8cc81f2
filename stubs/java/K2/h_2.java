// Stand-in for the obfuscated JSON null type: a Gson JsonNull.
package K2;

import com.google.gson.JsonElement;

public class h_2 extends f_2 {
    public h_2(JsonElement element) {
        super(element);
    }
}
