// Stand-in for the JSON object type that the code reads as K2.i_2: a Gson JsonObject read by member name.
package K2;

import com.google.gson.JsonElement;

public class i_2 extends f_2 {
    public i_2(JsonElement element) {
        super(element);
    }

    public f_2 g(String name) {
        return of(element.getAsJsonObject().get(name));
    }
}
