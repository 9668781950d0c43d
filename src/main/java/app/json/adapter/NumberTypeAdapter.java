/*
 * Maps JSON values to Number through a pluggable ToNumberStrategy. The factories hand Gson one
 * shared adapter only when the requested raw type is exactly Number. Reading accepts a JSON number
 * or string, returns null for JSON null and rejects anything else; writing passes the Number
 * straight to the writer.
 */
package app.json.adapter;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

public final class NumberTypeAdapter extends TypeAdapter {
    /**
     * Built once; newFactoryForPolicy returns it for the lazy policy instead of building another.
     */
    public static final TypeAdapterFactory numberFactory = newFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);
    public final ToNumberStrategy numberStrategy;

    public NumberTypeAdapter(ToNumberStrategy numberStrategy) {
        this.numberStrategy = numberStrategy;
    }

    public static TypeAdapterFactory newFactory(ToNumberStrategy apkLogger) {
        // One adapter instance is shared by every request for Number
        final NumberTypeAdapter adapter = new NumberTypeAdapter(apkLogger);
        return new TypeAdapterFactory() {
            @Override
            public TypeAdapter create(Gson gson, TypeToken type) {
                // Returning null tells Gson to try other factories, so Integer or Double requests
                // are left to other adapters.
                if (type.getRawType() == Number.class) {
                    return adapter;
                }
                return null;
            }
        };
    }

    public static TypeAdapterFactory newFactoryForPolicy(ToNumberStrategy numberToNumberStrategy) {
        if (numberToNumberStrategy == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
            return numberFactory;
        }
        return newFactory(numberToNumberStrategy);
    }

    public void writeNumber(JsonWriter writer, Number number) throws IOException {
        writer.value(number);
    }

    @Override
    public Number read(JsonReader objectSink) throws IOException {
        JsonToken peek = objectSink.peek();
        switch (peek) {
            case NULL:
                objectSink.nextNull();
                return null;
            case NUMBER:
            // Quoted numbers such as "42" also reach the strategy, which decides whether they
            // parse.
            case STRING:
                return this.numberStrategy.readNumber(objectSink);
            default:
                // Arrays, objects and booleans land here; the path locates the offending value.
                throw new JsonSyntaxException("Expecting number, got: " + peek + "; at path " + objectSink.getPath());
        }
    }

    @Override
    public void write(JsonWriter writer, Object obj) throws IOException {
        // A non-Number value fails with ClassCastException before anything is written.
        writeNumber(writer, (Number) obj);
    }
}
