/*
 * Appends one JSON event to a log file shared through static state. It spins until `Mobclix.u()`
 * is false and `Mobclix.v()` equals `Mobclix.w()`. It then calls `Mobclix.a(true)` and writes only
 * if `x()` or `a(mobclix)` allows it, and every exit path calls `Mobclix.a(false)`.
 */
package unnamed;

import com.mobclix.android.sdk.Mobclix;

import java.io.FileOutputStream;

import org.json.JSONObject;

public class EventLogWriter implements Runnable {
    final Mobclix mobclix;
    JSONObject data = null;

    public EventLogWriter(Mobclix mobclix, JSONObject data) {
        this.mobclix = mobclix;
        this.data = data;
    }

    public void run() {
        try {
            // busy-wait on the shared log state before writing
            while (Mobclix.u() || Mobclix.v() != Mobclix.w()) {
            }
            Mobclix.a(true);
            if (Mobclix.x() || Mobclix.a(this.mobclix)) {
                // Spins until `Mobclix.x()` is true, which may be needed when only
                // `Mobclix.a(this.mobclix)` let the write proceed.
                while (!Mobclix.x()) {
                }
                FileOutputStream logFile;
                Mobclix.y().t();
                try {
                    // Opens the file in append mode so earlier events are kept.
                    logFile = new FileOutputStream(Mobclix.z(), true);
                    // Entries after the first are prefixed with a comma. At count 1 the event is
                    // written bare and the count becomes 2; the next event is written as ",{...}".
                    if (Mobclix.A() > 1) {
                        logFile.write(",".getBytes());
                    }
                    logFile.write(this.data.toString().getBytes());
                    logFile.close();
                    Mobclix.a(Mobclix.A () + 1);
                    // Once the count passes `Mobclix.B()`, `Mobclix.b(false)` and
                    // `Mobclix.a(this.mobclix)` are called.
                    if (Mobclix.A() > Mobclix.B()) {
                        Mobclix.b(false);
                        Mobclix.a(this.mobclix);
                    }
                }
                catch (Exception e) {
                }
                Mobclix.a(false);
            } else {
                Mobclix.a(false);
            }
        }
        catch (Exception e) {Mobclix.a(false);}
    }
}
