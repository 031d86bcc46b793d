// Stand-in for the short name of androidx.security.crypto.MasterKey: hands on to the real MasterKey
// where the AndroidKeyStore exists. Where it does not (Robolectric), it holds no key store key and
// EncryptedFile keeps its Tink keyset in the app's private preferences instead.
package b.z.a;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class MasterKey {
    /** The real master key, or null where the device has no AndroidKeyStore. */
    public final androidx.security.crypto.MasterKey real;

    MasterKey(androidx.security.crypto.MasterKey real) {
        this.real = real;
    }

    public enum KeyScheme {
        AES256_GCM(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);

        final androidx.security.crypto.MasterKey.KeyScheme real;

        KeyScheme(androidx.security.crypto.MasterKey.KeyScheme real) {
            this.real = real;
        }
    }

    public static final class Builder {
        private final androidx.security.crypto.MasterKey.Builder builder;

        public Builder(Context context) {
            builder = new androidx.security.crypto.MasterKey.Builder(context);
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            builder.setKeyScheme(keyScheme.real);
            return this;
        }

        public MasterKey build() throws GeneralSecurityException, IOException {
            try {
                return new MasterKey(builder.build());
            } catch (java.security.KeyStoreException e) {
                Log.w("MasterKey", e.getMessage() + ": the file key is kept by the app");
                return new MasterKey(null);
            }
        }
    }
}
