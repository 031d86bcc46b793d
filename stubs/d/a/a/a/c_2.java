// Stand-in for the short name of libphonenumber's MultiFileMetadataSourceImpl (Android port): the
// metadata source handed to the PhoneNumberUtil stand-in (app.phone.e_2).
package d.a.a.a;

public class c_2 {
    public final a_2 loader;

    public c_2(a_2 loader) {
        this.loader = loader;
    }
}
