// Plain stand-in for the Facebook sign-in service's GraphRequest: the "me" request answers with the
// id, name and email of the account that the stand-in sign-in screen signed in.
package c.d;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class s {
    public final a_2 token;
    public final d_2 callback;

    private s(a_2 token, d_2 callback) {
        this.token = token;
        this.callback = callback;
    }

    /** GraphJSONObjectCallback */
    public interface d_2 {
        default void onCompleted(JSONObject object) {
        }
    }

    public static s newMeRequest(a_2 token, d_2 callback) {
        return new s(token, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String[] account = FacebookActivity.configuredAccount();
            JSONObject me = new JSONObject();
            try {
                me.put("id", token.userId);
                me.put("name", account[1]);
                me.put("email", account[2]);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me);
        });
    }
}
