/*
 * Plain data holder for a user's profile and login identifiers. The constructor leaves id at 0;
 * MobileNumberSaveCallback fills it from the existing row or from insertUser before saving it to
 * preferences.
 */
package app.model2;

public class User {

    public long id;

    public String userName;

    public String emailId;

    public String mobileNumber;

    public String countryCode;

    /**
     * The sign-out and restore listeners compare this with "Google" to choose the Google branch;
     * any other value takes the other branch.
     */
    public String loginType;

    public String googleId;

    public String facebookId;

    public User(String userName, String emailId, String mobileNumber, String countryCode,
                String loginType, String googleId, String facebookId) {
        this.userName = userName;
        this.emailId = emailId;
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
        this.loginType = loginType;
        this.googleId = googleId;
        this.facebookId = facebookId;
    }


    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", emailId='" + emailId + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", loginType='" + loginType + '\'' +
                ", googleId='" + googleId + '\'' +
                ", facebookId='" + facebookId + '\'' +
                '}';
    }

}
