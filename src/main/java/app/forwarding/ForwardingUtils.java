/*
 * Its one static method takes a service response and a list and returns without using either.
 */
package app.forwarding;

import com.sy.service.LinkForwardingService;

import java.util.List;

public abstract class ForwardingUtils {

    public static void dispatchRespond(LinkForwardingService.Respond respond, List list) {
    }
}
