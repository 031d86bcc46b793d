// Stand-in for the short name of androidx.security.crypto.EncryptedFile, whose internals the code
// reads: a = mFile, b = mStreamingAead (b.a = newEncryptingStream, b.b = newDecryptingStream) and
// the nested stream classes. With a real MasterKey it takes the StreamingAead of the real
// EncryptedFile; without an AndroidKeyStore (Robolectric) it builds the same Tink AES256-GCM-HKDF
// streaming key, kept in clear in the app's private preferences.
package b.z.a;

import android.content.Context;

import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Pairs a file with a StreamingAead wrapped in Aead, from which callers make the streams that the
 * two nested stream classes forward to.
 */
public final class EncryptedFile {
    static final String APP_KEYSET_PREF_NAME = "__b_z_a_encrypted_file_pref__";
    static final String APP_KEYSET_ALIAS = "__b_z_a_encrypted_file_keyset__";

    /** mFile */
    public final File a;
    /** mStreamingAead */
    public final Aead b;

    EncryptedFile(File file, StreamingAead streamingAead) {
        this.a = file;
        this.b = new Aead(streamingAead);
    }

    public enum FileEncryptionScheme {
        AES256_GCM_HKDF_4KB(androidx.security.crypto.EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
                "AES256_GCM_HKDF_4KB");

        final androidx.security.crypto.EncryptedFile.FileEncryptionScheme real;
        final String keyTemplateName;

        FileEncryptionScheme(androidx.security.crypto.EncryptedFile.FileEncryptionScheme real, String keyTemplateName) {
            this.real = real;
            this.keyTemplateName = keyTemplateName;
        }
    }

    public static final class Builder {
        private final Context context;
        private final File file;
        private final MasterKey masterKey;
        private final FileEncryptionScheme scheme;

        public Builder(Context context, File file, MasterKey masterKey, FileEncryptionScheme scheme) {
            this.context = context;
            this.file = file;
            this.masterKey = masterKey;
            this.scheme = scheme;
        }

        public EncryptedFile build() throws GeneralSecurityException, IOException {
            StreamingAead streamingAead;
            if (masterKey.real != null) {
                androidx.security.crypto.EncryptedFile real = new androidx.security.crypto.EncryptedFile.Builder(
                        context, file, masterKey.real, scheme.real).build();
                try {
                    java.lang.reflect.Field field = androidx.security.crypto.EncryptedFile.class.getDeclaredField("mStreamingAead");
                    field.setAccessible(true);
                    streamingAead = (StreamingAead) field.get(real);
                } catch (ReflectiveOperationException e) {
                    throw new GeneralSecurityException(e);
                }
            } else {
                StreamingAeadConfig.register();
                // The library passes a master key URI so that the key store wraps the keyset; this
                // branch gives no master key and uses its own preference file and alias names.
                streamingAead = new AndroidKeysetManager.Builder()
                        .withKeyTemplate(KeyTemplates.get(scheme.keyTemplateName))
                        .withSharedPref(context, APP_KEYSET_ALIAS, APP_KEYSET_PREF_NAME)
                        .build()
                        .getKeysetHandle()
                        .getPrimitive(StreamingAead.class);
            }
            return new EncryptedFile(file, streamingAead);
        }
    }

    /** Tink's StreamingAead under its short-named members. */
    public static final class Aead {
        private final StreamingAead streamingAead;

        Aead(StreamingAead streamingAead) {
            this.streamingAead = streamingAead;
        }

        /** newEncryptingStream */
        public OutputStream a(OutputStream ciphertext, byte[] associatedData) throws GeneralSecurityException, IOException {
            return streamingAead.newEncryptingStream(ciphertext, associatedData);
        }

        /** newDecryptingStream */
        public InputStream b(InputStream ciphertext, byte[] associatedData) throws GeneralSecurityException, IOException {
            return streamingAead.newDecryptingStream(ciphertext, associatedData);
        }
    }

    public static final class EncryptedFileOutputStream extends FileOutputStream {
        /** mEncryptedOutputStream */
        public final OutputStream b;

        public EncryptedFileOutputStream(FileDescriptor descriptor, OutputStream encryptedOutputStream) {
            super(descriptor);
            this.b = encryptedOutputStream;
        }

        @Override
        public void write(int value) throws IOException {
            b.write(value);
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            b.write(bytes, offset, length);
        }

        @Override
        public void flush() throws IOException {
            b.flush();
        }

        @Override
        public void close() throws IOException {
            b.close();
        }
    }

    /**
     * Unlike the library's stream, skip is not forwarded here, so FileInputStream's own skip moves
     * over the ciphertext on the descriptor.
     */
    public static final class EncryptedFileInputStream extends FileInputStream {
        /** mEncryptedInputStream */
        public final InputStream b;

        public EncryptedFileInputStream(FileDescriptor descriptor, InputStream encryptedInputStream) {
            super(descriptor);
            this.b = encryptedInputStream;
        }

        @Override
        public int read() throws IOException {
            return b.read();
        }

        @Override
        public int read(byte[] bytes, int offset, int length) throws IOException {
            return b.read(bytes, offset, length);
        }

        @Override
        public int available() throws IOException {
            return b.available();
        }

        @Override
        public void close() throws IOException {
            b.close();
        }
    }
}
