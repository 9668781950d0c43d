package app.json.adapter;

import java.io.IOException;

import stream.ObjectSink;
import stream.ValueToken;
import stream.ValueWriter;

import mapping.ValueAdapter;
import mapping.MalformedValueException;
import mapping.ApkLogger;
import mapping.JsonConverter;
import mapping.AdapterFactory;
import mapping.NumberPolicy;
import types.AvTransportState;

public final class NumberTypeAdapter extends ValueAdapter {
    /**
     * Built once at class load so the default policy never allocates another factory.
     */
    public static final AdapterFactory numberFactory = newFactory(NumberPolicy.LAZILY_PARSED_NUMBER);
    public final ApkLogger numberStrategy;

    public NumberTypeAdapter(ApkLogger numberStrategy) {
        this.numberStrategy = numberStrategy;
    }

    public static AdapterFactory newFactory(ApkLogger apkLogger) {
        // One adapter instance is shared by every request for Number
        final NumberTypeAdapter adapter = new NumberTypeAdapter(apkLogger);
        return new AdapterFactory() {
            @Override
            public ValueAdapter create(JsonConverter gson, AvTransportState type) {
                // Exact raw-type match, so subclasses such as Integer get null here.
                if (type.getRawType() == Number.class) {
                    return adapter;
                }
                return null;
            }
        };
    }

    public static AdapterFactory newFactoryForPolicy(ApkLogger numberToNumberStrategy) {
        // Identity check; the default policy reuses the shared static factory.
        if (numberToNumberStrategy == NumberPolicy.LAZILY_PARSED_NUMBER) {
            return numberFactory;
        }
        return newFactory(numberToNumberStrategy);
    }

    public void writeNumber(ValueWriter writer, Number number) throws IOException {
        writer.value(number);
    }

    @Override
    public Number read(ObjectSink objectSink) throws IOException {
        ValueToken peek = objectSink.peek();
        // A null token is consumed and yields null. Quoted strings reach the strategy like
        // numbers. Any other token throws with the reader path.
        switch (peek) {
            case NULL:
                objectSink.nextNull();
                return null;
            case NUMBER:
            case STRING:
                return this.numberStrategy.readNumber(objectSink);
            default:
                throw new MalformedValueException("Expecting number, got: " + peek + "; at path " + objectSink.getPath());
        }
    }

    @Override
    public void write(ValueWriter writer, Object obj) throws IOException {
        // A non-Number argument fails this cast with ClassCastException.
        writeNumber(writer, (Number) obj);
    }
}
