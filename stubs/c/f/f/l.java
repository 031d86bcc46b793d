// Stand-in for the short name of com.google.gson.GsonBuilder: hands on to Gson.
package c.f.f;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class l {
    /** serializeNulls */
    public boolean g;

    /** create() */
    public Json a() {
        GsonBuilder builder = new GsonBuilder();
        if (g) {
            builder.serializeNulls();
        }
        return new Json(builder.create());
    }

    /** Gson under its short-named member. */
    public static final class Json {
        private final Gson gson;

        Json(Gson gson) {
            this.gson = gson;
        }

        /** toJson(Object) */
        public String f(Object src) {
            return gson.toJson(src);
        }
    }
}
