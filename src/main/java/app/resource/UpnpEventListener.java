/*
 * Callback interface for subscription activity on a ResourceService. Subscribing, unsubscribing,
 * event changes, connecting, disconnecting, renewing, renewal failure and errors each have their
 * own method, which receives the service and, where relevant, the subscription response or event
 * message.
 */
package app.resource;

import download.EventMessage;
import download.SubscriptionResponse;

public interface UpnpEventListener {

    void onSubscribed(ResourceService resourceService, SubscriptionResponse subscriptionResponse);

    void onUnsubscribed(ResourceService resourceService, EventMessage eventMessage);

    void onEventChanged(ResourceService resourceService, EventMessage eventMessage);

    void onConnected(ResourceService resourceService);

    void onDisconnected(ResourceService resourceService, SubscriptionResponse subscriptionResponse);

    /**
     * This is the only callback that receives no service or message.
     */
    void onReset();

    void onRenewed(ResourceService resourceService, EventMessage eventMessage);

    void onRenewFailed(ResourceService resourceService, EventMessage eventMessage);

    void onError(ResourceService resourceService, EventMessage eventMessage, Exception exception);
}
