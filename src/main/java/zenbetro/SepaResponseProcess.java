package zenbetro;

import com.portal.pcm.DefaultLog;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SepaResponseProcess {

	private int threadPoolSize;
	private int threadPoolMaxSize;
	private String respDirPath;
	private boolean isVerbose = false;
	
	SepaResponseProcess () {
		threadPoolSize = PinSepaProcess.getThreadPoolSize();
		threadPoolMaxSize = PinSepaProcess.getThreadPoolMaxSize();
		respDirPath = PinSepaProcess.getSepaRespDirPath();
	}
	
	/*
	 * Enables or disables verbose output
	 */
	public void setVerbose (boolean isVerbose) {
		this.isVerbose = isVerbose;
	}
	
	/*
	 * Triggers the SepaResponse class to utilize threading
	 */
	public void executeThread (ThreadPoolExecutor executor, String fileName, String currentDir) {
		try {
				// Failures are logged, not thrown, so a rejected task does not stop the remaining
				// files.
				executor.execute (new SepaResponse (fileName, currentDir, isVerbose));
		} catch (Exception e) {
			DefaultLog.log (this, 2, e);
		} catch (Throwable e) {
			DefaultLog.log (this, 2, e);
		}
	}
	
	/*
	 * Lists the files in the SEPA Response directory path & triggers thread creation for each file
	 */
	public void listFilesForFolderAndExec (ThreadPoolExecutor executor, final File folder) throws Exception {
		try {
			// listFiles returns null for an unreadable directory. The resulting exception is
			// logged and rethrown.
			for (final File fileEntry : folder.listFiles()) {
				if (fileEntry.isFile()) {
					String fileName = fileEntry.getName();
					// The match is case-sensitive, so a name ending in ".XML" is skipped.
					if (fileName.matches(".*\\.xml"))
						executeThread (executor, fileName, folder.getAbsolutePath());
					}
				}
		} catch (Exception e) {
			DefaultLog.log (this, 2, e);
			throw e;
			}
	}
	
	/*
	 * Function that kicks off all the processes related to SEPA Response Processing
	 */
	public void processRespDir() throws Exception {		
		try {
			// With an unbounded queue, no thread beyond threadPoolSize is ever started, so
			// threadPoolMaxSize has no effect.
			ThreadPoolExecutor executor = new ThreadPoolExecutor(threadPoolSize, threadPoolMaxSize, 50000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
			
			listFilesForFolderAndExec (executor, new File (respDirPath));
			
			// Returns at once. Queued files are still processed before the threads end.
			executor.shutdown();
		} catch (Exception e) {
			DefaultLog.log (this, 2, e);
			throw e;
			}	
	}
}
