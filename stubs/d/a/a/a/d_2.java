// Stand-in for the short name of libphonenumber's NumberParseException: wraps the served
// library's exception.
package d.a.a.a;

import com.google.i18n.phonenumbers.NumberParseException;

public class d_2 extends Exception {
    public d_2(NumberParseException cause) {
        super(cause.getMessage(), cause);
    }
}
