/*
 * Uploads queued event files one HTTP POST at a time and deletes each file only after the server
 * answers "1". It first spins while `Mobclix.u()` is true, then passes `Mobclix.C()` to
 * `Mobclix.b`. For each file it builds a form string of fixed fields followed by the file's text
 * plus closing brackets, and hands that string to `Mobclix.i`. It then POSTs `Mobclix.F()` to the
 * URL from `Mobclix.d`. A failed upload sets the `G` state, stops the run and leaves that file and
 * all later files for a later attempt. After the loop, or after an outer exception,
 * `Mobclix.i(null)`, `a(0)`, `b(false)` and `b(w())` are called. `run` is synchronized, so
 * overlapping calls on one instance run one after another.
 */
package unnamed;

import android.content.Context;

import com.mobclix.android.sdk.Mobclix;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CacheUploader implements Runnable {
    final Mobclix mobclix;
    private CacheUploader(Mobclix mobclix) {
    	this.mobclix = mobclix;
    }

    // entry point for other classes; the second argument is ignored
    public CacheUploader(Mobclix mobclix, CacheUploader ignored) {
        this(mobclix);
    }

    public synchronized void run() {
        while (Mobclix.u()) {
        }
      	Mobclix.b(Mobclix.C());
        try {
            File eventOutDir = Mobclix.b(Mobclix.y()).getDir(Mobclix.D(), Context.MODE_PRIVATE);
            File eventOutFile = new File(eventOutDir.getAbsolutePath() + "/" + Mobclix.E());
            // `mkdir` has no effect when the folder already exists; the call ensures `listFiles`
            // has a folder to read.
            eventOutFile.mkdir();
            File[] events = eventOutFile.listFiles();
            for (int i=0; i < events.length; i++) {
                FileInputStream in = null;
                BufferedInputStream bis = null;
                DataInputStream dis = null;
                StringBuffer json = new StringBuffer();
                json.append("p=android");
                json.append("&a="+URLEncoder.encode(Mobclix.y().b(), "UTF-8"));
                json.append("&m="+URLEncoder.encode(Mobclix.y().o()));
                json.append("&d="+URLEncoder.encode(Mobclix.y().e(), "UTF-8"));
                json.append("&v="+URLEncoder.encode(Mobclix.c(mobclix), "UTF-8"));
                json.append("&j=");
                in = new FileInputStream(events[i]);
                bis = new BufferedInputStream(in);
                dis = new DataInputStream(bis);
                // `readLine` drops line breaks, so the file's lines are joined with no separator
                // inside the `j` value.
                while (dis.available() != 0) {
                    json.append(dis.readLine());
                }

                dis.close();
                bis.close();
                in.close();
                // These characters follow the file text as closing brackets for the `j` value.
                json.append("]}]");
				Mobclix.i(json.toString());
                try {
                    HttpURLConnection connection = null;
                    OutputStream output = null;
                    PrintWriter writer = null;

                    URL url = new URL(Mobclix.d(mobclix));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    output = connection.getOutputStream();
                    writer = new PrintWriter(output);
                    writer.print(Mobclix.F());
                    writer.flush();
                    writer.close();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    String status = null;
                    // Only the first response line is kept as the status; the loop reads the rest
                    // to drain the stream.
                    while((line = reader.readLine()) != null) {
                        if (status == null) {
                            status = line;
                        }
                    }
                    if (!status.equals("1")) {
                        Mobclix.b(Mobclix.G());
                    }
                    reader.close();
                }
                catch (Exception e) {
                    Mobclix.b(Mobclix.G());
                }
                // After a failure the state is set back to `w` and the method returns at once,
                // skipping both the deletion below and the final clean-up calls.
                if (Mobclix.v() == Mobclix.G()) {
                    Mobclix.b(Mobclix.w());
                    return;
                }
                // Reached only when the upload did not set the failure state, so a file is never
                // deleted before it has been sent.
                events[i].delete();
            }
        }
        catch (Exception e) {
        }
        Mobclix.i(null);
        Mobclix.a(0);
        Mobclix.b(false);
        Mobclix.b(Mobclix.w());
    }
}
