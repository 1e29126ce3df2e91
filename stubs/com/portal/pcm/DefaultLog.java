/* Stand-in for the billing server's Java client library (com.portal.pcm): the log, pin_sepa.log in the working folder. */
package com.portal.pcm;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultLog {

    public static void log(Object source, int level, String message) {
        write(source, level, message, null);
    }

    public static void log(Object source, int level, Throwable error) {
        write(source, level, String.valueOf(error), error);
    }

    private static synchronized void write(Object source, int level, String message, Throwable error) {
        String levelName = level == 2 ? "E" : level == 4 ? "W" : "D";
        String sourceName = source instanceof String ? (String) source : source.getClass().getSimpleName();
        try (PrintWriter out = new PrintWriter(new FileWriter("pin_sepa.log", true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
                    + " " + levelName + " " + sourceName + ": " + message);
            if (error != null) {
                error.printStackTrace(out);
            }
        } catch (IOException e) {
            System.err.println("pin_sepa.log: " + e.getMessage());
        }
    }
}
