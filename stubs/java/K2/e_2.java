// Stand-in for the JSON array type that the code reads as K2.e_2: a Gson JsonArray with its elements in f.
package K2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

public class e_2 extends f_2 {
    public final JsonArray array;
    public final List<JsonElement> f;

    public e_2(JsonElement element) {
        super(element);
        array = element.getAsJsonArray();
        f = array.asList();
    }

    public f_2 g(int index) {
        return of(f.get(index));
    }
}
