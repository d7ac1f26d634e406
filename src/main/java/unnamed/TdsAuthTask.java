/*
 * Background task that gets a certificate through the TDS service client. It builds the request
 * with the stored key, sends it, checks that the parsed id matches the stored Twitter id and that
 * the certificate status is 200, then saves the returned certificate. Each failing step logs and
 * returns false; only the full path returns true. onPostExecute passes the result to onAuthResult
 * on the main thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.security.GeneralSecurityException;

import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.security.CertificateManager;
import mango.tunes.security.KeyManager;
import mango.tunes.twitter.tds.TDSService;

public class TdsAuthTask extends AsyncTask<Void, Void, Boolean> {
    private TdsAuthTask(TDSService tdsService){
        this.tdsService = tdsService;
    }

    // The second argument is not used
    public TdsAuthTask(TDSService tdsService, TdsAuthTask unused){
        this(tdsService);
    }

    final TDSService tdsService;

    @Override
    protected Boolean doInBackground(Void... params){
        return authenticate(params);
    }

    protected Boolean authenticate(Void... params){
        boolean success;
        //assemble request
        try {
            KeyManager keyManager = new KeyManager(tdsService.getBaseContext());
            tdsService.client.createCertificateObject(keyManager.getKey(), null);
            //request assembled
        } catch (Exception e){
            Log.e("TDSService", "Exception while assembling request");
            // An exception while building the request ends the task here, before anything is sent.
            return false;
        }

        //send request
        try {
            // A GeneralSecurityException is treated the same as a failed send.
            success = tdsService.client.sendRequest(TDSService.createRequest(tdsService));
        } catch (GeneralSecurityException e){
            Log.e("TDSService", "GeneralSecurityException while sending TDS request");
            success = false;
        }
        //get response
        if(!success){
            Log.e("TDSService", "Error while sending");
            return false;

        } else {
            Log.i("TDSService", "success");
            //success, parse response
            try{

                // The parsed id must equal the Twitter id stored for this context. A mismatch
                // returns false before the certificate is read.
                if(!tdsService.client.parseAuthentication().equals(
                        PlayerFragmentActivity.getTwitterId(
                                tdsService.getBaseContext()))){
                    Log.e("TDSService", "Twitter ID mismatch!");
                    return false;
                }
                Log.i("TDSService", "authentication parsed");
                // authentication okay
                int status = tdsService.client.parseCertificateStatus();
                // Any status other than 200 ends the task with false, and no certificate is
                // stored.
                if(status != 200)
                    return false;

                // The certificate is stored only after both checks pass. An exception in any parse
                // step above returns false.
                new CertificateManager(tdsService.getBaseContext())
                        .setCertificate(tdsService.client.parseCertificate());
                Log.i("TDSService", "certificate parsed");
                // certificate provisioning done

            } catch (Exception e){
                Log.e("TDSService", "Exception while parsing response");
                return false;
            }

            return true;
        }


    }



    @Override
    protected void onPostExecute(final Boolean success){
        onAuthResult(success);
    }

    protected void onAuthResult(Boolean success){
        // The result is not acted upon
        success.booleanValue();
    }
}
