/*
 * Value pair of a name and a version parsed from a DLNA document string, with equality, hashing
 * and a name-version string form all built on both fields.
 */
package converter;

import org.jupnp.model.types.InvalidValueException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlnaDoc {

    /**
     * Group one takes everything before the last five characters; that tail is a space or hyphen,
     * then a digit, any character and two digits, so DMS-1.50 gives DMS and 1.50.
     */
    public static final Pattern DLNA_PATTERN = Pattern.compile("(.+?)[ -]([0-9].[0-9]{2})");

    public static DlnaDoc parseDlnaDoc(final String value) {
        Matcher matcher = DLNA_PATTERN.matcher(value);
        if (matcher.matches()) {
            return new DlnaDoc(matcher.group(1), matcher.group(2));
        } else {
            throw new InvalidValueException("Can't parse DLNADoc: " + value);
        }
    }

    public final String name;
    public final String version;

    public DlnaDoc(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DlnaDoc dlnaDoc = (DlnaDoc) o;

        if (!name.equals(dlnaDoc.name)) return false;
        if (!version.equals(dlnaDoc.version)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + version.hashCode();
        return result;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Always joins with a hyphen, so a value parsed from DMS 1.50 prints as DMS-1.50.
        return getName() + "-" + getVersion();
    }
}
