// Stand-in for the JSON null type that the code reads as K2.h_2: a Gson JsonNull.
package K2;

import com.google.gson.JsonElement;

public class h_2 extends f_2 {
    public h_2(JsonElement element) {
        super(element);
    }
}
