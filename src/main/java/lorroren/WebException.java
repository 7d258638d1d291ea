/*
 * Carries an integer code with the message; the two negative constants cannot clash with HTTP
 * statuses, which are positive.
 */
package lorroren;

/**
 * The failure of a request: the HTTP status, or NO_NETWORK or IO_ERROR when no status came back.
 */
public class WebException extends Exception {

	public static final int NO_NETWORK = -1;
	public static final int IO_ERROR = -2;

	private int code;

	public WebException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
