// Stand-in for the short name of libphonenumber's Phonenumber.PhoneNumber (named into the project
// package app.phone): the parsed number's country code (b) and national number (c_4).
package app.phone;

import com.google.i18n.phonenumbers.Phonenumber;

public class j {
    /** countryCode */
    public final int b;
    /** nationalNumber */
    public final long c_4;

    public j(Phonenumber.PhoneNumber number) {
        this.b = number.getCountryCode();
        this.c_4 = number.getNationalNumber();
    }
}
