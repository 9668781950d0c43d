/*
 * Wraps one reflected method so that the shared accessor base can call it on an instance and
 * report its return type as the value type.
 */
package player.reflect;

import java.lang.reflect.Method;

/**
 * Provides reflective method invocation using a fixed {@link java.lang.reflect.Method}.
 */
public class MethodAccessor extends MemberAccessor {

    public Method method;

    public MethodAccessor(Method method) {
        this.method = method;
    }

    @Override
    public Object invoke(Object instance) throws Exception {
        // Delegates to FieldReader.KeyValueStore, passing only the method and the instance.
        return FieldReader.KeyValueStore.invokeMethod(getMethod(), instance);
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public Class getValueType() {
        // Reports the declared return type, not the runtime class of any result.
        return getMethod().getReturnType();
    }

    @Override
    public String toString() {
        return super.toString() + " Method: " + getMethod();
    }
}
