package app.phone;

/**
 * Thrown when a phone number could not be parsed.
 */
public class PhoneParseException extends Exception {
	/**
	 * The enum Error type. Indicates the type of error that occurred.
	 */
	public enum ErrorType {
		/**
		 * Callers can switch on these values instead of parsing the message text.
		 */
		INVALID_COUNTRY_CODE,
		NOT_A_NUMBER,
		TOO_SHORT_AFTER_IDD,
		TOO_SHORT_NSN,
		TOO_LONG
	}

	/**
	 * Holds the same text passed to super, so getMessage() returns it too.
	 */
	public String detail;

	public ErrorType errorType;

	/**
	 * Instantiates a new PhoneParseException.
	 *
	 * @param errorType the error type
	 * @param detail    a description of the exact condition that caused the error
	 */
	public PhoneParseException(ErrorType errorType, String detail)
	{
		super(detail);
		this.detail = detail;
		this.errorType = errorType;
	}

	@Override
	public String toString()
	{
		return ("Error type: " + errorType + ". " + detail);
	}
}
