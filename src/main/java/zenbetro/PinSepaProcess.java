/*
 * Drives a command-line batch run. main first checks the flags with parseCmdlineParams and stores
 * them in the shared appParams table. It then loads pool sizes, directory paths and custom class
 * names from user properties through getEnvProperties. Finally it walks the flag table and starts
 * a new SepaSearchProcess for each request type, or a SepaResponseProcess for response files.
 * Configuration sits in static fields that the public getters expose, so those getters return
 * meaningful values only after getEnvProperties has run. Exceptions raised along the way are
 * logged in main rather than propagated.
 */
package zenbetro;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.PortalContext;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * BRM SEPA processing application (Direct Debit, Credit Transfer, Reversal
 * requests and response files), run on a thread pool.
 */

public class PinSepaProcess {

    /**
     * Keys are flag names without the leading dash and values are the raw arguments; the table
     * stays null until parseCmdlineParams runs.
     */
    private static Hashtable<String, String> appParams = null;
    /**
     * Fetch size read from threadpool.fetchsize, which getEnvProperties requires to be positive.
     */
    private static int stepSize;
    /**
     * Core and maximum pool sizes; getEnvProperties requires the size to be strictly below the
     * maxsize, so 4 and 8 pass while 8 and 8 fail.
     */
    private static int threadPoolSize;
    private static int threadPoolMaxSize;
    private static String sepaDDReqDirPath;
    private static String sepaCTReqDirPath;
    private static String sepaRespDirPath;
    /**
     * These custom class names are optional: getEnvProperties stores whatever the property lookup
     * returns, so they may be null.
     */
    private static String sepaDdCustClass; 
    private static String sepaCtCustClass;
    private static String sepaRevCustClass;
    /**
     * Set once in main from -verbose and passed to every process started after that.
     */
    private static boolean isVerbose = false;
    
    public static int getStepSize() {
        return stepSize;
    }
    
    public static int getThreadPoolSize() {
        return threadPoolSize;
    }
    
    public static int getThreadPoolMaxSize() {
        return threadPoolMaxSize;
    }
    
    public static String getSepaRespDirPath() {
        return sepaRespDirPath;
    }
    
    public static String getSepaDdCustClass() {
        return sepaDdCustClass;
    }
    public static String getSepaCtCustClass() {
        return sepaCtCustClass;
    }
    
    public static String getSepaRevCustClass() {
        return sepaRevCustClass;
    }
    
    private static void printUsage() {
        System.out.println("\n Usage : ");
        System.out.println(" pin_sepa "
                + " [-sdd_req | -sct_req | -sepa_rev | -sepa_resp | -all] "
                + " [-verbose] "
                + " [-help] \n\n"
                + "\t -sdd_req \t->\t SEPA Direct Debit request processing \n"
                + "\t -sct_req \t->\t SEPA Credit Transfer request processing \n"
                + "\t -sepa_rev \t->\t SEPA Reversal request processing \n"
                + "\t -sepa_resp \t->\t SEPA response file (xml) processing \n"
                + "\t -all \t\t->\t SEPA Direct Debit, Credit Transfer, Reversal and Response xml processing \n"
                + "\t -verbose \t->\t Enable verbose option \n"
                + "\t -help \t\t->\t Display Usage information \n");
    }
    
    /**
     * Prints usage and returns false when no arguments are given or when any dash argument is not
     * one of the seven known flags. Arguments without a leading dash are skipped. The table is
     * rebuilt on every call, and a repeated flag just overwrites its own entry.
     */
    public static boolean parseCmdlineParams(String[] args) {
        boolean valid = true;
        try {
            // Empty input is reported but does not return early, so appParams is still set to an
            // empty table.
            if (args.length < 1) {
                DefaultLog.log(PinSepaProcess.class.getSimpleName(),
                    2,"Invalid usage Syntax .");
                valid = false;
                printUsage();
            }
            
            // create hashtable of all parameters
            appParams = new Hashtable<>();
            
            for (int i=0; i<args.length; i++) {
                // An empty-string argument makes charAt throw, and the catch below turns that into
                // an invalid result.
                if (args[i].charAt(0)=='-') {
                    if (args[i].substring(1).equals("help") ||
                        args[i].substring(1).equals("verbose") ||
                        args[i].substring(1).equals("sdd_req") ||
                        args[i].substring(1).equals("sct_req") ||
                        args[i].substring(1).equals("sepa_rev") ||
                        args[i].substring(1).equals("sepa_resp") ||
                        args[i].substring(1).equals("all"))  {
                            appParams.put(args[i].substring(1),args[i]);
                    } else {
                        // Throwing stops the scan at the first unknown flag; for example, "-sdd
                        // -all" fails on -sdd before -all is recorded.
                        throw new Exception("Invalid usage Syntax ");
                    }
                }
            }
        }
        catch (Exception e) {
            DefaultLog.log(PinSepaProcess.class.getSimpleName(),
                           2, e);
            valid = false;
            printUsage();
        }
        return valid;
    }

    private static void getEnvProperties() throws Exception {
        try {
            
            // new Integer throws NumberFormatException when the property is missing or not
            // numeric, and the catch below logs and rethrows it.
            stepSize = new Integer(PortalContext.getUserProperty("threadpool.fetchsize"));
            if (stepSize <= 0) {
                throw new Exception(
                        "Fetch Size not configured correctly. Please check Infranet.properties of pin_sepa application.");
            }

            threadPoolSize = new Integer(PortalContext.getUserProperty("threadpool.size"));
            if (threadPoolSize == 0) {
                throw new Exception(
                        "ThreadPool parameters not configured correctly. Threadpool size  is 0. Please check Infranet.properties of pin_sepa application.");
            }
            
            threadPoolMaxSize = new Integer(PortalContext.getUserProperty("threadpool.maxsize"));
            if (threadPoolMaxSize == 0) {
                throw new Exception(
                        "ThreadPool parameters not configured correctly. Threadpool maxsize is 0. Please check Infranet.properties of pin_sepa application.");
            }
            // Equal values also fail here, for example a size of 8 with a maxsize of 8.
            if (threadPoolSize >= threadPoolMaxSize) {
                throw new Exception(
                        "ThreadPool parameters  not configured correctly. thread Pool size is greater than thread pool max size. Please check Infranet.properties of pin_sepa application.");
            }
            
            // Each required directory path only has to be present; its content is not checked
            // here.
            sepaDDReqDirPath = PortalContext.getUserProperty("sepa_dd_req_dir.path");
            if (sepaDDReqDirPath == null) {
                throw new Exception("Incorrect/Missing property in Infranet.properties: sepa_dd_req_dir.path");
            }
            
            sepaRespDirPath = PortalContext.getUserProperty("sepa_resp_dir.path");
            if (sepaRespDirPath == null) {
                throw new Exception("Incorrect/Missing property in Infranet.properties: sepa_resp_dir.path");
            }  
            sepaCTReqDirPath = PortalContext.getUserProperty("sepa_ct_req_dir.path");
            if (sepaCTReqDirPath == null) {
                throw new Exception("Incorrect/Missing property in Infranet.properties: sepa_ct_req_dir.path");
            } 
            sepaDdCustClass = PortalContext.getUserProperty("sepa_dd_custom_class");
            sepaCtCustClass = PortalContext.getUserProperty("sepa_ct_custom_class");
            sepaRevCustClass = PortalContext.getUserProperty("sepa_reversal_custom_class");
        } catch (Exception e) {
            DefaultLog.log(PinSepaProcess.class.getSimpleName(),
                        2,"getEnvProperties - Getting Environment properties error: "+ e.getMessage());
            // Rethrown after logging so that main aborts before any processing starts.
            throw e;
        }
    }
 
    public static Hashtable<String, String> getValidAppParams() {
        return appParams;
    }
    
    /**
     * Each stage depends on the one before it: flags must parse, then properties must load, and
     * only then are the flags acted on.
     */
    public static void main(String[] args) throws Exception {
        try {
            // parse command line
            if (!parseCmdlineParams(args)) {
                throw new Exception("Application exiting .....");
            }
            // get environment properties
            getEnvProperties();
            
            // Get the table of valid parameters
            Hashtable validAppParams = getValidAppParams();
 
            // if -help is passed .. print usage for applicaton argument mapping
            if (validAppParams.containsKey("help")) {
                printUsage();
                return;
            }
 
            // if -verbose is passed, enable verbose mode
            if (validAppParams.containsKey("verbose")) {
                isVerbose = true;
            }
            
            SepaSearchProcess searchProcess = null;
            SepaResponseProcess respProcess = null;
                // Run each requested process
            Enumeration enumeration = validAppParams.keys();
            String key = null;
            while (enumeration.hasMoreElements()) {
                key = enumeration.nextElement().toString();
                if (key.equals("sdd_req")) {
                    // A new instance for each request type keeps each run's state separate, and
                    // the string passed to searchInit selects the request type.
                    searchProcess = new SepaSearchProcess();
                    searchProcess.setVerbose(isVerbose);
                    searchProcess.searchInit("sepa_dd");
                } else if(key.equals("sct_req")) {
                    searchProcess = new SepaSearchProcess();
                    searchProcess.setVerbose(isVerbose);
                    searchProcess.searchInit("sepa_ct");
                } else if(key.equals("sepa_rev")) {
                    searchProcess = new SepaSearchProcess();
                    searchProcess.setVerbose(isVerbose);
                    searchProcess.searchInit("sepa_rev");
                } else if(key.equals("sepa_resp")) {
                    respProcess = new SepaResponseProcess();
                    respProcess.setVerbose(isVerbose);
                    respProcess.processRespDir();
                }else if(key.equals("all")) {
                    // -all runs the three searches and then the response directory, in this fixed
                    // order, each on a fresh instance.
                    searchProcess=new SepaSearchProcess();
                    searchProcess.setVerbose(isVerbose);
                    searchProcess.searchInit("sepa_dd");
                    searchProcess = new SepaSearchProcess();
                    searchProcess.setVerbose(isVerbose);
                    searchProcess.searchInit("sepa_ct");
                    searchProcess=new SepaSearchProcess();
                    searchProcess.setVerbose(isVerbose);
                    searchProcess.searchInit("sepa_rev");
                    respProcess = new SepaResponseProcess();
                    respProcess.setVerbose(isVerbose);
                    respProcess.processRespDir();
                }
            }
        } catch (Exception e) {
            DefaultLog.log(PinSepaProcess.class.getSimpleName(),
                        2,e);
        }
    }
}
