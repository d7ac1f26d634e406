/*
 * Performs one HTTP GET through `CookieHttpClient` and reports the outcome to a `Handler` as a
 * message whose `Bundle` holds either type "success" with the body under "response", or type
 * "failure" with an int "errorCode". Subclasses such as `AdRequestTask` call `setUrl` before
 * delegating to `run`. Because it extends `TimerTask`, it can also be scheduled on a `Timer`.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobclix.android.sdk.Mobclix;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class FetchTask extends TimerTask implements Runnable{
    private String url;
    private Handler handler;

    FetchTask(String url, Handler handler){
        super();
        this.url = url;
        this.handler = handler;
    }

    public void run(){
        Mobclix.y().t();
        // An empty URL, such as the one `AdRequestTask` produces when it cannot build a URL, is
        // reported as failure -503 with no network call.
        if (url.equals("")) {
            this.sendFailure(-503);
            return;
        }
        String data = "";
        BufferedReader in = null;
        HttpEntity entity;
        HttpResponse response;
        try {
            CookieHttpClient client = new CookieHttpClient(url);
            response = client.executeRequest();
            entity = response.getEntity();
            int code = response.getStatusLine().getStatusCode();
            // Status 251 counts as success when a body is present. The body's lines are joined
            // with no line breaks.
            if ((code == 200 || code == 251) && entity != null) {
                in = new BufferedReader(new InputStreamReader(entity.getContent()), 8000);
                String line = in.readLine();
                while (line != null) {
                    data = data + line;
                    line = in.readLine();
                }
                entity.consumeContent();
                if (!data.equals("")) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("type","success");
                    bundle.putString("response",data);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                }
            }
            else {
                // Every other outcome fails with -503, except status 251 with a
                // `X-Mobclix-Suballocation` header, whose value becomes the error code. For
                // example, a header "42" gives failure 42. A non-numeric value throws and ends up
                // as -503 in the catch block.
                int errorCode = -503;
                switch (code) {
                	case 251:
                		Header redirectSource = response.getFirstHeader("X-Mobclix-Suballocation");
                		String redirectId = redirectSource!= null ? redirectSource.getValue() : null;
                		if (redirectId!= null) errorCode = Integer.parseInt(redirectId);
                		break;
                    default:
                        break;
                }
                sendFailure(errorCode);
            }
        } catch (Exception e) {
            this.sendFailure(-503);
        } finally {
            try{
                // `in` is still null when no body was read; the resulting exception is swallowed
                // along with any close failure.
                in.close();
            } catch (Exception ec){}
        }
    }

    void setUrl(String url){
        this.url = url;
    }

    private void sendFailure(int errorCode){
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("type","failure");
        bundle.putInt("errorCode",errorCode);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }
}
