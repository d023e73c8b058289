/*
 * Downloads the file at a given URL into a .idispatch folder on external storage, mirroring the
 * URL's directory path, and can open it afterwards. It reuses BaseComm's task: sendRequestGetXML
 * does the transfer and sets destinationFile, parseXml opens that file when asked, and postExecute
 * reports its path. The shared request parameters that BaseComm builds are not used.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;
import com.zaltetia.utils.WebService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class CommDownloadFile extends BaseComm
{
    private Boolean openFile = false;

    private String downloadedURL;
    private String sourceURL;
    private File destinationFile;

    public CommDownloadFile(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, String sourceURL, Boolean openFile)
    {
        super(context, staff, loadResponder);

        this.sourceURL = sourceURL;
        this.openFile = openFile;
    }

    @Override
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException
    {
        try
        {
            URL url = new URL(sourceURL);
            URLConnection conection = url.openConnection();
            conection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int lenghtOfFile = conection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // For a URL path of /files/a.pdf this is 6, so the folder becomes baseDir/files and
            // the name /a.pdf. For /a.pdf it is 0, so the file goes straight into baseDir.
            int startOfFilename = url.getFile().lastIndexOf('/');
            String baseDir = Environment.getExternalStorageDirectory().toString() + "/.idispatch";
            String dir = baseDir;

            if (startOfFilename > 0)
            {
                dir += url.getFile().substring(0, startOfFilename);
                // This local shadows the destinationFile field, which is only set further down.
                File destinationFile = new File(dir);

                // Rejects a directory part such as /../x that would resolve outside baseDir,
                // before any folder is made.
                if (!isInsideFolder(new File(baseDir), destinationFile))
                {
                    input.close();
                    throw new IOException("Destination outside of download folder: " + url.getFile());
                }

                // mkdirs also returns false when the folder already exists; only a folder that
                // could not be made sends the file straight into baseDir.
                if (!destinationFile.mkdirs() && !destinationFile.isDirectory())
                    dir = baseDir;
            }

            String destinationURL = url.getFile().substring(startOfFilename);

            this.destinationFile = new File(dir, destinationURL);

            // The second test refuses a target that is baseDir itself, as from a URL path of just
            // /, which would leave no file name.
            if (!isInsideFolder(new File(baseDir), this.destinationFile)
                    || new File(baseDir).getCanonicalPath().equals(this.destinationFile.getCanonicalPath()))
            {
                input.close();
                throw new IOException("Destination outside of download folder: " + url.getFile());
            }

            OutputStream output = null;
            try
            {
                output = new FileOutputStream(destinationFile);

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1)
                {
                    // total is a long and the product uses 100L, so 512 of 2048 bytes gives 25
                    // without overflowing on large files.
                    total += count;

                    // publishing the progress when a dialog and a known length exist
                    if (this.loadingAlert != null && lenghtOfFile > 0)
                        this.loadingAlert.setProgress((int)(total * 100L / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                downloadedURL = destinationFile.getPath();

                // flushing output
                output.flush();
            }
            finally
            {
                // closing streams
                try
                {
                    // Output is closed before input, and the nested finally still closes input if
                    // closing output throws.
                    if (output != null)
                        output.close();
                }
                finally
                {
                    input.close();
                }
            }
        }
        catch (Exception e)
        {
            // Errors go on to BaseComm, which retries an IOException and then marks the download
            // failed, so parseXml and postExecute don't run.
            System.out.println("Error: " + e.getMessage());
            throw e;
        }
        // The empty string becomes the xml argument to parseXml, which ignores it.
        return "";
    }

    /**
     * Compares canonical paths, so .. and symbolic links are resolved first. The added separator
     * keeps a sibling such as baseDir2 from counting as inside baseDir.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException
    {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc
    {
        // If true - open the downloaded file
        if (openFile)
        {
            // This runs on BaseComm's background thread, because doInBackground calls parseXml.
            Util.openFileInContext(context, destinationFile);
        }
    }

    @Override
    protected void postExecute()
    {
        if (loadingAlert != null)
            loadingAlert.dismiss();

        // destinationFile is set by now, because postExecute runs only after sendRequestGetXML
        // returned normally.
        if (loadResponder != null)
            loadResponder.loadResponse("Downloaded File from Internet", Uri.fromFile(destinationFile).getPath());
    }
}
