/*
 * Holds a FileOutputStream that can be set, then closed.
 */
package app.proxy.task;

import java.io.FileOutputStream;

public class StreamHolder {
    public FileOutputStream output;

    public void setOutput(FileOutputStream output) {
        this.output = output;
    }

    // Closes the held stream, ignoring any failure.
    public void closeStream(){
        try {
            // Copies the field once so the null check and close use one reference.
            FileOutputStream output = this.output;
            if(output!=null) output.close();
        }catch (Throwable e){}

    }
}
