// Stand-in for the short name of libphonenumber's PhoneNumberUtil (the Android port's class, named
// into the project package app.phone): parsing hands on to the served libphonenumber
// (com.googlecode.libphonenumber), which carries its own metadata, so the metadata source handed
// to the constructor (read from the app's assets in the Android port) is not needed.
package app.phone;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class e_2 {
    /** The library's logger. */
    public static final Logger h = Logger.getLogger(PhoneNumberUtil.class.getName());

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public e_2(d.a.a.a.c_2 metadataSource, Map<Integer, List<String>> countryCodeToRegionCodeMap) {
    }

    /** parse(number, defaultRegion) */
    public j j(String number, String defaultRegion) throws d.a.a.a.d_2 {
        try {
            return new j(util.parse(number, defaultRegion));
        } catch (NumberParseException e) {
            throw new d.a.a.a.d_2(e);
        }
    }
}
