/*
 * Adapts a fixed pattern string into an androidx Predicate over Uri values, handing each test to
 * IntentSanitizer.Builder.OoOoO0O0o0oOoO0O and building and, or and negate through PredicateOps.
 */
package app.uri;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

import functional.PredicateOps;

/**
 * Predicate that tests a Uri against a fixed string.
 */
public final class UriPredicate implements Predicate {

    /**
     * Fixed at construction; every test compares against it.
     */
    public final String pattern;

    public UriPredicate(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a Uri makes this cast throw ClassCastException.
        Uri uri = (Uri) obj;
        return IntentSanitizer.Builder.OoOoO0O0o0oOoO0O(pattern, uri);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateOps.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateOps.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateOps.or(this, other);
    }
}
