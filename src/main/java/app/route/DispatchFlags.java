/*
 * Maps each servlet dispatcher type to a distinct power-of-two bit, so several types can be OR-ed
 * into one mask; for example, REQUEST and FORWARD combine to 1 | 2 = 3.
 */
package app.route;

import jakarta.servlet.DispatcherType;
import org.eclipse.jetty.util.component.Dumpable;

public abstract class DispatchFlags implements Dumpable {

    public static int toFlag(DispatcherType  dispatcherType){
      int   flag;

      switch (dispatcherType){
        case REQUEST:
            flag =  1;
            break;
        case ASYNC:
            flag = 16;
            break;
          case FORWARD:
              flag = 2;
              break;
          case INCLUDE:
              flag = 4;
              break;
          case ERROR:
              flag = 8;
              break;

          default:
            // Not reached for the five dispatcher types handled above; a null argument fails
            // earlier, at the switch, with a NullPointerException.
            throw new  IllegalArgumentException(dispatcherType.toString());
      }

      return flag;
    }


}
