/*
 * Checked exception holding only a message, catchable as an ExecutionException.
 */
package errors;

import java.util.concurrent.ExecutionException;

public class ThunderParseException extends ExecutionException {
	public ThunderParseException(String message) {
		super(message);
	}
}
