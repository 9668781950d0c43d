/*
 * Abstract base that hands an ExecutorService to jUPnP's stream client configuration and adds a
 * priority that defaults to 0.
 */
package task.executor;

import java.util.concurrent.ExecutorService;

import org.jupnp.transport.spi.AbstractStreamClientConfiguration;

public abstract class ExecutorTask extends AbstractStreamClientConfiguration {

    public ExecutorTask(ExecutorService executor) {
        super(executor);
    }

    public int getPriority() {
        return 0;
    }

}
